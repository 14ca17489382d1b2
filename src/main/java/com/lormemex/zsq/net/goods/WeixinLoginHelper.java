/*
 * Starts a WeChat sign-in by launching WeChat and keeps the helper in a static slot until
 * onAuthResult delivers the outcome. That static pending field links the instance call login to
 * the static onAuthResult: login fills it, and onAuthResult empties it before dispatching, so each
 * result reaches at most one listener.
 */
package com.lormemex.zsq.net.goods;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;

/**
 *  微信授权登录助手
 *
 *  login() 打开微信请求授权；未安装微信时以错误码 -99 回调。微信授权页返回后，
 *  其回调入口调用 onAuthResult 把授权 code（或错误码）交给发起登录的监听。
 */
public class WeixinLoginHelper {

    /** 授权结果监听：成功得到 code，失败得到错误码（-99 为未安装微信） */
    public interface WeixinLoginListener {
        void onAuthCode(String code);

        void onLoginError(int errorCode);
    }

    /** 以 code 换取登录的回调；也可直接作为授权结果监听交给助手 */
    public interface LoginCallback extends WeixinLoginListener {
        /**
         * Implementers supply onCodeReceived and onError; the defaults below forward the listener
         * calls to them.
         */
        void onCodeReceived(String code);

        void onError(int errorCode);

        @Override
        default void onAuthCode(String code) {
            onCodeReceived(code);
        }

        @Override
        default void onLoginError(int errorCode) {
            onError(errorCode);
        }
    }

    public static final String WEIXIN_PACKAGE = "com.tencent.mm";
    public static final int ERROR_NOT_INSTALLED = -99;

    /** 等待授权结果的助手；同一时间只有一个登录在进行 */
    static WeixinLoginHelper pending;

    Activity activity;
    WeixinLoginListener listener;

    public WeixinLoginHelper(Activity activity, WeixinLoginListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    public boolean isWeixinInstalled() {
        try {
            activity.getPackageManager().getPackageInfo(WEIXIN_PACKAGE, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public void login() {
        // getLaunchIntentForPackage returns null when WeChat has no launchable activity, so that
        // case also reports ERROR_NOT_INSTALLED.
        Intent intent = isWeixinInstalled() ? activity.getPackageManager().getLaunchIntentForPackage(WEIXIN_PACKAGE) : null;
        if (intent == null) {
            listener.onLoginError(ERROR_NOT_INSTALLED);
            return;
        }
        // A second login replaces the earlier helper, whose listener then never hears back.
        pending = this;
        activity.startActivity(intent);
    }

    /**
     *  微信授权返回：errCode 为 0 时 code 有效，其余为失败
     */
    public static void onAuthResult(int errCode, String code) {
        WeixinLoginHelper helper = pending;
        // Cleared before dispatch, so a repeated result finds no helper and is dropped.
        pending = null;
        if (helper == null) {
            return;
        }
        // An errCode of 0 with a null or empty code still counts as a failure and reports 0 as the
        // error code.
        if (errCode == 0 && code != null && code.length() > 0) {
            helper.listener.onAuthCode(code);
        } else {
            helper.listener.onLoginError(errCode);
        }
    }
}
