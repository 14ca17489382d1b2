package com.lormemex.detail;

import android.content.Intent;
import android.view.View;

/**
 * "提现记录" of Wodetixian: opens the withdrawal history.
 */
class OnGengduoClickListener implements View.OnClickListener {
    final Wodetixian activity;
    OnGengduoClickListener(Wodetixian a) { activity = a; }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(activity, Wodetixianjilu.class));
    }
}
