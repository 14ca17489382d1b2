package com.lormemex.zsq.pinduoduo;

import android.view.MotionEvent;
import android.view.View;

/**
 * The cover (fugai) laid over a goods list while a category or sort panel is open: a tap on it
 * closes the cover, and its touches never reach the list below. Used by the Pinduoduo goods list
 * and the category goods list.
 */
public class MaskTouchListener implements View.OnTouchListener {
    final View owner;

    /** owner: the list view the cover belongs to. */
    public MaskTouchListener(View owner) {
        this.owner = owner;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            v.setVisibility(View.GONE);
        }
        return true;
    }
}
