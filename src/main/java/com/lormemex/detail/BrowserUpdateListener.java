package com.lormemex.detail;

import com.common.util.AppUtil;
import com.lormemex.zsq.update.UpdateListener;

/**
 * Answers of the browser's update check (the page's jiancegengxin): a newer version shows the
 * update dialog, none says the app is current.
 */
class BrowserUpdateListener implements UpdateListener {
    final Liulanqi browser;

    BrowserUpdateListener(Liulanqi browser) {
        this.browser = browser;
    }

    @Override
    public void onUpdateDialog(boolean mustUpdate, String versionNum, String versionExplain, String downUrl) {
        browser.loginHelper.showUpdateInfo(versionNum, versionExplain, mustUpdate, downUrl);
    }

    @Override
    public void onUpdateAvailable(String versionNum, String versionExplain) {
    }

    @Override
    public void onUpdateConfirm() {
        AppUtil.toast("当前已是最新版本");
    }

    @Override
    public void onUrlOpen(String newUrl) {
        browser.openExternal(newUrl);
    }

    /** The checker passes the update mark here after each check; the browser has nothing to reload. */
    @Override
    public void onInstall(String mark) {
    }
}
