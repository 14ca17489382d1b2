/*
 * Debounces typing in the invite-code field: when the field holds more than five characters and
 * differs from the stored code, it stores the text and schedules message 99 on uiHandler 800 ms
 * later.
 */
package com.lormemex.detail;

import android.text.Editable;
import android.text.TextWatcher;

class InviteCodeTextWatcher implements TextWatcher {
    final Dengluyaoqing owner;
    InviteCodeTextWatcher(Dengluyaoqing owner) { this.owner = owner; }
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (owner.yaoqing_text.getText().toString().length() > 5 && !owner.yaoqingma.equals(owner.yaoqing_text.getText().toString())) {
            owner.yaoqingma = owner.yaoqing_text.getText().toString();
            // Removing the pending message first means fast typing restarts the wait, so only the
            // last edit within 800 ms starts a lookup.
            owner.uiHandler.removeMessages(99);
            owner.uiHandler.sendEmptyMessageDelayed(99, 800);
        }
    }
    @Override
    public void afterTextChanged(Editable s) {}
}
