/*
 * Empties the confirm-password input when its clear button is tapped and hides that button, since
 * an empty field has nothing left to clear.
 */
package com.lormemex.detail;

import android.view.View;

    class ClearPasswordClickListener implements View.OnClickListener {
        final Xiugaimima passwordActivity;

        ClearPasswordClickListener(Xiugaimima passwordActivity) {
            this.passwordActivity = passwordActivity;
        }

        @Override
        public void onClick(View view) {
            passwordActivity.confirmPasswordInput.setText("");
            passwordActivity.confirmPasswordClear.setVisibility(View.INVISIBLE);
        }
    }
