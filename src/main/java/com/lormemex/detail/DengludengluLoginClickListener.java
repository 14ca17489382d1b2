/*
 * Acts both as the login button's click listener and as the LoginApi listener it passes, so the
 * request's progress and outcome come back to this object. onStart and onFinish show and hide the
 * loading dialog. Success saves the account and closes with result 2, while failure only shows the
 * message.
 */
package com.lormemex.detail;

import android.view.View;
import android.widget.Toast;

import com.lormemex.zsq.net.goods.LoginApi;
import com.lormemex.zsq.net.goods.UserSession;

/**
 * Login button of Dengludenglu: with an 11-digit phone and a 6+ character password it logs in;
 * the new session is saved and result 2 closes the login screens.
 */
class DengludengluLoginClickListener implements View.OnClickListener, LoginApi.LoginListener {
    final Dengludenglu activity;
    DengludengluLoginClickListener(Dengludenglu a) { activity = a; }

    @Override
    public void onClick(View v) {
        if (!activity.isInputValid()) {
            // The message blames the phone when it is not 11 characters long, otherwise the
            // password.
            Toast.makeText(activity, activity.phone.length() != 11 ? "请输入正确的手机号码" : "密码至少6位", Toast.LENGTH_SHORT).show();
            return;
        }
        new LoginApi(this).login(activity.phone, activity.password);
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
        // Saves the phone kept by the field's watcher before the screen finishes.
        UserSession.saveAccount(activity.phone);
        Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
        activity.setResult(2);
        activity.finish();
    }

    @Override
    public void onFailure(String message) {
        Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
    }
}
