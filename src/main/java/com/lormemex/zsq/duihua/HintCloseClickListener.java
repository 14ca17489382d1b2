/*
 * Click handler that dismisses its HintDialog's dialog and does nothing else.
 */
package com.lormemex.zsq.duihua;

import android.view.View;

// 关闭对话框
class HintCloseClickListener implements View.OnClickListener {
	final HintDialog owner;

	HintCloseClickListener(HintDialog owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.dialog.dismiss();
	}
}
