/*
 * Leaves the okxiangqingjd page by calling finish on it when the bound view is tapped.
 */
package com.lormemex.detail;

import android.view.View;

class CloseClickListener7 implements View.OnClickListener {
    final okxiangqingjd owner;

    CloseClickListener7(okxiangqingjd owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        owner.finish();
    }
}
