/*
 * Click handler that passes the owning Gouwuchacj activity to UrlRouter.openMyCarts as its context
 * on each click.
 */
package com.lormemex.detail;

import android.view.View;

import com.lormemex.zsq.nav.UrlRouter;

class CartShareListener implements View.OnClickListener {
    final Gouwuchacj owner;

    CartShareListener(Gouwuchacj activity) {
        this.owner = activity;
    }

    @Override
    public void onClick(View v) {
        UrlRouter.openMyCarts(owner);
    }
}
