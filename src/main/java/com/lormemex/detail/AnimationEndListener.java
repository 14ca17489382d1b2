/*
 * Ends a detail-screen animation by setting its part of okxiangqing's readiness state and asking
 * the activity to proceed; the start and repeat callbacks do nothing.
 */
package com.lormemex.detail;

import android.view.View;
import android.view.animation.Animation;

class AnimationEndListener implements Animation.AnimationListener {
    final okxiangqing detailActivity;

    AnimationEndListener(okxiangqing detailActivity) {
        this.detailActivity = detailActivity;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // flagU is set before onDataReady runs, so that call already sees it as true.
        detailActivity.flagU = true;
        detailActivity.onDataReady();
        // abc2View is hidden here only when flagR is already set on the activity.
        if (detailActivity.flagR) {
            detailActivity.abc2View.setVisibility(View.GONE);
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
