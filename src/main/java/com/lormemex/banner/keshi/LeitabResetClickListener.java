/*
 * Reset button handler that forwards the click to the owning Leitab's controller.reset().
 */
package com.lormemex.banner.keshi;

import android.view.View;

class LeitabResetClickListener implements View.OnClickListener {

    final Leitab owner;

    LeitabResetClickListener(final Leitab owner)
    {
        this.owner = owner;
    }

    public void onClick(View view) {
        owner.controller.reset();
    }

}
