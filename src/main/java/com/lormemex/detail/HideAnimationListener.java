/*
 * Runs when the hide animation ends: marks the middle info ready, asks the page to show its
 * content, and removes abc2View if the page is already initialized.
 */
package com.lormemex.detail;

import android.view.View;
import android.view.animation.Animation;

class HideAnimationListener implements Animation.AnimationListener {
    final okxiangqingjd owner;

    HideAnimationListener(okxiangqingjd owner) {
        this.owner = owner;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        owner.infoMiddleReady = true;
        owner.tryShowContent();
        // KeyboardPanelCloseCallback does the matching check from the other side, so abc2View is
        // hidden once both events have happened, in either order.
        if (owner.initialized) {
            owner.abc2View.setVisibility(View.GONE);
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
