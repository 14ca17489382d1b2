package com.lormemex.detail;

import com.lormemex.zsq.net.goods.BalanceRequest;
import com.lormemex.zsq.net.goods.UserSession;

class RefreshCallback3 implements BalanceRequest.LoginCallback {
    final Wodetixian activity;

RefreshCallback3(Wodetixian Wodetixian) {
    this.activity = Wodetixian;
}

	/**
	 * User info is stored only on success.
	 */
	@Override
	public void onResult(boolean success, String info) {
		if (success) {
			UserSession.updateUserInfo(info);
			activity.refreshInfo();
		}
	}

	@Override
	public void onResult(boolean success, int reason) {
		// Refreshes after any result, successful or not.
		activity.refreshInfo();
	}
}
