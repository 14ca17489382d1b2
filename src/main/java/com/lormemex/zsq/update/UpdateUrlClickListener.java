/*
 * Opens an update page with an ACTION_VIEW intent when the dialog's tv_ignore view is tapped. It
 * prefers ApiUrls.getUpdateUrl() and falls back to UpdateChecker.lastUrl when that is empty.
 */
package com.lormemex.zsq.update;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

class UpdateUrlClickListener implements View.OnClickListener {

	final UpdateDialog owner;

	UpdateUrlClickListener(UpdateDialog updateDialog) {
		owner = updateDialog;
	}

	@Override
	public void onClick(View arg0) {
		String url = ApiUrls.getUpdateUrl();
		if (url.length() == 0) {
			url = UpdateChecker.lastUrl ;
		}
		// 在浏览器中打开链接
		Uri uri = Uri.parse(url);
           Intent intent = new Intent(Intent.ACTION_VIEW, uri);
           owner.context.startActivity(intent);
	}

}
