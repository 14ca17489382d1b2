package com.lormemex.banner.keshi;

import android.view.MotionEvent;
import android.view.View;

/**
 * The cover (fugai) over a list while a panel is open: a touch on it closes the cover and is
 * consumed, so the list below does not get it. Used by the buyer album and the category goods
 * grid; for the grid the sort bar's filter is left as it is.
 */
class CoverTouchListener implements View.OnTouchListener {
    final View coverView;

    CoverTouchListener(ok买家相册 owner) {
        this.coverView = owner.coverView;
    }

    CoverTouchListener(CategoryProductView2 owner) {
        this.coverView = owner.coverView;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            (coverView != null ? coverView : v).setVisibility(View.GONE);
        }
        return true;
    }
}
