/*
 * Handler whose every dispatched message, after the superclass has handled it, reloads the owner's
 * first page of orders, unless the inherited activity field is null.
 */
package com.lormemex.dftb.gasstation;

import android.app.Activity;
import android.os.Message;

import com.lormemex.banner.keshi.ActivityHandler;

class RefreshHandler extends ActivityHandler {
    final OilOrderListView owner;

    RefreshHandler(OilOrderListView owner, Activity activity) {
        super(activity);
        this.owner=owner;
    }

    @Override
    public void dispatchMessage(Message msg) {
        super.dispatchMessage(msg);
        // A null activity skips the reload.
        if (activity == null) {
            return;
        }
        owner.orderLoader.loadFirstPage();
    }
}
