package com.lormemex.detail;

import android.view.View;

/**
 * Account row of Wodetixian: opens the bind/modify Alipay page filled with the saved account.
 */
class ZhanghaoOnclick implements View.OnClickListener {
    final Wodetixian activity;
    ZhanghaoOnclick(Wodetixian a) { activity = a; }

    @Override
    public void onClick(View v) {
        activity.initBindView2();
        activity.root.setVisibility(View.GONE);
        activity.root2.setVisibility(View.VISIBLE);
    }
}
