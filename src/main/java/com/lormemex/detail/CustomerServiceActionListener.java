/*
 * Click handler that forwards every click to the owning Kefushezhi activity's pickImage method.
 */
package com.lormemex.detail;

import android.view.View;

class CustomerServiceActionListener implements View.OnClickListener {
    final Kefushezhi owner;

    CustomerServiceActionListener(Kefushezhi activity) {
        this.owner = activity;
    }

    @Override
    public void onClick(View v) {
        owner.pickImage();
    }
}
