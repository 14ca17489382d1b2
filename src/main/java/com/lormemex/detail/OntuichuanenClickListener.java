package com.lormemex.detail;

import android.view.View;

/**
 * Back arrow of Wodeyaoqing: closes the screen.
 */
class OntuichuanenClickListener implements View.OnClickListener {
    final Wodeyaoqing activity;
    OntuichuanenClickListener(Wodeyaoqing a) { activity = a; }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
