/*
 * Click handler that toggles Dengluzuihou2's passwordInput between masked and visible text, with
 * the eye icon and the passwordVisible flag following.
 */
package com.lormemex.detail;

import android.text.InputType;
import android.view.View;

import com.df.hzn.R;

class LoginPasswordToggleListener implements View.OnClickListener {
    final Dengluzuihou2 owner;

    LoginPasswordToggleListener(Dengluzuihou2 activity) {
        this.owner = activity;
    }

    @Override
    public void onClick(View v) {
        // passwordVisible holds the state before this click, so true means switch to masked.
        if (owner.passwordVisible) {
            owner.passwordEyeView.setImageResource(R.drawable.login_eyes_close);
            owner.passwordInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            // Moves the cursor to the end after the input type changes, so typing continues after
            // the existing text.
            owner.passwordInput.setSelection(owner.passwordInput.length());
        } else {
            owner.passwordEyeView.setImageResource(R.drawable.login_eyes);
            owner.passwordInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            owner.passwordInput.setSelection(owner.passwordInput.length());
        }
        owner.passwordVisible = !owner.passwordVisible;
    }
}
