/*
 * Gives the selection helper the last touch event that the okxiangqingjd page stored in
 * lastMotionEvent.
 */
package com.lormemex.detail;

import android.view.MotionEvent;

import com.lormemex.zsq.keshi.select.helper.SelectionListener;

class MotionEventProvider implements SelectionListener {
    final okxiangqingjd owner;

    MotionEventProvider(okxiangqingjd owner) {
        this.owner = owner;
    }

    @Override
    public MotionEvent getTouchEvent() {
        return owner.lastMotionEvent;
    }
}
