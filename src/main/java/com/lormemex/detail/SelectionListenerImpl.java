package com.lormemex.detail;

import android.view.MotionEvent;

import com.lormemex.zsq.keshi.select.helper.SelectionListener;

/** Gives the PDD title's text selection the page's latest touch (ChumoTouchListener keeps it). */
class SelectionListenerImpl implements SelectionListener {
    final okxiangqingpdd owner;

    SelectionListenerImpl(okxiangqingpdd owner) {
        this.owner = owner;
    }

    @Override
    public MotionEvent getTouchEvent() {
        return owner.lastTouchEvent;
    }
}
