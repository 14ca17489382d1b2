/*
 * Click handler that forwards every click to the owning Kefushezhi activity's uploadImage method.
 */
package com.lormemex.detail;

import android.view.View;

class CustomerServiceRefreshListener implements View.OnClickListener {
    final Kefushezhi owner;

    CustomerServiceRefreshListener(Kefushezhi activity) {
        this.owner = activity;
    }

    @Override
    public void onClick(View v) {
        owner.uploadImage();
    }
}
