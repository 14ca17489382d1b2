package com.lormemex.detail;

import android.view.View;

/**
 * Click listener that finishes the Zhuxiao activity it holds when its view is tapped.
 */
class FinishClickListener3 implements View.OnClickListener {
    final Zhuxiao cancelActivity;

    FinishClickListener3(Zhuxiao cancelActivity) {
        this.cancelActivity = cancelActivity;
    }

    @Override
    public void onClick(View view) {
        cancelActivity.finish();
    }
}
