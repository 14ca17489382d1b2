package com.lormemex.detail;

import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.view.View;

import com.common.util.AppUtil;
import com.df.hzn.R;
import com.lormemex.zsq.net.goods.InviteCodeVerifier;
import com.lormemex.zsqdlb.util.PrefsUtil;

import org.json.JSONObject;

/**
 * Handles the verifier result and switches the screen to manual entry when verification fails.
 */
class LoginErrorCallback implements InviteCodeVerifier.InviteCodeCallback {
    final Dengluyaoqing owner;
    LoginErrorCallback(Dengluyaoqing owner) { this.owner = owner; }
    @Override
    public void onSuccess(String code, JSONObject data) {
        owner.loadingDialog.dismiss();
        PrefsUtil.putString("zhucepeizhi", "yaoping", code);
        Dengluyaoqing.saveInviteCode(PrefsUtil.getString("zhucepeizhi", "yaoping", ""));
        // On success the manual panel is hidden before Denglushouji opens with request code 602.
        owner.hiddenPanel.setVisibility(View.INVISIBLE);
        Intent intent = new Intent(owner, Denglushouji.class);
        if (owner.wangjiId != 0) { intent.putExtra("wangji", owner.wangjiId); }
        owner.startActivityForResult(intent, 602);
    }
    @Override
    public void onFailure(String error) {
        owner.loadingDialog.dismiss();
        // Clearing scanPending blocks InviteContinueClickListener until a later query succeeds.
        owner.scanPending = false;
        // shareCode is set before setText. The text watcher then sees no change and does not
        // schedule another query for the same code.
        owner.shareCode = owner.inviteCode;
        owner.inviteInput.setText(owner.inviteCode);
        owner.hiddenPanel.setVisibility(View.VISIBLE);
        owner.installTimeoutHandler.removeMessages(0);
        owner.loadingDialog.dismiss();
        // The button now asks for a valid code, and the detail area is removed from the layout.
        owner.confirmButton.setText("请输入正确邀请码");
        owner.confirmButton.setBackgroundDrawable(DrawableUtil.createRounded(AppUtil.dp2px(20), ContextCompat.getColor(owner, R.color.app_queren_jia), ContextCompat.getColor(owner, R.color.app_queren_jia), -2));
        owner.detailLayout.setVisibility(View.GONE);
        AppUtil.showTip(error, owner.inviteInput);
    }
}
