/*
 * Click handler that closes the Nianzhanpeizhi screen by finishing the activity it was built with.
 */
package com.lormemex.detail;

import android.view.View;

class FinishClickListener2 implements View.OnClickListener {
    final Nianzhanpeizhi activity;

    FinishClickListener2(Nianzhanpeizhi nianzhanpeizhi) {
        this.activity = nianzhanpeizhi;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
