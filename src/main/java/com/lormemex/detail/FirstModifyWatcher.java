/*
 * Watches Wodetixian's xingming field. Only when its text differs from the cached 累计姓名 does it
 * store the new text and call yanzhengmabianse, so repeated callbacks with unchanged text do
 * nothing.
 */
package com.lormemex.detail;

import android.text.Editable;
import android.text.TextWatcher;

class FirstModifyWatcher implements TextWatcher {
    final Wodetixian activity;

FirstModifyWatcher(Wodetixian Wodetixian) {
    this.activity = Wodetixian;
}

	@Override
	public void onTextChanged(CharSequence paramCharSequence, int paramInt1, int paramInt2, int paramInt3) {
			if (!activity.累计姓名.equals(activity.xingming.getText().toString())) {
				activity.累计姓名 = activity.xingming.getText().toString();
					activity.yanzhengmabianse();
			}
	}
	@Override
	public void beforeTextChanged(CharSequence arg0, int arg1,int arg2, int arg3) {
	}
	@Override
	public void afterTextChanged(Editable arg0) {
	}
}
