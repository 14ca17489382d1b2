/*
 * Back button handler for the Xiugaimima password screen; a tap finishes that activity.
 */
package com.lormemex.detail;

import android.view.View;

    class PasswordBackClickListener implements View.OnClickListener {
        final Xiugaimima passwordActivity;

        PasswordBackClickListener(Xiugaimima passwordActivity) {
            this.passwordActivity = passwordActivity;
        }


        @Override
        public void onClick(View view) {
            passwordActivity.finish();
        }
    }
