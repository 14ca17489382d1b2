/*
 * Click handler that asks its Wode activity to loadMore.
 */
package com.lormemex.detail;

import android.view.View;

class LoadClickListener implements View.OnClickListener {
    final Wode activity;

LoadClickListener(Wode Wode) {
    this.activity = Wode;
}

	@Override
	public void onClick(View v) {
		activity.loadMore();
	}
}
