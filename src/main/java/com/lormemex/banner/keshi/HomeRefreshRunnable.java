/*
 * Turns on the refresh spinner, then reloads banner ads, prepares ad parameters through rne and
 * reloads categoryHolder's current child.
 */
package com.lormemex.banner.keshi;

class HomeRefreshRunnable implements Runnable {
	final HomeFragmentView host;

	HomeRefreshRunnable(HomeFragmentView host) {
		this.host = host;
	}

	@Override
	public void run() {
		host.refreshLayout.setRefreshing(true);
		host.hengxiangbannerdata.loadAds();
		host.rne.prepareAdParams();
		host.pinlei1xiangxi.categoryHolder.getCurrentChild().reload();
	}
}
