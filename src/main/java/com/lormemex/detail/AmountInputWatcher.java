/*
 * Keeps the withdrawal amount field of Wodetixian to at most two decimals as the user types, and
 * reports each real change of its text to the activity so the submit button can be re-checked.
 */
package com.lormemex.detail;

import android.text.Editable;
import android.text.TextWatcher;

import com.lormemex.zsqdlb.util.StringUtils;

/** 金额输入框中的处理，最多保留两位小数。 */
class AmountInputWatcher implements TextWatcher {
    final Wodetixian activity;

AmountInputWatcher(Wodetixian Wodetixian) {
    this.activity = Wodetixian;
}
	@Override
	public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
		String amount = activity.金额.getText().toString();
		// A leading dot is replaced by "0." with the cursor after the dot; for example ".5"
		// becomes "0." and the typed digit is dropped.
		if(amount.startsWith(".")){
			activity.金额.setText("0.");
			activity.金额.setSelection(2);
		}
		if(amount.contains(".")){
			String arr[]=StringUtils.split(amount,".");
			// A fraction longer than two characters is replaced by StringUtils.truncate(fraction,
			// 2) and the cursor is moved to the end.
			if(arr.length>1 && arr[1].length() > 2){
				String newAmount=arr[0]+"."+StringUtils.truncate(arr[1], 2);
				activity.金额.setText(newAmount);
				activity.金额.setSelection(newAmount.length());
			}
		}
		// setText above fires this watcher again, so comparing with the cached 累计金额 makes
		// setSubmitEnabled run only when the text really changed.
		if (!activity.累计金额.equals(activity.金额.getText().toString())) {
			activity.累计金额 = activity.金额.getText().toString();
			activity.setSubmitEnabled();
		}
	}
	@Override
	public void beforeTextChanged(CharSequence arg0, int arg1,int arg2, int arg3) {
	}
	@Override
	public void afterTextChanged(Editable arg0) {
	}
}
