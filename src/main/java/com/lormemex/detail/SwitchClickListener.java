package com.lormemex.detail;

import android.view.View;

/**
 * A tap asks the ActivitySwitcher singleton to show its switcher, regardless of which okxiangqing
 * screen holds this listener.
 */
class SwitchClickListener implements View.OnClickListener {
    final okxiangqing detailActivity;

    SwitchClickListener(okxiangqing detailActivity) {
        this.detailActivity = detailActivity;
    }

    @Override
    public void onClick(View view) {
        com.hitomi.aslibrary.ActivitySwitcher.getInstance().showSwitch();
    }
}
