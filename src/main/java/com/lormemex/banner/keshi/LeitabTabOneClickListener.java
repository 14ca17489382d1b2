/*
 * Click handler for tab index 1; selectTab runs first so updateTabs and controller.refresh both
 * see the new selection.
 */
package com.lormemex.banner.keshi;

import android.view.View;

class LeitabTabOneClickListener implements View.OnClickListener
{
    final Leitab owner;


    LeitabTabOneClickListener(final Leitab owner) {
        this.owner = owner;
    }
    
    public void onClick(View v) {

        owner.selectTab(1);
        owner.updateTabs();
        owner.controller.refresh();
    }



}
