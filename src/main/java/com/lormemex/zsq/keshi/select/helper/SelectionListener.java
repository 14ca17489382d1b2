package com.lormemex.zsq.keshi.select.helper;

import android.view.MotionEvent;

/** Gives a TextSelectionHelper the screen's latest touch, where its copy bubble goes. */
public interface SelectionListener {
    MotionEvent getTouchEvent();
}
