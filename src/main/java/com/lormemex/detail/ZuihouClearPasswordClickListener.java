package com.lormemex.detail;

import android.view.View;

/**
 * Clears the first password field of Dengluzuihou and hides its clear button.
 */
class ZuihouClearPasswordClickListener implements View.OnClickListener {
    final Dengluzuihou activity;
    ZuihouClearPasswordClickListener(Dengluzuihou a) { activity = a; }

    @Override
    public void onClick(View v) {
        activity.mimaText.setText("");
        activity.yaoqing_qingchu.setVisibility(View.INVISIBLE);
    }
}
