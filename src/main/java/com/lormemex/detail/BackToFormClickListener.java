/*
 * Returns Wodetixian to its editable form by rebinding the form with initBindView2, then showing
 * root2 and hiding root.
 */
package com.lormemex.detail;

import android.view.View;

/** 重新填写提现信息 */
class BackToFormClickListener implements View.OnClickListener {
    final Wodetixian activity;

BackToFormClickListener(Wodetixian Wodetixian) {
    this.activity = Wodetixian;
}

	@Override
	public void onClick(View v) {
		activity.initBindView2();
		activity.root2.setVisibility(View.VISIBLE);
		activity.root.setVisibility(View.GONE);
	}
}
