/*
 * Moves from the invite page to the phone-login page once an invite code has been verified.
 */
package com.lormemex.detail;

import android.content.Intent;
import android.view.View;

import com.lormemex.zsqdlb.util.PrefsUtil;

class InviteContinueClickListener implements View.OnClickListener {
    final Dengluyaoqing owner;
    InviteContinueClickListener(Dengluyaoqing owner) { this.owner = owner; }
    @Override
    public void onClick(View v) {
        // resultText stays empty until a lookup succeeds, so taps before then do nothing.
        if (owner.resultText.length() == 0) return;
        Dengluyaoqing.saveInviteCode(PrefsUtil.getString("zhucepeizhi", "yaoping", ""));
        Intent intent = new Intent(owner, Denglushouji.class);
        // wangji is forwarded only when non-zero; the result comes back under request code 602.
        if (owner.wangji != 0) { intent.putExtra("wangji", owner.wangji); }
        owner.startActivityForResult(intent, 602);
    }
}
