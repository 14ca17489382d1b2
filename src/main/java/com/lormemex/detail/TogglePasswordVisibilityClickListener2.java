/*
 * Shows or masks all three password fields together when an eye icon is tapped. It swaps each eye
 * image and input type, then flips the shared passwordVisible flag.
 */
package com.lormemex.detail;

import android.view.View;

import com.df.hzn.R;

    class TogglePasswordVisibilityClickListener2 implements View.OnClickListener {
        final Xiugaimima passwordActivity;

        TogglePasswordVisibilityClickListener2(Xiugaimima passwordActivity) {
            this.passwordActivity = passwordActivity;
        }

        @Override
        public void onClick(View view) {
            // A true passwordVisible means the fields are currently shown, so this branch masks
            // them with type 129 and the closed-eye image.
            if (passwordActivity.passwordVisible) {
                passwordActivity.oldPasswordEye.setImageResource(R.drawable.login_eyes_close);
                passwordActivity.oldPasswordInput.setInputType(129);
                // Changing the input type can move the cursor, so each field puts it back at the
                // end of its text.
                passwordActivity.oldPasswordInput.setSelection(passwordActivity.oldPasswordInput.length());
                passwordActivity.newPasswordEye.setImageResource(R.drawable.login_eyes_close);
                passwordActivity.newPasswordInput.setInputType(129);
                passwordActivity.newPasswordInput.setSelection(passwordActivity.newPasswordInput.length());
                passwordActivity.confirmPasswordEye.setImageResource(R.drawable.login_eyes_close);
                passwordActivity.confirmPasswordInput.setInputType(129);
                passwordActivity.confirmPasswordInput.setSelection(passwordActivity.confirmPasswordInput.length());
            } else {
                // Reveal branch: every field gets type 144 and the open-eye image.
                passwordActivity.oldPasswordEye.setImageResource(R.drawable.login_eyes);
                passwordActivity.oldPasswordInput.setInputType(144);
                passwordActivity.oldPasswordInput.setSelection(passwordActivity.oldPasswordInput.length());
                passwordActivity.newPasswordEye.setImageResource(R.drawable.login_eyes);
                passwordActivity.newPasswordInput.setInputType(144);
                passwordActivity.newPasswordInput.setSelection(passwordActivity.newPasswordInput.length());
                passwordActivity.confirmPasswordEye.setImageResource(R.drawable.login_eyes);
                passwordActivity.confirmPasswordInput.setInputType(144);
                passwordActivity.confirmPasswordInput.setSelection(passwordActivity.confirmPasswordInput.length());
            }
            // The flag flips only after all fields are updated, so the next tap takes the other
            // branch. Whichever eye is tapped, all three fields change.
            passwordActivity.passwordVisible = !passwordActivity.passwordVisible;
        }
    }
