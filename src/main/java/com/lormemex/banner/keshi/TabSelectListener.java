package com.lormemex.banner.keshi;

import com.lormemex.zsq.tab.TabBar;

class TabSelectListener implements TabBar.OnTabSelectListener
{
    final oku549au549au62a2u5217u8868u53efu89c6 owner;

    TabSelectListener(oku549au549au62a2u5217u8868u53efu89c6 flashSaleTabView)
    {
        owner = flashSaleTabView;
    }

    @Override
    public void onPageScrolled(int position)
    {
    }

    @Override
    public void onTabSelected(int position)
    {
        // itemViews must have an entry for every tab index, or the lookup throws.
        owner.itemViews.get(position).load();
    }
}
