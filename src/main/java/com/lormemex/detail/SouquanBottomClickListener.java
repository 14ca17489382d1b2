package com.lormemex.detail;

import android.view.View;

/**
 * The 搜券 text under a goods page: opens the goods' own detail page in the app, like the bar.
 */
class SouquanBottomClickListener implements View.OnClickListener {
    final Liulanqi browser;

    SouquanBottomClickListener(Liulanqi browser) {
        this.browser = browser;
    }

    @Override
    public void onClick(View v) {
        browser.handleShareClick();
    }
}
