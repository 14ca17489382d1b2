/*
 * Pull-to-refresh hook: each swipe-down refresh calls host.refreshData().
 */
package com.lormemex.banner.keshi;

import android.support.v4.widget.SwipeRefreshLayout;

class HomeRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
	final HomeFragmentView host;

	HomeRefreshListener(HomeFragmentView host) {
		this.host = host;
	}

	@Override
	public void onRefresh() {
		host.refreshData();
	}
}
