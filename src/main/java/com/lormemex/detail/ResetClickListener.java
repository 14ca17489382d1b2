/*
 * Click handler that calls refresh on the Wode activity it holds.
 */
package com.lormemex.detail;

import android.view.View;

class ResetClickListener implements View.OnClickListener {
    final Wode activity;

ResetClickListener(Wode Wode) {
    this.activity = Wode;
}

	@Override
	public void onClick(View v) {
		activity.refresh();
	}

}
