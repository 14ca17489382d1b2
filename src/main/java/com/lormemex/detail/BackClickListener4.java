package com.lormemex.detail;

import android.app.Activity;
import android.view.View;

class BackClickListener4 implements View.OnClickListener {
    final Activity activity;

/** Used by Wode and by Denglushouji2, whose back arrow also just closes the screen. */
BackClickListener4(Activity Wode) {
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
