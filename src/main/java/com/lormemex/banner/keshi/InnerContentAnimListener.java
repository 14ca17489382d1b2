/*
 * Forwards each frame of the inner-content animator to ShSwitchView, which owns the rate.
 */
package com.lormemex.banner.keshi;

import android.animation.ValueAnimator;

/** Applies each animation frame to the switch's inner-content rate. */
class InnerContentAnimListener implements ValueAnimator.AnimatorUpdateListener {
    private final ShSwitchView switchView;

    InnerContentAnimListener(ShSwitchView host) { this.switchView = host; }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The cast needs an animator built with float values; any other value type throws
        // ClassCastException.
        switchView.setInnerContentRate((Float) animation.getAnimatedValue());
    }
}
