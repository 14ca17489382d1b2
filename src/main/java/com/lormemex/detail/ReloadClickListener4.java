/*
 * Reload button of the browser screen: each tap reloads the WebView's current page, and the
 * history is kept.
 */
package com.lormemex.detail;

import android.view.View;

class ReloadClickListener4 implements View.OnClickListener {
    final MkyyLiulanqi activity;

    ReloadClickListener4(MkyyLiulanqi browserActivity) {
        this.activity = browserActivity;
    }

    @Override
    public void onClick(View view) {
        activity.webView.reload();
    }
}
