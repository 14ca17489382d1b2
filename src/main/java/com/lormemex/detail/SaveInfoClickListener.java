/*
 * Submit button of Activitycshhrsq: it shows a toast and stops if the name, phone or question
 * field is empty, otherwise it calls submitApplication.
 */
package com.lormemex.detail;

import android.view.View;

import com.common.util.AppUtil;

class SaveInfoClickListener implements View.OnClickListener {
	final Activitycshhrsq activity;

	SaveInfoClickListener(Activitycshhrsq activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Only empty text blocks submission; a field holding only spaces passes.
		if (activity.nameInput.getText().toString().length() == 0 || activity.phoneInput.getText().toString().length() == 0 || activity.questionInput.getText().toString().length() == 0) {
			AppUtil.showToast("请完善相关信息");
			return;
		}
		activity.submitApplication();
	}
}
