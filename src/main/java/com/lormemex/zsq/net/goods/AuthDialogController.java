package com.lormemex.zsq.net.goods;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.lormemex.zsq.duihua.MessageDialog;

/**
 * Asks for an authorization before an action goes on. The text is the authorization page (an http
 * or https address, from the goods detail's auth_url); when there is none, nothing needs
 * authorizing and the callback's onAuthFinished runs at once (posted on the main thread). With an
 * address, showDialog true asks first ("去授权" opens the page in the in-app browser, "取消"
 * drops the action); false opens the page at once. Once the page is opened the action is not
 * resumed: the user repeats it after authorizing.
 */
public class AuthDialogController {

    public interface AuthCallback {
        void onAuthFinished();
    }

    final Activity activity;
    final String url;
    final AuthCallback callback;
    MessageDialog dialog;

    public AuthDialogController(String url, Activity activity, boolean showDialog, AuthCallback callback) {
        this.url = url == null ? "" : url.trim();
        this.activity = activity;
        this.callback = callback;
        if (!isAuthUrl(this.url)) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    if (AuthDialogController.this.callback != null && !AuthDialogController.this.activity.isFinishing()) {
                        AuthDialogController.this.callback.onAuthFinished();
                    }
                }
            });
        } else if (showDialog) {
            dialog = new MessageDialog(activity, null) {
                @Override
                protected void onConfirm() {
                    openAuthPage();
                }
            };
            dialog.titleView.setText("需要授权");
            dialog.messageView.setText("完成授权后才能分享和获得奖励，是否现在去授权？");
            dialog.confirmButton.setText("去授权");
            dialog.cancelButton.setText("取消");
            dialog.show();
        } else {
            openAuthPage();
        }
    }

    static boolean isAuthUrl(String url) {
        return url.startsWith("http://") || url.startsWith("https://");
    }

    void openAuthPage() {
        // the in-app browser, named rather than linked so this class does not pull its screen in
        Intent intent = new Intent().setClassName(activity, "com.lormemex.detail.Liulanqi");
        intent.putExtra("biaoti", "授权");
        intent.putExtra("url", url);
        activity.startActivity(intent);
    }

    public void dismissDialog() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
