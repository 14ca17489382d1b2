/*
 * Passes the pager's page-selected and offset events straight on to host.bannerListener, with
 * onOffsetChanged mapped to onPageScrolled and all arguments unchanged.
 */
package com.lormemex.banner.keshi;

class HomeForwardCallback implements BannerPager.OffsetCallback {
	final HomeFragmentView host;

	HomeForwardCallback(HomeFragmentView host) {
		this.host = host;
	}

	@Override
	public void onPageSelected(int position) {
		host.bannerListener.onPageSelected(position);
	}

	@Override
	public void onOffsetChanged(float offset, boolean isScrollingForward, int positionOffset,
			int positionOffsetPixels) {
		host.bannerListener.onPageScrolled(offset, isScrollingForward, positionOffset,
				positionOffsetPixels);
	}
}
