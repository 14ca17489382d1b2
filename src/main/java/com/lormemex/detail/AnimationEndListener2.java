/*
 * When an animation ends, marks the price part of the owning okxiangqingpdd screen ready and asks
 * it to re-check readiness. If the small images are also ready, it hides the placeholder.
 */
package com.lormemex.detail;

import android.view.View;
import android.view.animation.Animation;

class AnimationEndListener2 implements Animation.AnimationListener {
    final okxiangqingpdd owner;
    AnimationEndListener2(okxiangqingpdd activity) {
        this.owner = activity;
    }

    public void onAnimationStart(Animation animation) {
    }

    public void onAnimationEnd(Animation animation) {
        owner.priceReady = true;
        owner.onDetailReady();
        if (owner.smallImagesReady) {
            owner.placeholderView.setVisibility(View.GONE);
        }
    }

    public void onAnimationRepeat(Animation animation) {
    }
}
