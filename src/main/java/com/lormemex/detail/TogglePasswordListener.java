package com.lormemex.detail;

import android.view.View;

import com.df.hzn.R;

/**
 * Eye button of Dengludenglu: shows or masks the password; the cursor stays at the end.
 */
class TogglePasswordListener implements View.OnClickListener {
    final Dengludenglu activity;
    TogglePasswordListener(Dengludenglu a) { activity = a; }

    @Override
    public void onClick(View v) {
        // 129 masks the text (TYPE_CLASS_TEXT | TYPE_TEXT_VARIATION_PASSWORD), 144 shows it.
        if (activity.passwordInput.getInputType() == 144) {
            activity.togglePassword.setImageResource(R.drawable.login_eyes_close);
            activity.passwordInput.setInputType(129);
        } else {
            activity.togglePassword.setImageResource(R.drawable.login_eyes);
            activity.passwordInput.setInputType(144);
        }
        activity.passwordInput.setSelection(activity.passwordInput.length());
    }
}
