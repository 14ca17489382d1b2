/*
 * Click handler that finishes the Wodeshouchang activity it holds, closing that screen.
 */
package com.lormemex.detail;

import android.view.View;

class CloseClickListener5 implements View.OnClickListener {
    final Wodeshouchang activity;

CloseClickListener5(Wodeshouchang Wodeshouchang) {
    this.activity = Wodeshouchang;
}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
