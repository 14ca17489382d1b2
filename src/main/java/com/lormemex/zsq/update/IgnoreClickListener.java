/*
 * Saves the ignore preference through saveIgnoreFlag, then dismisses the font dialog.
 */
package com.lormemex.zsq.update;

import android.view.View;

class IgnoreClickListener implements View.OnClickListener {

	final DownloadDialog owner;

	IgnoreClickListener(DownloadDialog updateDialog) {
		owner = updateDialog;
	}

	@Override
	public void onClick(View v) {
		owner.saveIgnoreFlag();
		owner.dismiss();
	}

}
