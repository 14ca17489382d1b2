/*
 * Closes the owning okxiangqing activity by calling finish on it when the bound view is tapped.
 */
package com.lormemex.detail;

import android.view.View;

class ActivityFinishClickListener implements View.OnClickListener {
    final okxiangqing owner;

    ActivityFinishClickListener(okxiangqing owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        owner.finish();
    }
}
