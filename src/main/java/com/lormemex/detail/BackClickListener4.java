package com.lormemex.detail;

import android.view.View;

class BackClickListener4 implements View.OnClickListener {
    final Wode activity;

BackClickListener4(Wode Wode) {
    this.activity = Wode;
}

	/**
	 * Closes the activity on every click; no state is saved here.
	 */
	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
