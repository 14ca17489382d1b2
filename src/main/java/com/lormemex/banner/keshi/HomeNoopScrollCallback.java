/*
 * Pager offset callback whose page-selected and offset methods both do nothing, so those events
 * are ignored.
 */
package com.lormemex.banner.keshi;

class HomeNoopScrollCallback implements BannerPager.OffsetCallback {
	final HomeFragmentView host;

	HomeNoopScrollCallback(HomeFragmentView host) {
		this.host = host;
	}

	@Override
	public void onPageSelected(int position) {
	}

	@Override
	public void onOffsetChanged(float offset, boolean isScrollingForward, int positionOffset,
				int positionOffsetPixels) {
	}
}
