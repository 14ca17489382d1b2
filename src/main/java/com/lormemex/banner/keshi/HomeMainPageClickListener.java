/*
 * A click asks the hosting Zhuye activity to show its shop view; a non-Zhuye context fails the
 * cast, and the exception is only printed.
 */
package com.lormemex.banner.keshi;

import android.view.View;

import com.lormemex.detail.Zhuye;

class HomeMainPageClickListener implements View.OnClickListener {
	final HomeFragmentView host;

	HomeMainPageClickListener(HomeFragmentView host) {
		this.host = host;
	}

	@Override
	public void onClick(View v) {
		try {
			((Zhuye) host.getContext()).showShopView();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
