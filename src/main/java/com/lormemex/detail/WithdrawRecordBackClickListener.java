/*
 * Back button handler for the Wodetixianjilu withdraw record screen; a tap finishes that activity,
 * as the other back listeners do for their screens.
 */
package com.lormemex.detail;

import android.view.View;

    class WithdrawRecordBackClickListener implements View.OnClickListener {
        final Wodetixianjilu withdrawRecordActivity;

        WithdrawRecordBackClickListener(Wodetixianjilu withdrawRecordActivity) {
            this.withdrawRecordActivity = withdrawRecordActivity;
        }

        @Override
        public void onClick(View view) {
            withdrawRecordActivity.finish();
        }
    }
