package com.lormemex.zsq.net.goods;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.alibaba.baichuan.trade.biz.login.AlibcLoginCallback;
import com.common.util.AppUtil;
import com.df.hzn.R;
import com.lormemex.detail.Denglu;
import com.lormemex.detail.Liulanqi;
import com.lormemex.zsq.nav.UrlRouter;

/**
 * 淘宝授权: started where the backend answered 122 (the user's Taobao account is not bound yet)
 * and from the settings row. Building one starts it: a user who is not signed in to the app gets
 * the login screen first; otherwise the Taobao login is shown and, once it succeeds, the
 * backend's authorization page (app_h5 + "/tbAuth", with the user's token and the Taobao nick)
 * opens in the in-app browser, which binds the account. A failed Taobao login only says so.
 */
public class TaobaoAuthorizer implements AlibcLoginCallback {
    final Context context;

    public TaobaoAuthorizer(Context context) {
        this.context = context;
        if (!UserSession.isLoggedIn()) {
            Intent intent = new Intent(context, Denglu.class);
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
            return;
        }
        AppUtil.showToast("请先完成淘宝授权");
        UrlRouter.showLogin(context instanceof Activity ? (Activity) context : null, this);
    }

    @Override
    public void onSuccess(int loginResult, String openId, String userNick) {
        String url = context.getString(R.string.app_h5) + "/tbAuth?token="
                + Uri.encode(UserSession.getToken())
                + "&nick=" + Uri.encode(userNick == null ? "" : userNick);
        Intent intent = new Intent(context, Liulanqi.class);
        intent.putExtra("biaoti", "淘宝授权");
        intent.putExtra("zulian", 1);
        intent.putExtra("url", url);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    public void onFailure(int code, String msg) {
        AppUtil.showToast(msg != null && msg.length() > 0 ? msg : "授权失败");
    }
}
