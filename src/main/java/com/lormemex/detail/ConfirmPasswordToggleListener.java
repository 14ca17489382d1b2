/*
 * Click handler that flips Dengluzuihou2's inputField between masked and visible text. It swaps
 * the eye icon to match and keeps inputVisible in step.
 */
package com.lormemex.detail;

import android.text.InputType;
import android.view.View;

import com.df.hzn.R;

class ConfirmPasswordToggleListener implements View.OnClickListener {
    final Dengluzuihou2 owner;

    ConfirmPasswordToggleListener(Dengluzuihou2 activity) {
        this.owner = activity;
    }

    @Override
    public void onClick(View v) {
        // inputVisible holds the state before this click, so true means switch to masked now. It
        // is flipped only at the end.
        if (owner.inputVisible) {
            owner.inputEyeView.setImageResource(R.drawable.login_eyes_close);
            owner.inputField.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            // Puts the cursor back at the end of the text after the input type changes.
            owner.inputField.setSelection(owner.inputField.length());
        } else {
            owner.inputEyeView.setImageResource(R.drawable.login_eyes);
            owner.inputField.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            owner.inputField.setSelection(owner.inputField.length());
        }
        owner.inputVisible = !owner.inputVisible;
    }
}
