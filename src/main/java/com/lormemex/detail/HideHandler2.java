/*
 * On any message, hides the owner's abc2View and logs any failure, then removes queued messages
 * with code 0 so the hide is not repeated.
 */
package com.lormemex.detail;

import android.os.Handler;
import android.os.Message;
import android.view.View;

class HideHandler2 extends Handler {
    final okxiangqingjd owner;

    HideHandler2(okxiangqingjd owner) {
        this.owner = owner;
    }

    @Override
    public void dispatchMessage(Message msg) {
        super.dispatchMessage(msg);
        try {
            owner.abc2View.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
        owner.hideHandler.removeMessages(0);
    }
}
