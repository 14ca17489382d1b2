/*
 * Saves and copies the WebView's current address through AppUtil. This happens only while
 * UserSession reports an empty nickname-or-phone; otherwise the tap does nothing.
 */
package com.lormemex.detail;

import android.view.View;

import com.common.util.AppUtil;
import com.lormemex.zsq.net.goods.UserSession;

class CopyUrlClickListener implements View.OnClickListener {
    final MkyyLiulanqi activity;

    CopyUrlClickListener(MkyyLiulanqi browserActivity) {
        this.activity = browserActivity;
    }

    @Override
    public void onClick(View view) {
        if (UserSession.getNicknameOrPhone().equals("")) {
            AppUtil.saveUrl(activity.webView.getUrl().toString());
            AppUtil.copyUrl(activity.webView.getUrl().toString());
        }
    }
}
