/*
 * Leaves the okxiangqingjd page by calling finish on it when the bound view is tapped.
 */
package com.lormemex.detail;

import android.view.View;

class BackClickListener6 implements View.OnClickListener {
    final okxiangqingjd owner;

    BackClickListener6(okxiangqingjd owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        owner.finish();
    }
}
