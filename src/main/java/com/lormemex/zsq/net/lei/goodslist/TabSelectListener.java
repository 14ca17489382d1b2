package com.lormemex.zsq.net.lei.goodslist;

/**
 * A brand-sale tab became current: its page loads the first time it is shown.
 */
class TabSelectListener implements com.lormemex.zsq.tab.widget.TabSelectListener {
    final BrandTabLayout owner;

    TabSelectListener(BrandTabLayout layout) {
        this.owner = layout;
    }

    @Override
    public void onTabSelected(int position) {
        owner.pageViews.get(position).firstLoad();
    }
}
