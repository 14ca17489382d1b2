package com.lormemex.detail;

/**
 * Handles the reply of a LogOffRequest for Zhuxiao by showing the returned text and hiding the
 * loading dialog. Only on the exact text 操作成功 does it save an empty user, set result code 202 and
 * finish.
 */
class CancelResultCallback implements com.lormemex.zsq.net.goods.LogOffRequest.LogOffCallback {
    final Zhuxiao cancelActivity;

    CancelResultCallback(Zhuxiao cancelActivity) {
        this.cancelActivity = cancelActivity;
    }

    @Override
    public void onResult(String result, int code) {
        com.common.util.AppUtil.toast(result);
        cancelActivity.loadingDialog.dismiss();
        if (result.equals("操作成功")) {
            com.lormemex.zsq.net.goods.UserSession.saveUser("");
            cancelActivity.setResult(202);
            cancelActivity.finish();
        }
    }
}
