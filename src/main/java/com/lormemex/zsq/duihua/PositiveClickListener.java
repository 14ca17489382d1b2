/*
 * Confirm button of a ShareProgressDialog: passes the index given to show to onConfirm, then
 * dismisses the dialog.
 */
package com.lormemex.zsq.duihua;

import android.view.View;

// 确定
class PositiveClickListener implements View.OnClickListener {
	final ShareProgressDialog owner;

	PositiveClickListener(ShareProgressDialog owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.callback.onConfirm(owner.index);
		owner.dialog.dismiss();
	}
}
