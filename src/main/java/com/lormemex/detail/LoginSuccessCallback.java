/*
 * On a verified invite code, saves it to preferences, passes the stored value to saveInviteCode
 * and opens the phone-login page for result 602, forwarding wangji only when non-zero; on failure
 * it defers to the page's checkInvite.
 */
package com.lormemex.detail;

import android.content.Intent;

import com.lormemex.zsq.net.goods.InviteCodeVerifier;
import com.lormemex.zsqdlb.util.PrefsUtil;

import org.json.JSONObject;

class LoginSuccessCallback implements InviteCodeVerifier.InviteCodeCallback {
    final Dengluyaoqing owner;
    LoginSuccessCallback(Dengluyaoqing owner) { this.owner = owner; }
    @Override
    public void onSuccess(String code, JSONObject data) {
        owner.progressDialog.dismiss();
        PrefsUtil.putString("zhucepeizhi", "yaoping", code);
        Dengluyaoqing.saveInviteCode(PrefsUtil.getString("zhucepeizhi", "yaoping", ""));
        Intent intent = new Intent(owner, Denglushouji.class);
        if (owner.wangji != 0) { intent.putExtra("wangji", owner.wangji); }
        owner.startActivityForResult(intent, 602);
    }
    @Override
    public void onFailure(String msg) { owner.checkInvite(); }
}
