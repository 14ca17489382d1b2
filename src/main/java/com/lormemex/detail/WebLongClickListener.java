package com.lormemex.detail;

import android.os.Message;
import android.view.View;
import android.webkit.WebView;

/**
 * A long press on a picture in the page shares that picture (the browser's share handler, what 1);
 * a long press anywhere else is left to the page.
 */
class WebLongClickListener implements View.OnLongClickListener {
    final Liulanqi browser;

    WebLongClickListener(Liulanqi browser) {
        this.browser = browser;
    }

    @Override
    public boolean onLongClick(View v) {
        WebView.HitTestResult result = browser.webView.getHitTestResult();
        if (result == null) {
            return false;
        }
        int type = result.getType();
        if ((type == WebView.HitTestResult.IMAGE_TYPE || type == WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE)
                && result.getExtra() != null) {
            Message message = new Message();
            message.what = 1;
            message.obj = result.getExtra();
            browser.shareHandler.dispatchMessage(message);
            return true;
        }
        return false;
    }
}
