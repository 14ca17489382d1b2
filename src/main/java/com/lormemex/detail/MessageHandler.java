/*
 * Handler for okxiangqingjd whose dispatch adds nothing to the default Handler behaviour.
 */
package com.lormemex.detail;

import android.os.Handler;
import android.os.Message;

class MessageHandler extends Handler {
    final okxiangqingjd owner;
    MessageHandler(okxiangqingjd activity) {
        this.owner = activity;
    }

    public void dispatchMessage(Message msg) {
        super.dispatchMessage(msg);
    }
}
