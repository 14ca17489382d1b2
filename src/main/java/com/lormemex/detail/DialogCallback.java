package com.lormemex.detail;

/**
 * When a ChoiceListener dialog is confirmed, runs Zhuye's subscriptionChecker check; cancel does
 * nothing, and the index is ignored on both paths.
 */
class DialogCallback implements com.lormemex.zsq.duihua.ChoiceListener {
    final Zhuye homeActivity;

    DialogCallback(Zhuye homeActivity) {
        this.homeActivity = homeActivity;
    }

    @Override
    public void onConfirm(int index) {
        homeActivity.subscriptionChecker.check();
    }

    @Override
    public void onCancel(int index) {
    }
}
