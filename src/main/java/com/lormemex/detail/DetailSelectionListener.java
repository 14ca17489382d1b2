package com.lormemex.detail;

import android.view.MotionEvent;

import com.lormemex.zsq.keshi.select.helper.SelectionListener;

/** Gives the Taobao title's text selection the page's latest touch (DetailTouchListener keeps it). */
class DetailSelectionListener implements SelectionListener {
    final okxiangqing owner;

    DetailSelectionListener(okxiangqing owner) {
        this.owner = owner;
    }

    @Override
    public MotionEvent getTouchEvent() {
        return owner.touchEvent;
    }
}
