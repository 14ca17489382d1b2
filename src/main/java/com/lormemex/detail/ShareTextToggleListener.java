/*
 * Saves the checkbox state and rebuilds the share text shown in lk_dialog_content from it.
 */
package com.lormemex.detail;

import com.df.hzn.R;
import com.lormemex.zsqdlb.util.PrefsUtil;
import com.lormemex.zsq.net.goods.UserSession;

// 是否同步邀请码
class ShareTextToggleListener implements android.view.View.OnClickListener {
	final Shengcheng activity;

	ShareTextToggleListener(Shengcheng shengcheng) {
		this.activity = shengcheng;
	}

	public void onClick(android.view.View view) {
		String strB = activity.wai_xiao;
		
		// Stored in the peizhi preferences under key shengcheng_yaoqiangma.
		PrefsUtil.putBoolean("peizhi", "shengcheng_yaoqiangma", activity.checkBox.isChecked());

		// The text always starts from wai_xiao, so unchecking restores it. Checking appends a
		// divider, the app name and the invite code.
		strB = activity.checkBox.isChecked() ? (strB + "\n----------------\n应用商店下载【"
				+ activity.getString(R.string.app_name)
				+ "】享受更多优惠券商品，邀请码：" + UserSession.getInviteCode()) : strB;

		activity.lk_dialog_content.setTexts2(strB);
	}
}
