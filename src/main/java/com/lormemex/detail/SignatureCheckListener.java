package com.lormemex.detail;

import android.view.View;

import com.lormemex.zsqdlb.util.PrefsUtil;

/**
 * The "add my signature" box: keeps the choice (read back under the same key when the screen
 * opens) and rebuilds the copy, which then ends with the app and invite-code line or not.
 */
class SignatureCheckListener implements View.OnClickListener {
    final Shengcheng owner;

    SignatureCheckListener(Shengcheng owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        PrefsUtil.putBoolean("peizhi", "", owner.checkBox.isChecked());
        owner.setWenanText(owner.wai_xiao);
    }
}
