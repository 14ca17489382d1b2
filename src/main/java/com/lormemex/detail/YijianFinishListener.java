/*
 * Click listener that closes the Activityyijian screen by calling finish on it.
 */
package com.lormemex.detail;

import android.view.View;

class YijianFinishListener implements View.OnClickListener {

    private final Activityyijian activity;

    YijianFinishListener(Activityyijian activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }

}
