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
		// setText also fires AmountInputWatcher, so its rules apply.
		activity.amountInput.setText(activity.moneyFormat.format(activity.balance));
		// Puts the cursor at the end.
		activity.amountInput.setSelection(activity.amountInput.getText().toString().length());
	}
}
