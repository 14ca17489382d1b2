package com.lormemex.banner.keshi;

import android.view.View;

/**
 * The sort bars of the category goods grid (the fixed one and the one in the list header): a
 * new sort or filter reloads the first page; while the filter panel is open the cover lies over
 * the list, and a search owner hears that the panel opened or closed.
 */
class CategoryTabSelectListener implements Leitab.OnLeibieListener {
    final CategoryProductView2 owner;

    CategoryTabSelectListener(CategoryProductView2 owner) {
        this.owner = owner;
    }

    @Override
    public void refresh() {
        owner.refreshLayout.setRefreshing(true);
        owner.refreshData();
    }

    @Override
    public void open() {
        owner.coverView.setVisibility(View.VISIBLE);
        if (owner.searchListener != null) {
            owner.searchListener.onSearchStateChanged(true);
        }
    }

    @Override
    public void confirm() {
        close();
        refresh();
    }

    @Override
    public void cancel() {
        close();
    }

    @Override
    public void reset() {
        close();
        refresh();
    }

    private void close() {
        owner.coverView.setVisibility(View.GONE);
        if (owner.searchListener != null) {
            owner.searchListener.onSearchStateChanged(false);
        }
    }
}
