/*
 * Click handler that forwards every click to the owning Kefushezhi activity's showInputDialog
 * method.
 */
package com.lormemex.detail;

import android.view.View;

class CustomerServiceSubmitListener implements View.OnClickListener {
    final Kefushezhi owner;

    CustomerServiceSubmitListener(Kefushezhi activity) {
        this.owner = activity;
    }

    @Override
    public void onClick(View v) {
        owner.showInputDialog();
    }
}
