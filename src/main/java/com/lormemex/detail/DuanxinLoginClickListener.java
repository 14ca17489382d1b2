/*
 * One object handles the button's click and also receives LoginApi's callbacks. The loading dialog
 * shown in onStart is hidden in onFinish, while onSuccess and onFailure only report and act on the
 * result. The code check and the code sent both come from the activity (isCodeValid and code).
 */
package com.lormemex.detail;

import android.view.View;
import android.widget.Toast;

import com.lormemex.zsq.net.goods.LoginApi;
import com.lormemex.zsq.net.goods.UserSession;
import com.lormemex.zsqdlb.util.PrefsUtil;

/**
 * Login button of Dengluduanxiindenglu: logs in with the saved phone and the 4+ character SMS
 * code; the new session is saved and result 2 closes the login screens.
 */
class DuanxinLoginClickListener implements View.OnClickListener, LoginApi.LoginListener {
    final Dengluduanxiindenglu activity;
    DuanxinLoginClickListener(Dengluduanxiindenglu a) { activity = a; }

    @Override
    public void onClick(View v) {
        // An invalid code sends no request, so no loading dialog appears.
        if (!activity.isCodeValid()) {
            Toast.makeText(activity, "请输入短信验证码", Toast.LENGTH_SHORT).show();
            return;
        }
        new LoginApi(this).loginBySms(PrefsUtil.getString("zhucepeizhi", "shouji", ""), activity.code);
    }

    @Override
    public void onStart(String message) {
        activity.loadingDialog.show();
    }

    @Override
    public void onFinish(String message) {
        activity.loadingDialog.dismiss();
    }

    @Override
    public void onSuccess(String message) {
        // The phone is read from preferences again and stored as the signed-in account.
        UserSession.saveAccount(PrefsUtil.getString("zhucepeizhi", "shouji", ""));
        Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
        // Result 2 tells the opening screen that login finished.
        activity.setResult(2);
        activity.finish();
    }

    @Override
    public void onFailure(String message) {
        Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
    }
}
