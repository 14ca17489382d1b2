package com.lormemex.detail;

import android.view.View;

import java.text.DecimalFormat;

/**
 * "全部" of Wodetixian: fills in the whole withdrawable balance.
 */
class OnQuebuClickListener implements View.OnClickListener {
    final Wodetixian activity;
    OnQuebuClickListener(Wodetixian a) { activity = a; }

    @Override
    public void onClick(View v) {
        DecimalFormat format = activity.df != null ? activity.df : new DecimalFormat("#0.00");
        activity.金额.setText(format.format(activity.cashBalance));
        activity.金额.setSelection(activity.金额.length());
    }
}
