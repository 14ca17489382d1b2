/*
 * Click listener that closes its UpdateDialog through dismiss; it is attached to the close icon.
 */
package com.lormemex.zsq.update;

import android.view.View;

class CloseClickListener implements View.OnClickListener {

	final UpdateDialog owner;

	CloseClickListener(UpdateDialog updateDialog) {
		owner = updateDialog;
	}

	@Override
	public void onClick(View v) {
		owner.dismiss();
	}

}
