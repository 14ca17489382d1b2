/*
 * Opens the withdrawal record page in Liulanqi with the title 提现记录 and a URL made of the app_h5
 * string resource, the tiXianJiLu path and the current session token as a query parameter.
 */
package com.lormemex.detail;

import android.content.Intent;
import android.view.View;

import com.df.hzn.R;
import com.lormemex.zsq.net.goods.UserSession;

/** 查看提现记录 */
class WithdrawRecordClickListener implements View.OnClickListener {
    final Wodetixian activity;

WithdrawRecordClickListener(Wodetixian Wodetixian) {
    this.activity = Wodetixian;
}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, Liulanqi.class);
		intent.putExtra("biaoti", "提现记录");
		intent.putExtra("url", activity.getString(R.string.app_h5)+"/tiXianJiLu?token="+UserSession.getToken());
		activity.startActivity(intent);
	}
}
