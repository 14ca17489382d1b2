/*
 * Hides leibie_zongge_bj on any touch and returns false, so the event still reaches the view's
 * normal touch handling.
 */
package com.lormemex.dftb.sousuo;

import android.view.MotionEvent;
import android.view.View;

class TouchHideListener implements View.OnTouchListener {
    final ComprehensiveSearchView owner;

    TouchHideListener(ComprehensiveSearchView owner) {
        this.owner = owner;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        owner.leibie_zongge_bj.setVisibility(View.GONE);
        return false;
    }
}
