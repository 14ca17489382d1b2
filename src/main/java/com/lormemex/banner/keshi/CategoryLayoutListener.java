/*
 * On every global layout pass, copies HomeSecondaryView's current header height into
 * leftCategoryLayout4 through set容器高度.
 */
package com.lormemex.banner.keshi;

import android.view.ViewTreeObserver;

class CategoryLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
	final HomeSecondaryView host;

	CategoryLayoutListener(HomeSecondaryView host) {
		this.host = host;
	}

	@Override
	public void onGlobalLayout() {
		int height = host.getHeaderHeight();
		host.leftCategoryLayout4.set容器高度(height);
	}
}
