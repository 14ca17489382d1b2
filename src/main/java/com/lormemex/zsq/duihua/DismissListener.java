/*
 * Passes a dialog's dismissal to its owning DismissibleDialog's callback, handing over the wrapper
 * instead of the raw DialogInterface.
 */
package com.lormemex.zsq.duihua;

import android.content.DialogInterface;

class DismissListener implements DialogInterface.OnDismissListener {
	final DismissibleDialog owner;

	DismissListener(DismissibleDialog owner) {
		this.owner = owner;
	}

	@Override
	public void onDismiss(DialogInterface dialog) {
		owner.callback.onDismiss(owner); 
	}
}
