/*
 * Click handler that closes the owning Gouwuchacj activity by calling finish on each click.
 */
package com.lormemex.detail;

import android.view.View;

class CartFinishListener implements View.OnClickListener {
    final Gouwuchacj owner;

    CartFinishListener(Gouwuchacj activity) {
        this.owner = activity;
    }

    @Override
    public void onClick(View v) {
        owner.finish();
    }
}
