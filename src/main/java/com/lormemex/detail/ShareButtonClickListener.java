package com.lormemex.detail;

import android.view.View;

/**
 * The share buttons. Under a goods page in the browser: makes the goods' share page (Shengcheng).
 * On the share page itself (more, password, save, share): Shengcheng.fenxiang acts by the
 * button's id.
 */
class ShareButtonClickListener implements View.OnClickListener {
    final Liulanqi browser;
    final Shengcheng sharePage;

    ShareButtonClickListener(Liulanqi browser) {
        this.browser = browser;
        this.sharePage = null;
    }

    ShareButtonClickListener(Shengcheng sharePage) {
        this.browser = null;
        this.sharePage = sharePage;
    }

    @Override
    public void onClick(View v) {
        if (sharePage != null) {
            sharePage.fenxiang(v);
        } else {
            browser.handleAuthClick();
        }
    }
}
