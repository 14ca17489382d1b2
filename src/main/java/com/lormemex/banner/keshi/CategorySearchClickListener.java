/*
 * A click starts the Sousuo screen and swaps the default transition for the platform
 * fade-in/fade-out pair.
 */
package com.lormemex.banner.keshi;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.lormemex.detail.Sousuo;

class CategorySearchClickListener implements View.OnClickListener {
	final HomeSecondaryView host;

	CategorySearchClickListener(HomeSecondaryView host) {
		this.host = host;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(host.getContext(), Sousuo.class);
		// The host's context must be an Activity, since the next line casts it to call
		// overridePendingTransition.
		host.getContext().startActivity(intent);
		((Activity) host.getContext()).overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
	}
}
