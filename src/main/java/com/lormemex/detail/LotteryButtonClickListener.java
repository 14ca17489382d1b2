package com.lormemex.detail;

import android.view.View;

/**
 * The buy button under a goods page: opens the goods in the JD or Taobao app.
 */
class LotteryButtonClickListener implements View.OnClickListener {
    final Liulanqi browser;

    LotteryButtonClickListener(Liulanqi browser) {
        this.browser = browser;
    }

    @Override
    public void onClick(View v) {
        browser.handleLotteryClick();
    }
}
