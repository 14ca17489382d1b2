/*
 * Watches the phone page's input field: the clear button shows once more than one character is
 * typed, and each real change copies the text into shouji and schedules message 99 on
 * countdownHandler 50 ms later.
 */
package com.lormemex.detail;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

class InviteCodeWatcher implements TextWatcher {
    final Denglushouji3 owner;
    InviteCodeWatcher(Denglushouji3 owner) { this.owner = owner; }
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (owner.yaoqing_text.getText().toString().length() > 1) { owner.yaoqing_qingchu.setVisibility(View.VISIBLE); } else { owner.yaoqing_qingchu.setVisibility(View.INVISIBLE); }
        // The equals check skips callbacks where the text did not change, so no extra message is
        // queued.
        if (!owner.shouji.equals(owner.yaoqing_text.getText().toString())) {
            owner.shouji = owner.yaoqing_text.getText().toString();
            // Remove-then-send keeps at most one pending message 99.
            owner.countdownHandler.removeMessages(99);
            owner.countdownHandler.sendEmptyMessageDelayed(99, 50);
        }
    }
    @Override
    public void afterTextChanged(Editable s) {}
}
