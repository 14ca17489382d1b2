/*
 * Wraps a Dialog and forwards its dismissal to a DismissCallback. setDismissCallback stores the
 * callback before it attaches DismissListener, so the listener reads the callback just stored.
 * show applies the no-cancel flags only after showing.
 */
package com.lormemex.zsq.duihua;

import android.app.Dialog;

public class DismissibleDialog {
	boolean cancelable;
	Dialog dialog;
	DismissCallback callback;

	public DismissibleDialog(Dialog dialog, boolean canceledOnTouchOutside) {
		this.dialog = dialog;
		this.cancelable = canceledOnTouchOutside;
	}
	
	public void show() {
		this.dialog.show();
		if (!cancelable) {
		    this.dialog.setCanceledOnTouchOutside(cancelable);
		    this.dialog.setCancelable(cancelable);
		}
	}
	
	public void setDismissCallback(DismissCallback callback) {
		this.callback = callback;
		dialog.setOnDismissListener(new DismissListener(this));
	}

	public static interface DismissCallback {
		public void onDismiss(DismissibleDialog dialog);
	}
}
