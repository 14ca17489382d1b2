package com.lormemex.detail;

import android.view.View;

/**
 * The back arrow of the video-VIP grid: closes the screen.
 */
class ProductBackListener implements View.OnClickListener {
    final Activitymkyy activity;

    ProductBackListener(Activitymkyy activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
