/*
 * Click handler that closes the owning Dianpuyouhui2 activity by calling finish on each click.
 */
package com.lormemex.detail;

import android.view.View;

class ShopDetailFinishListener implements View.OnClickListener {
    final Dianpuyouhui2 owner;

    ShopDetailFinishListener(Dianpuyouhui2 activity) {
        this.owner = activity;
    }

    @Override
    public void onClick(View v) {
        owner.finish();
    }
}
