/*
 * Second step of the Kefushezhi save: it closes the loading dialog when BalanceRequest finishes
 * and, only on success, passes the message to UserSession.updateUserInfo. Progress reports are
 * ignored.
 */
package com.lormemex.detail;

import com.lormemex.zsq.net.goods.BalanceRequest;
import com.lormemex.zsq.net.goods.UserSession;

class SaveCallbackListener implements BalanceRequest.LoginCallback {
    final SaveResultListener owner;

    SaveCallbackListener(SaveResultListener listener) {
        this.owner = listener;
    }

    @Override
    public void onSaveProgress(boolean opacity, int progress) {
    }

    @Override
    public void onSaveDone(boolean success, String message) {
        owner.owner.loadingDialog.dismiss();
        if (success) {
            UserSession.updateUserInfo(message);
        }
    }
}
