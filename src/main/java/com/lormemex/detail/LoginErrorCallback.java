/*
 * Handles verification of the code held in daoxia on the invite page. Success saves the code to
 * preferences and through saveInviteCode, hides dbj and opens the phone-login page for result 602,
 * forwarding wangji when non-zero. Failure falls back to manual entry: it puts daoxia into the
 * field, shows dbj, cancels the pending timeout message and marks the code as wrong.
 */
package com.lormemex.detail;

import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.view.View;

import com.common.util.AppUtil;
import com.df.hzn.R;
import com.lormemex.zsq.net.goods.InviteCodeVerifier;
import com.lormemex.zsqdlb.util.PrefsUtil;

import org.json.JSONObject;

class LoginErrorCallback implements InviteCodeVerifier.InviteCodeCallback {
    final Dengluyaoqing owner;
    LoginErrorCallback(Dengluyaoqing owner) { this.owner = owner; }
    @Override
    public void onSuccess(String code, JSONObject data) {
        owner.progressDialog.dismiss();
        PrefsUtil.putString("zhucepeizhi", "yaoping", code);
        Dengluyaoqing.saveInviteCode(PrefsUtil.getString("zhucepeizhi", "yaoping", ""));
        owner.dbj.setVisibility(View.INVISIBLE);
        Intent intent = new Intent(owner, Denglushouji.class);
        if (owner.wangji != 0) { intent.putExtra("wangji", owner.wangji); }
        owner.startActivityForResult(intent, 602);
    }
    @Override
    public void onFailure(String error) {
        owner.progressDialog.dismiss();
        // Cleared so the continue button stays inactive until a later lookup succeeds.
        owner.resultText = "";
        // yaoqingma is set to the same text before setText, so InviteCodeTextWatcher sees no
        // change and queues no new lookup.
        owner.yaoqingma = owner.daoxia;
        owner.yaoqing_text.setText(owner.daoxia);
        owner.dbj.setVisibility(View.VISIBLE);
        // Removing message 0 keeps the pending timeout from firing after this result has arrived.
        owner.installTimeout.removeMessages(0);
        owner.progressDialog.dismiss();
        owner.yaoqing_quren.setText("请输入正确邀请码");
        owner.yaoqing_quren.setBackgroundDrawable(DrawableUtil.createRounded(AppUtil.dp2px(20), ContextCompat.getColor(owner, R.color.app_queren_jia), ContextCompat.getColor(owner, R.color.app_queren_jia), -2));
        owner.yaoqing_xiangqing.setVisibility(View.GONE);
        AppUtil.showTip(error, owner.yaoqing_text);
    }
}
