package com.lormemex.detail;

import android.content.Intent;
import android.view.View;

import com.df.hzn.R;
import com.lormemex.zsq.net.goods.UserSession;

/** 专属客服 */
class ServiceClickListener implements View.OnClickListener {
    final Wodetixian activity;

ServiceClickListener(Wodetixian Wodetixian) {
    this.activity = Wodetixian;
}

	@Override
	public void onClick(View v) {
		// Opens Liulanqi with the title in "biaoti" and the page address in "url".
		Intent intent = new Intent(activity, Liulanqi.class);
		intent.putExtra("biaoti", "专属客服");
		// The app_h5 base plus /service, with the session token as a query parameter.
		intent.putExtra("url", activity.getString(R.string.app_h5)+"/service?token="+UserSession.getToken());
		activity.startActivity(intent);
	}
}
