/*
 * Layout listener that sizes the discover page's category holder to the list height minus 38 dp,
 * recalculated on every global layout pass.
 */
package com.lormemex.banner.keshi;

import android.view.ViewTreeObserver;

import com.common.util.AppUtil;

class HeightLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final ok新发现 discoverPage;

    HeightLayoutListener(ok新发现 discoverPage) {
        this.discoverPage = discoverPage;
    }

    @Override
    public void onGlobalLayout() {
        int h = discoverPage.getListHeight();
        h = h - AppUtil.dpValue(38);
        discoverPage.categoryHolder.set容器高度(h);
    }
}
