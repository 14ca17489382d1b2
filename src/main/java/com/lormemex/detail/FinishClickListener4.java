/*
 * Click handler that closes the owning okxiangqingpdd screen by calling finish.
 */
package com.lormemex.detail;

import android.view.View;

class FinishClickListener4 implements View.OnClickListener {
    final okxiangqingpdd owner;
    FinishClickListener4(okxiangqingpdd activity) {
        this.owner = activity;
    }

    public void onClick(View v) {
        owner.finish();
    }
}
