package com.lormemex.banner.keshi;

import android.view.MotionEvent;
import android.view.View;

/** The cover over the ask list: a tap closes it; its touches never reach the list below. */
class OverlayTouchListener implements View.OnTouchListener {
    final OverlayProductView owner;

    OverlayTouchListener(OverlayProductView owner) {
        this.owner = owner;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            owner.overlay.setVisibility(View.GONE);
        }
        return true;
    }
}
