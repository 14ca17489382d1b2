/*
 * Click handler that closes the owning Dianpuyouhui activity by calling finish on each click.
 */
package com.lormemex.detail;

import android.view.View;

class ShopFinishListener implements View.OnClickListener {
    final Dianpuyouhui owner;

    ShopFinishListener(Dianpuyouhui activity) {
        this.owner = activity;
    }

    @Override
    public void onClick(View v) {
        owner.finish();
    }
}
