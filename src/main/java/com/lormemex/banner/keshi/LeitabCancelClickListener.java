/*
 * Cancel button handler that forwards the click to the owning Leitab's controller.cancel().
 */
package com.lormemex.banner.keshi;

import android.view.View;

class LeitabCancelClickListener implements View.OnClickListener
{
    final Leitab owner;


    LeitabCancelClickListener(final Leitab owner) {
        this.owner = owner;
    }
    
    public void onClick(View view) {
        owner.controller.cancel();
    }

}
