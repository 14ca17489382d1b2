/*
 * Handler that runs the default dispatch and then hands every message, whatever its what, to a
 * CustomerServiceResultRunnable run on the Kefushezhi UI thread.
 */
package com.lormemex.detail;

import android.os.Handler;
import android.os.Message;

class CustomerServiceHandler extends Handler {
    final Kefushezhi owner;

    CustomerServiceHandler(Kefushezhi activity) {
        this.owner = activity;
    }

    @Override
    public void dispatchMessage(Message msg) {
        super.dispatchMessage(msg);
        owner.runOnUiThread(new CustomerServiceResultRunnable(this, msg));
    }
}
