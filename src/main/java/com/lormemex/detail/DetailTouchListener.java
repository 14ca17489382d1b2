package com.lormemex.detail;

import android.view.MotionEvent;
import android.view.View;

/**
 * Remembers the latest touch on the Taobao detail page's title area, where the text selection's
 * copy bubble is placed (DetailSelectionListener hands it on). The touch goes on to the views.
 */
class DetailTouchListener implements View.OnTouchListener {
    final okxiangqing owner;

    DetailTouchListener(okxiangqing owner) {
        this.owner = owner;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        owner.touchEvent = MotionEvent.obtain(event);
        return false;
    }
}
