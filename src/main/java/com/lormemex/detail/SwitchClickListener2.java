/*
 * Shows the activity switcher view through ActivitySwitcher's shared instance when the bound view
 * is tapped.
 */
package com.lormemex.detail;

import android.view.View;

import com.hitomi.aslibrary.ActivitySwitcher;

class SwitchClickListener2 implements View.OnClickListener {
    final okxiangqingjd owner;

    SwitchClickListener2(okxiangqingjd owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        ActivitySwitcher.getInstance().showSwitch();
    }
}
