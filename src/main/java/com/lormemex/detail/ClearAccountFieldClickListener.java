/*
 * Empties the old-password input when its clear button is tapped and hides that button, since an
 * empty field has nothing left to clear.
 */
package com.lormemex.detail;

import android.view.View;

    class ClearAccountFieldClickListener implements View.OnClickListener {
        final Xiugaimima passwordActivity;

        ClearAccountFieldClickListener(Xiugaimima passwordActivity) {
            this.passwordActivity = passwordActivity;
        }

        @Override
        public void onClick(View view) {
            passwordActivity.oldPasswordInput.setText("");
            passwordActivity.oldPasswordClear.setVisibility(View.INVISIBLE);
        }
    }
