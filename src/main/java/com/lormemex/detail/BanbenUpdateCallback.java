/*
 * Receives update-check events for the Banben screen. An update-dialog event is passed to the
 * activity's updateHelper, and a confirm event shows a toast saying the app is already the latest
 * version. The other three callbacks do nothing.
 */
package com.lormemex.detail;

import com.common.util.AppUtil;
import com.lormemex.zsq.update.UpdateListener;

class BanbenUpdateCallback implements UpdateListener {

    private final Banben activity;

    BanbenUpdateCallback(Banben activity) {
        this.activity = activity;
    }

    @Override
    public void onUpdateDialog(boolean force, String version, String content, String url) {
        // The argument order differs from this callback: force moves from first to third.
        activity.updateHelper.showUpdateInfo(version, content, force, url);
    }

    @Override
    public void onUpdateAvailable(String version, String content) {
    }

    @Override
    public void onInstall(String path) {
    }

    @Override
    public void onUpdateConfirm() {
        AppUtil.toast("当前已是最新版本");
    }

    @Override
    public void onUrlOpen(String url) {
    }

}
