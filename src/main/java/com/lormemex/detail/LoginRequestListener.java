package com.lormemex.detail;

import android.content.Intent;

/**
 * Answers MineView's action by opening Denglu from Zhuye for a result with request code 601, which
 * Zhuye's result handling receives when Denglu returns.
 */
class LoginRequestListener implements com.lormemex.banner.keshi.MineView.MineListener {
    final Zhuye homeActivity;

    LoginRequestListener(Zhuye homeActivity) {
        this.homeActivity = homeActivity;
    }

    @Override
    public void onAction() {
        Intent intent = new Intent(homeActivity, com.lormemex.detail.Denglu.class);
        homeActivity.startActivityForResult(intent, 601);
    }
}
