/*
 * A click opens the Sousuo screen, then overrides the transition with the platform fade-in and
 * fade-out animations.
 */
package com.lormemex.banner.keshi;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.lormemex.detail.Sousuo;

class HomeSearchClickListener implements View.OnClickListener {
	final HomeFragmentView host;

	HomeSearchClickListener(HomeFragmentView host) {
		this.host = host;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(host.getContext(), Sousuo.class);
		// The host's context has to be an Activity, because the following line casts it for
		// overridePendingTransition.
		host.getContext().startActivity(intent);
		((Activity) host.getContext()).overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
	}
}
