/*
 * On each global layout, sets the category pager's height to the header height minus 38 dp,
 * converted to pixels by AppUtil.dpToPx.
 */
package com.lormemex.banner.keshi;

import android.view.ViewTreeObserver;

import com.common.util.AppUtil;

class HomeLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
	final HomeFragmentView host;

	HomeLayoutListener(HomeFragmentView host) {
		this.host = host;
	}

	@Override
	public void onGlobalLayout() {
		int height = host.getHeaderHeight() - AppUtil.dpToPx(38);
		host.pinlei1xiangxi.categoryHolder.setPagerHeight(height);
	}
}
