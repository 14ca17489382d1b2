package com.lormemex.detail;

import android.view.View;

/**
 * Clears the confirm-password field of Dengluzuihou and hides its clear button.
 */
class ClearConfirmClickListener implements View.OnClickListener {
    final Dengluzuihou activity;
    ClearConfirmClickListener(Dengluzuihou a) { activity = a; }

    @Override
    public void onClick(View v) {
        activity.mima2Text.setText("");
        activity.yaoqing_qingchu2.setVisibility(View.INVISIBLE);
    }
}
