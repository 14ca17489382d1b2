/*
 * Bound to an okxiangqing page, this handler only passes messages to the default Handler dispatch
 * and adds no behaviour.
 */
package com.lormemex.detail;

import android.os.Handler;
import android.os.Message;

class IdleHandler extends Handler {
    final okxiangqing owner;

    IdleHandler(okxiangqing owner) {
        this.owner = owner;
    }

    @Override
    public void dispatchMessage(Message msg) {
        super.dispatchMessage(msg);
    }
}
