/*
 * Empties the new-password input when its clear button is tapped and hides that button, since an
 * empty field has nothing left to clear.
 */
package com.lormemex.detail;

import android.view.View;

    class ClearAccountClickListener implements View.OnClickListener {
        final Xiugaimima passwordActivity;

        ClearAccountClickListener(Xiugaimima passwordActivity) {
            this.passwordActivity = passwordActivity;
        }

        @Override
        public void onClick(View view) {
            passwordActivity.newPasswordInput.setText("");
            passwordActivity.newPasswordClear.setVisibility(View.INVISIBLE);
        }
    }
