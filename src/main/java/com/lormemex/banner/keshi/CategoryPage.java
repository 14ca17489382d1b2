package com.lormemex.banner.keshi;

import android.content.Context;

/**
 * One category tab (女装, 男装, ...) of the home tab's category pager: the category goods grid
 * with its sort bar (CategoryProductView2) for the category id.
 */
public class CategoryPage extends CategoryProductView2 {

    public CategoryPage(Context context, String cid) {
        super(context, cid);
    }

    /**
     * The page sits inside the home tab, whose own pull-to-refresh reloads it (refresh), so the
     * page's refresh gesture is switched off.
     */
    public void initView() {
        disableRefresh();
    }

    @Override
    public void refresh() {
        refreshData();
    }
}
