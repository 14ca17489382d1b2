/*
 * Reacts to the update checker for the mine page. "Up to date" gives a toast, a non-empty URL is
 * routed in the app, and an install notice refreshes the page's data. An update dialog goes to
 * balanceHelper.
 */
package com.lormemex.banner.keshi;

import com.common.util.AppUtil;
import com.lormemex.zsq.nav.UrlRouter;
import com.lormemex.zsq.update.ApiUrls;
import com.lormemex.zsq.update.UpdateListener;

/** 我的页的版本检查回调：新版本由 balanceHelper 弹出更新对话框 */
class IncomeLoaderCallback implements UpdateListener {
    final MineView owner; IncomeLoaderCallback(MineView o){this.owner=o;}
    @Override public void onUpdateConfirm() {
        AppUtil.toast("当前已是最新版本");
    }
    @Override public void onUrlOpen(String newUrl) {
        // A null or empty URL is ignored, so nothing is routed.
        if (newUrl != null && newUrl.length() > 0) {
            UrlRouter.route(newUrl, owner.getContext());
        }
    }
    /** The mine page only refreshes its texts after an install notice. */
    @Override public void onInstall(String newApk) {
        owner.refreshData();
    }
    @Override public void onUpdateDialog(boolean mustUpdate, String versionNum, String versionExplain, String downUrl) {
        // showUpdateInfo takes the version texts first and mustUpdate third, unlike this
        // callback's order.
        owner.balanceHelper.showUpdateInfo(versionNum, versionExplain, mustUpdate, downUrl);
    }
    @Override public void onUpdateAvailable(String versionNum, String versionExplain) {
        ApiUrls.openDownload(versionExplain);
    }
}
