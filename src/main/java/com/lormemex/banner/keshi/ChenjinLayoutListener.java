package com.lormemex.banner.keshi;

import android.app.Activity;
import android.view.View;
import android.view.ViewTreeObserver;

import com.lormemex.detail.LayoutUtil;

/** Applies the status-bar layout to the host view once it has been laid out. */
class ChenjinLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    private final Okchenjin hostView;

    ChenjinLayoutListener(Okchenjin hostView) {
        this.hostView = hostView;
    }

    @Override
    public void onGlobalLayout() {
        View[] views = new View[]{hostView};
        LayoutUtil.fitStatusBar((Activity) hostView.getContext(), views);
        LayoutUtil.setStatusBarDarkMode((Activity) hostView.getContext(), false);
    }
}
