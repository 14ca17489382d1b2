package com.lormemex.zsq.pinduoduo;

/**
 * A PDD list's sort bars (the one at the top and the one in the list header) share this: a new
 * order on either is copied to the other, then the list reloads in it.
 */
class CategoryTabListener implements Leitab.OnCategoryListener {
    final GoodsListView owner;

    CategoryTabListener(GoodsListView owner) {
        this.owner = owner;
    }

    @Override
    public void onCategoryChanged(Leitab source) {
        if (source == owner.categoryTab) {
            owner.headerTab.copySort(source);
        } else if (owner.categoryTab != null) {
            owner.categoryTab.copySort(source);
        }
        onCategoryChanged();
    }

    @Override
    public void onCategoryChanged() {
        owner.refreshLayout.setRefreshing(true);
        owner.refreshTabs();
    }
}
