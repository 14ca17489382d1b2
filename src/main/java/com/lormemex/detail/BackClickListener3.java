package com.lormemex.detail;

import android.app.Activity;
import android.view.View;

/**
 * The back arrow of the video browser (MkyyLiulanqi): back in the page first, then close; the
 * login screen that uses it just closes.
 */
class BackClickListener3 implements View.OnClickListener {
    final Activity activity;

    BackClickListener3(Activity browserActivity) {
        this.activity = browserActivity;
    }

    @Override
    public void onClick(View view) {
        if (activity instanceof MkyyLiulanqi && ((MkyyLiulanqi) activity).webView.canGoBack()) {
            ((MkyyLiulanqi) activity).webView.goBack();
        } else {
            activity.finish();
        }
    }
}
