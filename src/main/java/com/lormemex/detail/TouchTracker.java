/*
 * Stores each touch event in okxiangqingjd's lastMotionEvent and returns false, so the touched
 * view still handles the event itself.
 */
package com.lormemex.detail;

import android.view.MotionEvent;
import android.view.View;

class TouchTracker implements View.OnTouchListener {
    final okxiangqingjd owner;
    TouchTracker(okxiangqingjd activity) {
        this.owner = activity;
    }

    public boolean onTouch(View v, MotionEvent event) {
        owner.lastMotionEvent = event;
        return false;
    }
}
