/*
 * Click handler that asks the shared ActivitySwitcher instance to show its activity switch view.
 */
package com.lormemex.detail;

import android.view.View;

import com.hitomi.aslibrary.ActivitySwitcher;

class SwitchClickListener3 implements View.OnClickListener {
    final okxiangqingpdd owner;
    SwitchClickListener3(okxiangqingpdd activity) {
        this.owner = activity;
    }

    public void onClick(View v) {
        ActivitySwitcher.getInstance().showSwitch();
    }
}
