package com.lormemex.detail;

import android.view.MotionEvent;
import android.view.View;

/**
 * Hides Zhuye's categoryLayout when a touch is lifted. It returns true for every event, so the
 * touched view consumes all touches and none reach its normal handlers.
 */
class TouchDismissListener implements View.OnTouchListener {
    final Zhuye homeActivity;

    TouchDismissListener(Zhuye homeActivity) {
        this.homeActivity = homeActivity;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            homeActivity.categoryLayout.setVisibility(View.GONE);
        }
        return true;
    }
}
