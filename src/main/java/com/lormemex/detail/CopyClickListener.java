package com.lormemex.detail;

import android.view.View;

/**
 * Copy-button handler for okxiangqing. Users who are not authenticated are sent to goLogin.
 * Authenticated users either copy the recommendation text or, if no buyUrl is loaded yet, start a
 * detail load.
 */
class CopyClickListener implements View.OnClickListener {
    final okxiangqing detailActivity;

    CopyClickListener(okxiangqing detailActivity) {
        this.detailActivity = detailActivity;
    }

    @Override
    public void onClick(View view) {
        if (com.lormemex.zsq.net.goods.UserSession.isAuthenticated()) {
            if (detailActivity.buyUrl.length() > 0) {
                com.common.util.AppUtil.copyText(detailActivity.itemId, detailActivity.recommendText.getText().toString());
                com.common.util.AppUtil.toastSuccess("复制成功");
            } else {
                // An empty buyUrl leads to a detail load instead of a copy, and the loading dialog
                // is shown before the load starts.
                detailActivity.loadingDialog.show();
                detailActivity.dataLoader.loadDetail(detailActivity.itemId, detailActivity.activityId);
            }
        } else {
            detailActivity.goLogin();
        }
    }
}
