/*
 * Cancel button of a ShareProgressDialog: passes the index given to show to onCancel, then
 * dismisses the dialog.
 */
package com.lormemex.zsq.duihua;

import android.view.View;

// 取消
class NegativeClickListener implements View.OnClickListener {
	final ShareProgressDialog owner;

	NegativeClickListener(ShareProgressDialog owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.callback.onCancel(owner.index); 
		owner.dialog.dismiss();
	}
}
