package com.lormemex.detail;

import android.view.MotionEvent;
import android.view.View;

/**
 * Remembers the latest touch on the PDD detail page's title area, where the text selection's copy
 * bubble is placed (SelectionListenerImpl hands it on). The touch goes on to the views.
 */
class ChumoTouchListener implements View.OnTouchListener {
    final okxiangqingpdd owner;

    ChumoTouchListener(okxiangqingpdd owner) {
        this.owner = owner;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        owner.lastTouchEvent = MotionEvent.obtain(event);
        return false;
    }
}
