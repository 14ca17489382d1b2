package com.lormemex.banner.keshi;

import android.animation.ValueAnimator;

/** Applies each animation frame to the knob expand rate. */
class KnobExpandAnimListener implements ValueAnimator.AnimatorUpdateListener {
    private final ShSwitchView switchView;

    KnobExpandAnimListener(ShSwitchView host) { this.switchView = host; }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        switchView.setKnobExpandRate((Float) animation.getAnimatedValue());
    }
}
