package com.lormemex.banner.keshi;

import android.view.ViewTreeObserver;

import com.common.util.AppUtil;

/**
 * On every layout pass the sub-page holder gets the page's height less the 39dp tab strip, so a
 * sub-page fills the screen once the header rows have scrolled away.
 */
class MainPageLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final MainCategoryPage owner;

    MainPageLayoutListener(MainCategoryPage owner) {
        this.owner = owner;
    }

    @Override
    public void onGlobalLayout() {
        int height = owner.getHeight() - AppUtil.dp2px(39);
        owner.adapter.pageHolder.set容器高度(height);
    }
}
