/*
 * Handles the conversion reply for Activityyijian. The popup closes first. Code 122 starts a
 * TaobaoAuthorizer. A successful non-empty result is shown in contentEdit with state 1. Anything
 * else sets state 2. Errors show their message in the popup instead.
 */
package com.lormemex.detail;

import android.text.Html;

import com.common.util.AppUtil;
import com.lormemex.zsq.net.goods.TaobaoAuthorizer;
import com.lormemex.zsq.net.goods.ConvertRequester;
import com.lormemex.zsqdlb.util.StringUtils;

class YijianResultCallback implements ConvertRequester.ConvertCallback {
    private final Activityyijian activity;

    YijianResultCallback(Activityyijian activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(String str, int code, boolean z) {
        activity.popup.dismiss();
        if (code == 122) {
            new TaobaoAuthorizer(activity);
        } else if (z && str.length() > 0) {
            AppUtil.copyText("\u3000");
            AppUtil.copyText("");
            // Line breaks become <br/> before Html.fromHtml, which would otherwise fold them into
            // spaces. \r\n is replaced first so that no lone \r is left behind.
            String replace = StringUtils.replace(StringUtils.replace(str, "\r\n", "<br/>"), "\n", "<br/>");
            activity.contentEdit.setText(Html.fromHtml(replace));
            activity.updateState(1);
        } else {
            activity.updateState(2);
        }
    }

    @Override
    public void onError(String str) {
        activity.popup.showMessage(str);
    }
}
