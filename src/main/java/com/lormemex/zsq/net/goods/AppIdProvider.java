/*
 * Static getters that read app identifiers and keys from the app's string resources through the
 * given Context. Each one returns the resource value exactly as stored, so callers need only a
 * Context and never an instance.
 */
package com.lormemex.zsq.net.goods;

import android.content.Context;

import com.df.hzn.R;

public class AppIdProvider {
    public static String getQqAppId(Context ctx) {
        return ctx.getString(R.string.QQAPP_ID);
    }

    public static String getAppId(Context ctx) {
        return ctx.getString(R.string.APP_ID);
    }

    public static String getXmPushAppId(Context ctx) {
        return ctx.getString(R.string.XM_PUSH_APPID);
    }

    public static String getXmPushAppKey(Context ctx) {
        return ctx.getString(R.string.XM_PUSH_APPKEY);
    }

    public static String getJdSdkAppKey(Context ctx) {
        return ctx.getString(R.string.JD_SDK_APPKEY);
    }

    public static String getJdSdkSecret(Context ctx) {
        return ctx.getString(R.string.JD_SDK_Secret);
    }
}
