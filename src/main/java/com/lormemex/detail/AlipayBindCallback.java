/*
 * Receives the two answers of an Alipay binding request made from the settings screen, and each
 * first closes the activity's option popup. onSign checks that signed parameters arrived and that
 * the Alipay app is installed, then opens its authorisation page with the parameters URL-encoded
 * into an alipays: link. onBind reports the outcome and asks the activity to redraw its binding
 * rows.
 */
package com.lormemex.detail;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.widget.Toast;

import com.lormemex.zsq.net.goods.AlipayBindLoader;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * Alipay binding from settings: the signed authorisation parameters open Alipay's authorisation
 * page; the bind answer is shown and the binding rows redraw.
 */
class AlipayBindCallback implements AlipayBindLoader.AlipayCallback {
    static final String ALIPAY_PACKAGE = "com.eg.android.AlipayGphone";

    final MainActivity activity;
    AlipayBindCallback(MainActivity a) { activity = a; }

    @Override
    public void onSign(String param) {
        activity.optionPopup.dismiss();
        if (param == null || param.length() == 0) {
            Toast.makeText(activity, "获取支付宝授权失败", Toast.LENGTH_SHORT).show();
            return;
        }
        try {
            // getPackageInfo throws NameNotFoundException when Alipay is absent, so the method
            // stops with a toast instead of firing an intent nothing can handle.
            activity.getPackageManager().getPackageInfo(ALIPAY_PACKAGE, 0);
        } catch (PackageManager.NameNotFoundException e) {
            Toast.makeText(activity, "请先安装支付宝", Toast.LENGTH_SHORT).show();
            return;
        }
        String encoded;
        try {
            encoded = URLEncoder.encode(param, "utf-8");
        } catch (UnsupportedEncodingException e) {
            encoded = param;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW,
                Uri.parse("alipays://platformapi/startapp?appId=20000067&param=" + encoded));
        // Limits the intent to the Alipay app, so no other app can take the link.
        intent.setPackage(ALIPAY_PACKAGE);
        activity.startActivity(intent);
    }

    @Override
    public void onBind(String result, boolean isSuccess) {
        activity.optionPopup.dismiss();
        // An empty result falls back to a generic success or failure text chosen by isSuccess.
        Toast.makeText(activity, result.length() > 0 ? result : (isSuccess ? "绑定成功" : "绑定失败"), Toast.LENGTH_SHORT).show();
        activity.refreshBindingStatus();
    }
}
