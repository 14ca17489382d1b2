package com.lormemex.detail;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.df.hzn.R;
import com.lormemex.zsq.duihua.DetailDialog;
import com.lormemex.zsq.net.goods.UserSession;

/** 专属客服; on the Taobao and PDD detail pages, the goods' service promises. */
class ServiceClickListener implements View.OnClickListener {
    final Wodetixian activity;
    final okxiangqing detailOwner;
    final okxiangqingpdd pddOwner;

ServiceClickListener(Wodetixian Wodetixian) {
    this.activity = Wodetixian;
    this.detailOwner = null;
    this.pddOwner = null;
}

	/** The service row of the Taobao detail page: shows the goods' service promises. */
	ServiceClickListener(okxiangqing owner) {
		this.activity = null;
		this.detailOwner = owner;
		this.pddOwner = null;
	}

	/** The service row of the PDD detail page: shows the goods' service promises. */
	ServiceClickListener(okxiangqingpdd owner) {
		this.activity = null;
		this.detailOwner = null;
		this.pddOwner = owner;
	}

	@Override
	public void onClick(View v) {
		if (detailOwner != null || pddOwner != null) {
			Context context = detailOwner != null ? detailOwner : pddOwner;
			CharSequence promises = detailOwner != null ? detailOwner.serviceText.getText() : pddOwner.serviceTv.getText();
			new DetailDialog(context).show("服务说明",
					promises.length() > 0 ? promises.toString() : "暂无服务说明");
			return;
		}
		// Opens Liulanqi with the title in "biaoti" and the page address in "url".
		Intent intent = new Intent(activity, Liulanqi.class);
		intent.putExtra("biaoti", "专属客服");
		// The app_h5 base plus /service, with the session token as a query parameter.
		intent.putExtra("url", activity.getString(R.string.app_h5)+"/service?token="+UserSession.getToken());
		activity.startActivity(intent);
	}
}
