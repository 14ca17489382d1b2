package com.lormemex.detail;

import com.lormemex.zsq.duihua.DialogButtonListener;

/**
 * "初始化" confirmation of settings: confirming clears the app's data in the background
 * (SettingsTask) and then restarts the app; cancelling does nothing.
 */
class ResetDialogCallback implements DialogButtonListener {
    final MainActivity activity;
    ResetDialogCallback(MainActivity a) { activity = a; }

    @Override
    public void onPositiveClick(int button) {
        activity.optionPopup.show();
        activity.startTask("");
    }

    @Override
    public void onNegativeClick(int button) {
    }
}
