/*
 * Reports a price drop: sends message 0 to the fragment's delayHandler if one exists, enables
 * rewards in UserSession, then shows a notification.
 */
package com.lormemex.banner.keshi;

import com.lormemex.zsq.net.goods.UserSession;
import com.im.NotificationHelper;

class PriceDropRunnable implements Runnable {
	final HomeFragmentView.GoodsLoader tracker;

	PriceDropRunnable(HomeFragmentView.GoodsLoader tracker) {
		this.tracker = tracker;
	}

	@Override
	public void run() {
		if (tracker.fragment.delayHandler != null) {
			tracker.fragment.delayHandler.sendEmptyMessage(0);
		}
		UserSession.setRewardEnabled(true);
		NotificationHelper.show(6, "您关注的商品降价啦！", "点击查看");
	}
}
