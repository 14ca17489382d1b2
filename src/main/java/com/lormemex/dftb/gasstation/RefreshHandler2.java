/*
 * Handler that, after the normal dispatch of each message, sets activity.initialState to true; the
 * no-argument constructor binds it to the Looper of the thread that creates it.
 */
package com.lormemex.dftb.gasstation;

import android.os.Handler;
import android.os.Message;

class RefreshHandler2 extends Handler {
    final OilPriceView activity;


    RefreshHandler2(OilPriceView activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void dispatchMessage(Message msg) {
        super.dispatchMessage(msg);
        activity.initialState = true;
    }
}
