/*
 * Handles Wodetixian's balance refresh. On success with info, it stores the info in UserSession
 * and then redraws with refreshInfo. A failed result with info leaves the screen unchanged.
 */
package com.lormemex.detail;

import com.lormemex.zsq.net.goods.BalanceRequest;
import com.lormemex.zsq.net.goods.UserSession;

class RefreshCallback3 implements BalanceRequest.LoginCallback {
    final Wodetixian activity;

RefreshCallback3(Wodetixian Wodetixian) {
    this.activity = Wodetixian;
}

	@Override
	public void onResult(boolean success, String info) {
		if (success) {
			UserSession.updateUserInfo(info);
			activity.refreshInfo();
		}
	}

	@Override
	public void onResult(boolean success, int reason) {
		// Refreshes after any result, successful or not; 116 means the login has expired.
		if (reason == 116) {
			android.widget.Toast.makeText(activity, "登录已失效，请重新登录", android.widget.Toast.LENGTH_SHORT).show();
		}
		activity.refreshInfo();
	}
}
