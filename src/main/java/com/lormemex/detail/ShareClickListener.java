package com.lormemex.detail;

import android.view.View;

import com.common.util.AppUtil;
import com.lormemex.zsq.net.goods.UserSession;

class ShareClickListener implements View.OnClickListener {

	final Liulanqi browser;

	ShareClickListener(Liulanqi browser) {
		this.browser = browser;
	}

	@Override
	public void onClick(View v) {
		// 仅对指定账号生效
		if (UserSession.getNicknameOrPhone().equals("123456789")) {

			AppUtil.openUrlInApp(browser.webView.getUrl()
					.toString());
			AppUtil.openUrl(browser.webView.getUrl()
					.toString());
		}
	}
}
