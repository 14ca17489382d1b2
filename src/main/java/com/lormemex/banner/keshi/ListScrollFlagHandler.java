/*
 * Any dispatched message sets host.autoLoad true; ListPagingScrollListener clears it on each
 * scroll and re-posts message 0 after 50 ms.
 */
package com.lormemex.banner.keshi;

import android.os.Handler;
import android.os.Message;

class ListScrollFlagHandler extends Handler {
	final CategoryListView host;

	ListScrollFlagHandler(CategoryListView host) {
		this.host = host;
	}

	@Override
	public void dispatchMessage(Message msg) {
		super.dispatchMessage(msg);
		host.autoLoad = true;
	}
}
