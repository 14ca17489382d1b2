package com.lormemex.banner.keshi;

import android.animation.ValueAnimator;

/** Applies each animation frame to the knob move rate. */
class KnobMoveAnimListener implements ValueAnimator.AnimatorUpdateListener {
    private final ShSwitchView switchView;

    KnobMoveAnimListener(ShSwitchView host) { this.switchView = host; }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        switchView.setKnobMoveRate((Float) animation.getAnimatedValue());
    }
}
