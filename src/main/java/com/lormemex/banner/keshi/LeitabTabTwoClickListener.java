/*
 * Click handler for tab index 2; selectTab runs first so updateTabs and controller.refresh both
 * see the new selection.
 */
package com.lormemex.banner.keshi;

import android.view.View;

class LeitabTabTwoClickListener implements View.OnClickListener
{
    final Leitab owner;

    LeitabTabTwoClickListener(final Leitab owner) {
        this.owner = owner;
    }

    public void onClick(View v) {

        owner.selectTab(2);
        owner.updateTabs();
        owner.controller.refresh();
    }


}
