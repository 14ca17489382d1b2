/*
 * Click handler that runs the owning okxiangqingpdd screen's onShareClick.
 */
package com.lormemex.detail;

import android.view.View;

class ReloadClickListener6 implements View.OnClickListener {
    final okxiangqingpdd owner;
    ReloadClickListener6(okxiangqingpdd activity) {
        this.owner = activity;
    }

    public void onClick(View v) {
        owner.onShareClick();
    }
}
