package com.lormemex.banner.keshi;

import android.content.Context;
import android.support.v7.widget.RecyclerView;

import com.lormemex.jingdong.huadong.Okjingdongrongqi2;

/**
 * The page of the category hub: a MainCategoryPage (9.9 navigation rows over one tab per
 * category) wrapped as a pager page. The page is built the first time it is loaded, so holding
 * one costs nothing until it is shown.
 */
public class CategoryPagerAdapter extends Okjingdongrongqi2 {

    MainCategoryPage categoryPage;

    public CategoryPagerAdapter(Context context) {
        super(context);
    }

    private void ensurePage() {
        if (categoryPage == null) {
            categoryPage = new MainCategoryPage(getContext());
            addView(categoryPage, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        }
    }

    @Override
    public void activate() {
        ensurePage();
    }

    /** The first call builds the page (it fills itself); later calls reload the shown tab. */
    @Override
    public void loadData() {
        if (categoryPage == null) {
            ensurePage();
        } else {
            categoryPage.reloadCurrent();
        }
    }

    @Override
    public RecyclerView getCurrentChildRecyclerView() {
        return categoryPage == null ? null : categoryPage.parentList;
    }
}
