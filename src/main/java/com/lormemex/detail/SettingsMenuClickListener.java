/*
 * Tap handler for Nianzhanpeizhi that calls 弹出设置检查菜单 with the activity's anchorView, not the view
 * that was tapped.
 */
package com.lormemex.detail;

import android.view.View;

class SettingsMenuClickListener implements View.OnClickListener {
    final Nianzhanpeizhi activity;

    SettingsMenuClickListener(Nianzhanpeizhi nianzhanpeizhi) {
        this.activity = nianzhanpeizhi;
    }

    @Override
    public void onClick(View view) {
        activity.弹出设置检查菜单(activity.anchorView);
    }
}
