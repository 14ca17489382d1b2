/*
 * Calls Wode's update only when secondInput's text differs from the cached lastSecond. It stores
 * the new text before update runs, and callbacks that repeat unchanged text are ignored.
 */
package com.lormemex.detail;

import android.text.Editable;
import android.text.TextWatcher;

/** 副要输入字段的监听器。 */
class SecondaryFieldWatcher implements TextWatcher {
    final Wode activity;

SecondaryFieldWatcher(Wode Wode) {
    this.activity = Wode;
}

	@Override
	public void onTextChanged(CharSequence paramCharSequence, int paramInt1, int paramInt2, int paramInt3) {
			if (!activity.lastSecond.equals(activity.secondInput.getText().toString())) {
				activity.lastSecond = activity.secondInput.getText().toString();
				activity.update();
			}
	}
	@Override
	public void beforeTextChanged(CharSequence arg0, int arg1,int arg2, int arg3) {
	}
	@Override
	public void afterTextChanged(Editable arg0) {
	}
}
