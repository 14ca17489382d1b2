/*
 * Finishes the binding flow after ModifyCallback's BalanceRequest. A result with info always
 * dismisses the progress helper, and on success it switches from root2 back to root, stores the
 * info and redraws. A result with a reason code only redraws and leaves the helper showing.
 */
package com.lormemex.detail;

import android.view.View;

import com.lormemex.zsq.net.goods.BalanceRequest;
import com.lormemex.zsq.net.goods.UserSession;

class UserInfoCallback implements BalanceRequest.LoginCallback {
	final ModifyCallback callback;
	UserInfoCallback(ModifyCallback callback) {
		this.callback = callback;
	}

	@Override
	public void onResult(boolean success, int reason) {
		callback.callback.activity.refreshInfo();
	}

	@Override
	public void onResult(boolean success, String info) {
		callback.callback.activity.helper.dismiss();
		if(success){
			callback.callback.activity.root2.setVisibility(View.GONE);
			callback.callback.activity.root.setVisibility(View.VISIBLE);
			UserSession.updateUserInfo(info);
			callback.callback.activity.refreshInfo();
		}
	}
}
