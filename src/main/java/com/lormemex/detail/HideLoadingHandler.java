/*
 * On any message, hides the owner's placeholder view and only prints any exception from that step.
 * It then removes pending message 0 from the owner's delayHandler.
 */
package com.lormemex.detail;

import android.os.Handler;
import android.os.Message;
import android.view.View;

class HideLoadingHandler extends Handler {
    final okxiangqingpdd owner;
    HideLoadingHandler(okxiangqingpdd activity) {
        this.owner = activity;
    }

    public void dispatchMessage(Message msg) {
        super.dispatchMessage(msg);
        try {
            owner.placeholderView.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
        owner.delayHandler.removeMessages(0);
    }
}
