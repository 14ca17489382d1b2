/*
 * Click handler for tab index 0; the index is set before updateTabs and controller.refresh so both
 * follow the new selection.
 */
package com.lormemex.banner.keshi;

import android.view.View;

class LeitabTabZeroClickListener implements View.OnClickListener {
    final Leitab owner;

    LeitabTabZeroClickListener(final Leitab owner) {
        this.owner = owner;
    }

    public void onClick(View view) {
        // 选中第一个tab并刷新
        owner.selectTab(0);
        owner.updateTabs();
       owner.controller.refresh();
    }

}
