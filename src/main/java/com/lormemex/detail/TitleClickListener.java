package com.lormemex.detail;

import android.view.View;

import com.common.util.AppUtil;
import com.lormemex.zsq.net.goods.UserSession;

/**
 * Tapping the browser's title: for the test account only, the current page's address is opened
 * outside the app (to check a page); for everyone else nothing happens.
 */
class TitleClickListener implements View.OnClickListener {
    final Liulanqi browser;

    TitleClickListener(Liulanqi browser) {
        this.browser = browser;
    }

    @Override
    public void onClick(View v) {
        if (UserSession.getNicknameOrPhone().equals("123456789") && browser.webView != null
                && browser.webView.getUrl() != null) {
            AppUtil.openUrl(browser.webView.getUrl());
        }
    }
}
