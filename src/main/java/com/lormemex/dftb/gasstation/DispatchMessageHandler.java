/*
 * Handler tied to one OilOrderListView: after each message is dispatched normally, it sets that
 * list's firstPage flag back to true.
 */
package com.lormemex.dftb.gasstation;

import android.os.Handler;
import android.os.Message;

class DispatchMessageHandler extends Handler {
    final OilOrderListView owner;
    DispatchMessageHandler(OilOrderListView owner1){owner = owner1;}
    @Override
    public void dispatchMessage(Message msg) {
        super.dispatchMessage(msg);
        owner.firstPage = true;
    }
}
