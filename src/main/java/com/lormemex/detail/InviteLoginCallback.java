/*
 * Handles the invite-code check on the second invite page: success saves the code in the
 * zhucepeizhi preferences, passes the stored value to saveInviteCode and opens the phone page for
 * result 602; failure runs the page's checkInvite.
 */
package com.lormemex.detail;

import android.content.Intent;

import com.lormemex.zsq.net.goods.InviteCodeVerifier;
import com.lormemex.zsqdlb.util.PrefsUtil;

import org.json.JSONObject;

class InviteLoginCallback implements InviteCodeVerifier.InviteCodeCallback {
    final Dengluyaoqing2 owner;
    InviteLoginCallback(Dengluyaoqing2 owner) { this.owner = owner; }
    @Override
    public void onSuccess(String code, JSONObject data) {
        owner.progressDialog.dismiss();
        PrefsUtil.putString("zhucepeizhi", "yaoping", code);
        // Reads the value back from preferences, so saveInviteCode gets exactly what was just
        // stored.
        Dengluyaoqing.saveInviteCode(PrefsUtil.getString("zhucepeizhi", "yaoping", ""));
        Intent intent = new Intent(owner, Denglushouji3.class);
        owner.startActivityForResult(intent, 602);
    }
    @Override
    public void onFailure(String msg) { owner.checkInvite(); }
}
