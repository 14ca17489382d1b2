/*
 * Fills the amount field with the whole cash balance, formatted by the activity's df, and puts the
 * cursor after the last character so typing continues at the end.
 */
package com.lormemex.detail;

import android.view.View;

/** 填入可用余额。 */
class FillAmountClickListener implements View.OnClickListener {
    final Wodetixian activity;

FillAmountClickListener(Wodetixian Wodetixian) {
    this.activity = Wodetixian;
}

	@Override
	public void onClick(View v) {
		activity.金额.setText(activity.df.format(activity.cashBalance));
		activity.金额.setSelection(activity.金额.getText().toString().length());
	}
}
