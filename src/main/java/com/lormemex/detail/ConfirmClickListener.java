package com.lormemex.detail;

import android.content.Intent;
import android.view.View;

import com.lormemex.zsqdlb.util.PrefsUtil;

/**
 * Confirm button of Dengluyaoqing2: once an invite code has been found (resultText), the code is
 * saved and Denglushouji3 opens with request 602; before that the click does nothing.
 */
class ConfirmClickListener implements View.OnClickListener {
    final Dengluyaoqing2 activity;
    ConfirmClickListener(Dengluyaoqing2 a) { activity = a; }

    @Override
    public void onClick(View v) {
        if (activity.resultText.length() == 0) return;
        Dengluyaoqing.saveInviteCode(PrefsUtil.getString("zhucepeizhi", "yaoping", ""));
        activity.startActivityForResult(new Intent(activity, Denglushouji3.class), 602);
    }
}
