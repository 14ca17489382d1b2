package com.lormemex.detail;

import android.view.View;

import com.common.util.AppUtil;
import com.lormemex.zsq.net.goods.UserSession;

class ShareClickListener implements View.OnClickListener {

	final Liulanqi browser;
	final okxiangqing detailOwner;

	ShareClickListener(Liulanqi browser) {
		this.browser = browser;
		this.detailOwner = null;
	}

	/** The share button of the Taobao detail page: gets the share link, then the share poster. */
	ShareClickListener(okxiangqing owner) {
		this.browser = null;
		this.detailOwner = owner;
	}

	@Override
	public void onClick(View v) {
		if (detailOwner != null) {
			detailOwner.buyNow();
			return;
		}
		// 仅对指定账号生效
		if (UserSession.getNicknameOrPhone().equals("123456789")) {

			AppUtil.openUrlInApp(browser.webView.getUrl()
					.toString());
			AppUtil.openUrl(browser.webView.getUrl()
					.toString());
		}
	}
}
