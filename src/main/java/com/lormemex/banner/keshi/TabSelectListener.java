/*
 * Selecting a FlashSaleTabView tab calls load on that tab's item view, so a tab's content loads
 * when it is chosen; page-scroll events are ignored.
 */
package com.lormemex.banner.keshi;


class TabSelectListener implements com.lormemex.zsq.tab.widget.TabSelectListener
{
    final FlashSaleTabView owner;

    TabSelectListener(FlashSaleTabView flashSaleTabView)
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
        owner.itemViews.get(position).load();
    }
}
