/*
 * Finishes the folder picker with RESULT_OK and puts the url of the last breadcrumb entry in the
 * "lujing" extra. The trail holds at least the root entry here, because onCreate seeds it and
 * truncation keeps index + 1 entries.
 */
package com.cymetor;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

class DoneClickListener implements View.OnClickListener {
	final Wenjianxuanze activity;

	DoneClickListener(Wenjianxuanze activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		Intent intent = new Intent();
		intent.putExtra("lujing",
				activity.pathAdapter.items.get(activity.pathAdapter.items.size() - 1)
						.get("url"));
		activity.setResult(Activity.RESULT_OK, intent);
		activity.finish();
	}
}
