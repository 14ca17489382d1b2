/*
 * Click handler that finishes the Wodetixian activity it was built with, closing that screen.
 */
package com.lormemex.detail;

import android.view.View;

/** 关闭当前页面。 */
class CancelClickListener implements View.OnClickListener {
    final Wodetixian activity;

CancelClickListener(Wodetixian Wodetixian) {
    this.activity = Wodetixian;
}

	@Override
	public void onClick(View paramView) {
		activity.finish();
	}
}
