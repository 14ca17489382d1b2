package com.lormemex.detail;

import android.view.View;
import android.view.ViewGroup;

/** Keeps the poster's QR code square and as tall as the block it sits in. */
class ErweiLayoutChangeListener implements View.OnLayoutChangeListener {
    final Shengcheng owner;

    ErweiLayoutChangeListener(Shengcheng owner) {
        this.owner = owner;
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom,
                               int oldLeft, int oldTop, int oldRight, int oldBottom) {
        final int size = Math.min(bottom - top, right - left);
        if (size <= 0 || owner.erweima == null) {
            return;
        }
        final ViewGroup.LayoutParams params = owner.erweima.getLayoutParams();
        if (params == null || (params.width == size && params.height == size)) {
            return;
        }
        // A new size may not be set while the layout pass runs; it goes in the next one.
        v.post(new Runnable() {
            @Override
            public void run() {
                params.width = size;
                params.height = size;
                owner.erweima.setLayoutParams(params);
            }
        });
    }
}
