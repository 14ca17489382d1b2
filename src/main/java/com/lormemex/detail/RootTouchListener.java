package com.lormemex.detail;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/** A touch outside the copy box closes the keyboard and takes the focus off the box. */
class RootTouchListener implements View.OnTouchListener {
    final Shengcheng owner;

    RootTouchListener(Shengcheng owner) {
        this.owner = owner;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN && owner.lk_dialog_content != null) {
            InputMethodManager imm = (InputMethodManager) owner.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.hideSoftInputFromWindow(owner.lk_dialog_content.getWindowToken(), 0);
            }
            owner.lk_dialog_content.clearFocus();
        }
        return false;
    }
}
