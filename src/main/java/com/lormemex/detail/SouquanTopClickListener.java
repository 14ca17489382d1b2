package com.lormemex.detail;

import android.view.View;

/**
 * The 搜券 bar over a goods page: opens the goods' own detail page in the app (JD or Taobao, as
 * the bar was shown for).
 */
class SouquanTopClickListener implements View.OnClickListener {
    final Liulanqi browser;

    SouquanTopClickListener(Liulanqi browser) {
        this.browser = browser;
    }

    @Override
    public void onClick(View v) {
        browser.handleShareClick();
    }
}
