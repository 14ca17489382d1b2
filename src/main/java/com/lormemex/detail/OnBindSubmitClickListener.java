package com.lormemex.detail;

import android.view.View;
import android.widget.Toast;

import com.lormemex.zsq.net.goods.UserInfoEditRequest;
import com.lormemex.zsq.net.goods.UserSession;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Bind button of the Alipay page of Wodetixian: with a name, an account of 6+ characters and a
 * 4+ character code it saves the account; the offending field shakes otherwise. On success the
 * local user gets the new name and account and the withdraw page shows again.
 */
class OnBindSubmitClickListener implements View.OnClickListener, UserInfoEditRequest.UserInfoEditCallback {
    final Wodetixian activity;
    String name = "";
    String account = "";

    OnBindSubmitClickListener(Wodetixian a) { activity = a; }

    @Override
    public void onClick(View v) {
        if (!activity.setSubmitBindEnabled()) return;
        name = activity.xingming.getText().toString().trim();
        account = activity.zhifubaohao.getText().toString().trim();
        activity.helper.show();
        new UserInfoEditRequest(this).bindAlipayAccount(name, account, activity.yanzhengma.getText().toString().trim());
    }

    @Override
    public void onSuccess() {
        activity.helper.dismiss();
        try {
            JSONObject user = UserSession.loadUserJson().optJSONObject("user");
            if (user == null) user = new JSONObject();
            user.put("real_name", name);
            user.put("alipay_account", account);
            UserSession.updateUserInfo(user.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Toast.makeText(activity, "绑定成功", Toast.LENGTH_SHORT).show();
        activity.root2.setVisibility(View.GONE);
        activity.root.setVisibility(View.VISIBLE);
        activity.refreshInfo();
        activity.withdrawApi.load();
    }

    @Override
    public void onError(String msg) {
        activity.helper.dismiss();
        Toast.makeText(activity, msg.length() > 0 ? msg : "绑定失败", Toast.LENGTH_SHORT).show();
    }
}
