package com.lormemex.detail;

import android.view.MotionEvent;

import com.lormemex.banner.keshi.SelectableTextView;

class MotionEventProvider implements SelectableTextView.SelectionMenu.SelectionListener {
    final okxiangqingjd owner;

    MotionEventProvider(okxiangqingjd owner) {
        this.owner = owner;
    }

    /**
     * Gives the selection menu the owner's most recently stored touch event.
     */
    @Override
    public MotionEvent getTouchEvent() {
        return owner.lastTouchEvent;
    }
}
