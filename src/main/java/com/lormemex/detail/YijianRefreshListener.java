/*
 * Click listener that calls submitConvert on Activityyijian and does nothing else.
 */
package com.lormemex.detail;

import android.view.View;

class YijianRefreshListener implements View.OnClickListener {
    private final Activityyijian activity;

    YijianRefreshListener(Activityyijian activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.submitConvert();
    }

}
