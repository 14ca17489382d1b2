/*
 * Permission result callback that calls startLocating on the OilPriceView when a result arrives;
 * onResult takes no arguments, so it cannot tell outcomes apart.
 */
package com.lormemex.dftb.gasstation;

import com.lormemex.detail.PermissionHelper2;

class ReloadCallback implements PermissionHelper2.ResultCallback {
    final OilPriceView activity;


    ReloadCallback(OilPriceView activity) {
        this.activity = activity;
    }

    @Override
    public void onResult() {
        activity.startLocating();
    }
}
