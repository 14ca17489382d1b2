/*
 * ServiceCallback for Kefushezhi that reacts only to a pick: it hides the keyboard and copies
 * inputDialog's field text into nicknameView. The str argument is ignored, and pending or cancel
 * do nothing.
 */
package com.lormemex.detail;

import com.lormemex.banner.keshi.ServiceCallback;

class CustomerServiceCallbackListener implements ServiceCallback {
    final Kefushezhi owner;

    CustomerServiceCallbackListener(Kefushezhi activity) {
        this.owner = activity;
    }

    @Override
    public void onItemPending(String str) {
    }

    @Override
    public void onItemPicked(String str) {
        owner.hideKeyboard();
        owner.nicknameView.setText(owner.inputDialog.inputField.getText());
    }

    @Override
    public void onItemCancelled(String str) {
    }
}
