/*
 * Opening the in-app Liulanqi page on "/service" under the app_h5 string resource, with a "biaoti"
 * title extra.
 */
package com.lormemex.banner.keshi;

import android.content.Intent;
import android.view.View;

import com.df.hzn.R;
import com.lormemex.detail.Liulanqi;
import com.lormemex.zsq.net.goods.UserSession;

class CategoryServiceClickListener implements View.OnClickListener {
	final HomeSecondaryView host;

	CategoryServiceClickListener(HomeSecondaryView host) {
		this.host = host;
	}

	@Override
	public void onClick(View v) {
		Intent i = new Intent(host.getContext(), Liulanqi.class);
		i.putExtra("biaoti", "专属客服");
		i.putExtra("url",
				host.getContext().getString(R.string.app_h5) + "/service?token=" + UserSession.getToken());
		host.getContext().startActivity(i);
	}
}
