/*
 * Reacts to BalanceRequest outcomes for MineView. Errors dismiss the loading dialog and refresh
 * the income texts. A successful result stores the returned user info in UserSession and then
 * refreshes the view.
 */
package com.lormemex.banner.keshi;

import android.widget.Toast;

import com.common.util.AppUtil;
import com.lormemex.zsq.net.goods.BalanceRequest;
import com.lormemex.zsq.net.goods.UserSession;

/** 登录回调 */
class LoginResultCallback implements BalanceRequest.LoginCallback {
    final MineView owner; LoginResultCallback(MineView o){this.owner=o;}
    @Override public void onError(boolean success, int type) {
        // Type 116 also clears the session to "" and calls refreshData. A set mineListener
        // receives onLoginExpired in place of the toast. Any other type only dismisses the dialog
        // and updates the texts.
        if (type == 116) {
            if (owner.mineListener != null) {owner.mineListener.onLoginExpired();} else { Toast.makeText(owner.getContext(), "请重新登录", Toast.LENGTH_SHORT).show(); }
            UserSession.setSession("");
            owner.loadingDialog.dismiss();
            owner.updateIncomeTexts();
            owner.refreshData();
        } else {
            owner.loadingDialog.dismiss();
            owner.updateIncomeTexts();
        }
    }
    @Override public void onResult(boolean success, String info) {
        // On failure the info string is shown as a message and is not stored.
        if (success) { UserSession.updateUserInfo(info); owner.refreshData();
        } else { AppUtil.showMessage(info); }
    }
}
