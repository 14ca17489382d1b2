package com.lormemex.detail;

import com.df.hzn.R;

/**
 * Handles update and install events for Zhuye. An update dialog request is passed to
 * updateChecker, and an available update opens its download path. A URL open is ignored, and a
 * confirm with nothing newer shows a toast.
 */
class HomeMenuCallback implements com.lormemex.zsq.update.UpdateListener {
    final Zhuye homeActivity;

    HomeMenuCallback(Zhuye homeActivity) {
        this.homeActivity = homeActivity;
    }

    @Override
    public void onUpdateDialog(boolean cancelable, String version, String message, String path) {
        // showUpdateInfo takes cancelable as its third argument, after version and message.
        homeActivity.updateChecker.showUpdateInfo(version, message, cancelable, path);
    }

    @Override
    public void onUpdateAvailable(String version, String path) {
        com.lormemex.zsq.update.ApiUrls.openDownload(path);
    }

    @Override
    public void onUrlOpen(String url) {
    }

    @Override
    public void onInstall(String action) {
        // Both checks compare action with the app_biaoshi string resource. On a match, a
        // ThemeImageLoader is created for Zhuye and the home, shop and friends views reload.
        if (action.equals(com.base.app.AppContext.get().getString(R.string.app_biaoshi))) {
            new com.lormemex.zsq.net.goods.ThemeImageLoader(homeActivity);
        }
        if (action.equals(com.base.app.AppContext.get().getString(R.string.app_biaoshi))) {
            homeActivity.homeView.reload();
            homeActivity.shopView.reload();
            homeActivity.friendsView.reload();
        }
    }

    @Override
    public void onUpdateConfirm() {
        com.common.util.AppUtil.toast("当前已是最新版本");
    }
}
