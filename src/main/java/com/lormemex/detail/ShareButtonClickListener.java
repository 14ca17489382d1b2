package com.lormemex.detail;

import android.view.View;

/**
 * The share button under a goods page in the browser: makes the goods' share page (Shengcheng).
 */
class ShareButtonClickListener implements View.OnClickListener {
    final Liulanqi browser;

    ShareButtonClickListener(Liulanqi browser) {
        this.browser = browser;
    }

    @Override
    public void onClick(View v) {
        browser.handleAuthClick();
    }
}
