/*
 * Applies the result of an invite-code lookup to the invite page, reaching it through the handler
 * that started the lookup. Success enables the next-step button in the confirm color, shows the
 * inviter's avatar and nickname from the response, and records the code in preferences and in
 * resultText. Failure clears resultText, greys the button with a prompt, hides the inviter panel
 * and shows the error beside the input. InviteContinueClickListener proceeds only when resultText
 * is non-empty, so this callback is what unlocks it.
 */
package com.lormemex.detail;

import android.support.v4.content.ContextCompat;
import android.view.View;

import com.common.util.AppUtil;
import com.df.hzn.R;
import com.lormemex.zsq.net.goods.InviteCodeVerifier;
import com.lormemex.zsqdlb.util.PrefsUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

import org.json.JSONObject;

class InviteQueryCallback implements InviteCodeVerifier.InviteCodeCallback {
    final InviteQueryHandler owner;
    InviteQueryCallback(InviteQueryHandler owner) { this.owner = owner; }
    @Override
    public void onSuccess(String code, JSONObject data) {
        owner.owner.progressDialog.dismiss();
        owner.owner.yaoqing_quren.setText("下一步");
        owner.owner.yaoqing_quren.setBackgroundDrawable(DrawableUtil.createRounded(AppUtil.dp2px(20), ContextCompat.getColor(owner.owner, R.color.app_queren), ContextCompat.getColor(owner.owner, R.color.app_queren), -2));
        owner.owner.yaoqing_xiangqing.setVisibility(View.VISIBLE);
        // optString returns an empty string for a missing key, so a response without avatar or
        // nickname shows nothing rather than throwing.
        ImageLoader.getInstance().displayImage(data.optString("avatar"), owner.owner.yaoqing_xiangqing_img, application.defaultImageOptions);
        owner.owner.yaoqing_xiangqing_name.setText(data.optString("nickname"));
        PrefsUtil.putString("zhucepeizhi", "yaoping", code);
        owner.owner.resultText = code;
    }
    @Override
    public void onFailure(String error) {
        // Cleared first so that a code verified earlier no longer lets the continue button proceed
        // after a failing edit.
        owner.owner.resultText = "";
        owner.owner.progressDialog.dismiss();
        owner.owner.yaoqing_quren.setText("请输入正确邀请码");
        owner.owner.yaoqing_quren.setBackgroundDrawable(DrawableUtil.createRounded(AppUtil.dp2px(20), ContextCompat.getColor(owner.owner, R.color.app_queren_jia), ContextCompat.getColor(owner.owner, R.color.app_queren_jia), -2));
        owner.owner.yaoqing_xiangqing.setVisibility(View.GONE);
        AppUtil.showTip(error, owner.owner.yaoqing_text);
    }
}
