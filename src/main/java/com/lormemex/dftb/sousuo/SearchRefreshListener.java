/*
 * Turns a swipe-to-refresh gesture into a refresh of the owner with applyDefaultFilters set,
 * whereas ResetClickListener clears that flag first.
 */
package com.lormemex.dftb.sousuo;

import android.support.v4.widget.SwipeRefreshLayout;

class SearchRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final ComprehensiveSearchView owner;

    SearchRefreshListener(ComprehensiveSearchView owner) {
        this.owner = owner;
    }

    @Override
    public void onRefresh() {
        owner.applyDefaultFilters = true;
        owner.refresh();
    }
}
