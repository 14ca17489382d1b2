package com.lormemex.detail;

import android.view.View;
import android.widget.Toast;

/**
 * Submit button of the city-partner application: the content, phone and contact name must all be
 * filled in (the phone with 11 digits) before the form is sent.
 */
class CshhrsqSubmitListener implements View.OnClickListener {
    final Activitycshhrsq activity;
    CshhrsqSubmitListener(Activitycshhrsq a) { activity = a; }

    @Override
    public void onClick(View v) {
        String hint = null;
        if (activity.questionInput.getText().toString().trim().length() == 0) {
            hint = "请填写申请内容";
        } else if (activity.phoneInput.getText().toString().trim().length() != 11) {
            hint = "请填写正确的手机号码";
        } else if (activity.nameInput.getText().toString().trim().length() == 0) {
            hint = "请填写联系人";
        }
        if (hint != null) {
            Toast.makeText(activity, hint, Toast.LENGTH_SHORT).show();
            return;
        }
        activity.submitApplication();
    }
}
