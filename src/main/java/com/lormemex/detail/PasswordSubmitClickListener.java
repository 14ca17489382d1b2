/*
 * Submit handler for the password change. When canSubmit is set, it shows the loading dialog and
 * sends the old and new passwords.
 */
package com.lormemex.detail;

import android.view.View;

    class PasswordSubmitClickListener implements View.OnClickListener {
        final Xiugaimima passwordActivity;

        PasswordSubmitClickListener(Xiugaimima passwordActivity) {
            this.passwordActivity = passwordActivity;
        }


        @Override
        public void onClick(View view) {
            if(passwordActivity.canSubmit) {
                passwordActivity.loadingDialog.show();
                // Only the old and new field texts are sent; the confirm field's text is not
                // passed on.
                passwordActivity.changePasswordRequest.changePassword(passwordActivity.oldPasswordInput.getText().toString(),passwordActivity.newPasswordInput.getText().toString());
            }
        }
    }
