package com.lormemex.banner.keshi;

/**
 * Round tabs of the flash-sale list (FlashSaleTabView): the page of the selected round loads its
 * goods.
 */
class TabSelectHandler implements com.lormemex.zsq.tab.widget.TabSelectListener {
    final FlashSaleTabView owner;

    TabSelectHandler(FlashSaleTabView owner) {
        this.owner = owner;
    }

    @Override
    public void onTabSelected(int position) {
        if (position >= 0 && position < owner.itemViews.size()) {
            owner.itemViews.get(position).firstLoad();
        }
    }
}
