/*
 * Click handler for tab index 3; the index is set before updateTabs and controller.refresh so both
 * follow the new selection.
 */
package com.lormemex.banner.keshi;

import android.view.View;

class LeitabTabThreeClickListener implements View.OnClickListener {
    final Leitab owner;

    LeitabTabThreeClickListener(final Leitab owner) {
        this.owner = owner;
    }
    
    public void onClick(View v) {
        owner.selectTab(3);
        owner.updateTabs();
        owner.controller.refresh();
    }


}
