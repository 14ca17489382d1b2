/*
 * Click handler that forwards the click to the owning Leitab's controller.open().
 */
package com.lormemex.banner.keshi;

import android.view.View;

class LeitabOpenClickListener implements View.OnClickListener
{
    final Leitab owner;


    LeitabOpenClickListener(final Leitab owner) {
        this.owner = owner;
    }
    
    public void onClick(View view) {
        owner.controller.open();
    }


}
