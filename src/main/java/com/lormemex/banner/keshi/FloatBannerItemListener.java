package com.lormemex.banner.keshi;

import android.view.View;

/** 悬浮轮播翻页：静态图只作占位，翻页后保持隐藏 */
class FloatBannerItemListener implements BannerPager.OffsetCallback {
    final MineView owner; FloatBannerItemListener(MineView o){this.owner=o;}
    @Override public void onPageSelected(int position) {
        // The pager draws over the placeholder image, which stays INVISIBLE to keep its space.
        owner.floatBannerImage.setVisibility(View.INVISIBLE);
    }
    @Override public void onOffsetChanged(float offset, boolean isScrollingForward, int position, int positionOffsetPixels) {
    }
}
