package com.lormemex.dftb.sousuo;

import android.support.v4.widget.SwipeRefreshLayout;

/**
 * Pull-to-refresh of the Taobao results: runs the search again for the host's keyword; the
 * spinner stops when the answer comes, even an empty one.
 */
class PullRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final ComprehensiveSearchView view;

    PullRefreshListener(ComprehensiveSearchView view) {
        this.view = view;
    }

    @Override
    public void onRefresh() {
        view.applyDefaultFilters = true;
        view.refresh();
    }
}
