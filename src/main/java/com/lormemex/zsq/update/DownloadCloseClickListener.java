/*
 * Dismisses its DownloadDialog when the close icon is tapped, without saving any ignore flag.
 */
package com.lormemex.zsq.update;

import android.view.View;

class DownloadCloseClickListener implements View.OnClickListener {

	final DownloadDialog owner;

	DownloadCloseClickListener(DownloadDialog updateDialog) {
		owner = updateDialog;
	}

	@Override
	public void onClick(View v) {
		owner.dismiss();
	}

}
