package com.lormemex.detail;

import android.view.View;

class BackClickListener3 implements View.OnClickListener {
    final MkyyLiulanqi activity;

    BackClickListener3(MkyyLiulanqi browserActivity) {
        this.activity = browserActivity;
    }

    @Override
    public void onClick(View view) {
        if (activity.webView.canGoBack()) {
            activity.webView.goBack();
        } else {
            activity.finish();
        }
    }
}
