/*
 * Builds the layout of FlashSaleTabView once DongDongGoodsLoader delivers its tab list. It clears
 * the view, sizes each item from the screen width, stacks a tab strip above a pager area, then
 * hands the tabs to setItems. The cursor and paged callbacks are left empty.
 */
package com.lormemex.banner.keshi;

import android.app.Activity;
import android.widget.LinearLayout;

import org.json.JSONArray;

import com.common.util.AppUtil;
import com.lormemex.zsq.net.lei.goodslist.DongDongGoodsLoader;

class ListLayoutCallback implements DongDongGoodsLoader.Callback2
{
    final FlashSaleTabView owner;

    ListLayoutCallback(FlashSaleTabView flashSaleTabView)
    {
        owner = flashSaleTabView;
    }

    @Override
    public void onItemsWithCursor(JSONArray goods, String nextCursor)
    {
    }

    @Override
    public void onItems(JSONArray tabs)
    {
        owner.removeAllViews();
        int width = AppUtil.getScreenWidth((Activity)owner.context);
        // Three items share the width left after scaleSize(65): on a 1080 px screen, if
        // scaleSize(65) returns 65, each item is (1080 - 65) / 3 = 338 px wide, and its height
        // adds scaleSize(55).
        owner.itemWidth = (width - AppUtil.scaleSize(65)) / 3;
        owner.itemHeight = AppUtil.scaleSize(55) + owner.itemWidth;
        owner.topContainer = new LinearLayout(owner.context);
        owner.topContainer.setOrientation(LinearLayout.VERTICAL);
        owner.tabContainer = new LinearLayout(owner.context);
        owner.tabContainer.setOrientation(LinearLayout.VERTICAL);
        owner.pagerContainer = new LinearLayout(owner.context);
        owner.pagerContainer.setOrientation(LinearLayout.VERTICAL);
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT; the pager row is one item tall plus
        // scaleSize(15).
        owner.topContainer.addView(owner.tabContainer, -1, AppUtil.scaleSize(50));
        owner.topContainer.addView(owner.pagerContainer, -1, owner.itemHeight + AppUtil.scaleSize(15));
        owner.addView(owner.topContainer, -1, -2);
        owner.setItems(tabs);
    }

    @Override
    public void onItemsPaged(JSONArray goods, String nextCursor, int pageNumber)
    {
    }
}
