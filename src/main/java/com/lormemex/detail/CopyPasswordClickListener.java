package com.lormemex.detail;

import android.view.View;

/**
 * Handles the password-copy button on okxiangqing, with the same gating as the copy button. Users
 * who are not authenticated go to goLogin, and a missing buyUrl starts a detail load. The buyTkl
 * value 无淘口令 only shows a toast; any other buyTkl is passed through AppUtil.formatCode and copied.
 */
class CopyPasswordClickListener implements View.OnClickListener {
    final okxiangqing detailActivity;

    CopyPasswordClickListener(okxiangqing detailActivity) {
        this.detailActivity = detailActivity;
    }

    @Override
    public void onClick(View view) {
        if (com.lormemex.zsq.net.goods.UserSession.isAuthenticated()) {
            if (detailActivity.buyUrl.length() <= 0) {
                detailActivity.loadingDialog.show();
                detailActivity.dataLoader.loadDetail(detailActivity.itemId, detailActivity.activityId);
            } else if (detailActivity.buyTkl.equals("无淘口令")) {
                com.common.util.AppUtil.toast("暂无淘口令");
            } else {
                com.common.util.AppUtil.copyText(detailActivity.itemId, com.common.util.AppUtil.formatCode(detailActivity.buyTkl));
                com.common.util.AppUtil.toastSuccess("复制成功");
            }
        } else {
            detailActivity.goLogin();
        }
    }
}
