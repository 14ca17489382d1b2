/*
 * Click handler that closes the owning Aativitysdyh activity by calling finish on each click.
 */
package com.lormemex.detail;

import android.view.View;

class DetailFinishListener implements View.OnClickListener {
    final Aativitysdyh owner;

    DetailFinishListener(Aativitysdyh activity) {
        this.owner = activity;
    }

    @Override
    public void onClick(View v) {
        owner.finish();
    }
}
