package com.lormemex.zsq.duihua;

import android.content.Context;
import android.content.Intent;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.df.hzn.R;
import com.lormemex.detail.Liulanqi;
import com.lormemex.zsq.update.ApiUrls;

/**
 * A link in the login screens' agreement line. Its key names the page: "yhxy" the user agreement,
 * "yszc" the privacy policy (both addresses come from the app's settings, ApiUrls); any other key
 * is an address itself. A tap opens the page in the in-app browser with its title. The link is red
 * and not underlined.
 */
public class ClickableUrlSpan extends ClickableSpan {
    private final String key;
    private final Context context;

    public ClickableUrlSpan(String key, Context context) {
        this.key = key;
        this.context = context;
    }

    @Override
    public void onClick(View widget) {
        String appName = context.getString(R.string.app_name);
        String url;
        String title;
        if ("yhxy".equals(key)) {
            url = ApiUrls.getUserAgreementUrl();
            title = appName + "用户协议";
        } else if ("yszc".equals(key)) {
            url = ApiUrls.getPrivacyUrl();
            title = appName + "法律声明及隐私权政策";
        } else {
            url = key;
            title = "";
        }
        Intent intent = new Intent(context, Liulanqi.class);
        intent.putExtra("url", url);
        intent.putExtra("biaoti", title);
        if (!(context instanceof android.app.Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        ds.setColor(0xFFEF3D3D);
        ds.setUnderlineText(false);
    }
}
