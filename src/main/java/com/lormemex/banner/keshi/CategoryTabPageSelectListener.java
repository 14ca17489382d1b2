package com.lormemex.banner.keshi;

import com.lormemex.zsq.tab.widget.TabSelectListener;

/**
 * Sub-tabs of a 9.9 category: the selected page is recorded and activated, which builds and
 * loads it the first time (only page 0 is activated up front).
 */
class CategoryTabPageSelectListener implements TabSelectListener {
    final CategoryTabPage owner;

    CategoryTabPageSelectListener(CategoryTabPage owner) {
        this.owner = owner;
    }

    @Override
    public void onTabUnselected(int oldIdx) {
    }

    @Override
    public void onTabSelected(int newIdx) {
        owner.selectedIndex = newIdx;
        if (newIdx >= 0 && newIdx < owner.pages.size()) {
            owner.pages.get(newIdx).activate();
        }
    }
}
