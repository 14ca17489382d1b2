/*
 * Runs when any message reaches this handler, including the delayed one from
 * JingpinScrollListener, and sets the owner's readyRefresh again.
 */
package com.lormemex.dftb.sousuo;

import android.os.Handler;
import android.os.Message;

class JingpinSearchHandler extends Handler {
    final ComprehensiveSearchView owner;

    JingpinSearchHandler(ComprehensiveSearchView owner) {
        this.owner = owner;
    }

    @Override
    public void dispatchMessage(Message msg) {
        super.dispatchMessage(msg);
        owner.readyRefresh = true;
    }
}
