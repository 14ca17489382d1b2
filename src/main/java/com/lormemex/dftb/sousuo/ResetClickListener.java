/*
 * Click handler that scrolls rv to position 0, refreshes the owner with applyDefaultFilters
 * cleared, and hides bzd until scrolling shows it again.
 */
package com.lormemex.dftb.sousuo;

import android.view.View;

class ResetClickListener implements View.OnClickListener {
    final ComprehensiveSearchView owner;

    ResetClickListener(ComprehensiveSearchView owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.rv.scrollToPosition(0);
        owner.applyDefaultFilters = false;
        owner.refresh();
        owner.bzd.setVisibility(View.GONE);
    }
}
