/*
 * Handles the user-info edit result for Kefushezhi. Success shows a toast and starts a
 * BalanceRequest whose SaveCallbackListener later closes the loading dialog. An error closes the
 * dialog at once and shows the message.
 */
package com.lormemex.detail;

import com.common.util.AppUtil;
import com.lormemex.zsq.net.goods.BalanceRequest;
import com.lormemex.zsq.net.goods.UserInfoEditRequest;

class SaveResultListener implements UserInfoEditRequest.UserInfoEditCallback {
    final Kefushezhi owner;

    SaveResultListener(Kefushezhi activity) {
        this.owner = activity;
    }

    @Override
    public void onSuccess() {
        AppUtil.showToast("保存成功");
        new BalanceRequest(new SaveCallbackListener(this)).load();
    }

    @Override
    public void onError(String message) {
        owner.loadingDialog.dismiss();
        AppUtil.showToast(message);
    }
}
