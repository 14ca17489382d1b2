/*
 * Click handler that closes the owning Kefushezhi activity by calling finish on each click.
 */
package com.lormemex.detail;

import android.view.View;

class CustomerServiceFinishListener implements View.OnClickListener {
    final Kefushezhi owner;

    CustomerServiceFinishListener(Kefushezhi activity) {
        this.owner = activity;
    }

    @Override
    public void onClick(View v) {
        owner.finish();
    }
}
