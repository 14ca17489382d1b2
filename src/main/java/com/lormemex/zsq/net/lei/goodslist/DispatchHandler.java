/*
 * Handler that, after normal dispatch, sets firstPage on the owning ProductListPage back to true
 * for every message.
 */
package com.lormemex.zsq.net.lei.goodslist;

import android.os.Handler;
import android.os.Message;

// 辅助类：处理消息
class DispatchHandler extends Handler {
	final ProductListPage owner;

	DispatchHandler(ProductListPage owner) {
		super();
		this.owner = owner;
	}

	@Override
	public void dispatchMessage(Message msg) {
		super.dispatchMessage(msg);

		owner.firstPage = true;
	}
}
