/*
 * Handler that dispatches each message as usual, then sets the host's messageDispatched flag to
 * true; nothing here resets the flag.
 */
package com.lormemex.zsq.Jingdong;

import android.os.Handler;
import android.os.Message;

class DispatchHandler extends Handler {
    final ok京东类别 host;

    DispatchHandler(ok京东类别 host) {
        this.host = host;
    }

    @Override
    public void dispatchMessage(Message msg) {
        super.dispatchMessage(msg);
        this.host.messageDispatched = true;
    }
}
