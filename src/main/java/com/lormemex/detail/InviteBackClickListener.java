/*
 * Back button handler for the Wodeyaoqing invite screen; a tap finishes that activity.
 */
package com.lormemex.detail;

import android.view.View;

    class InviteBackClickListener implements View.OnClickListener {
        final Wodeyaoqing inviteActivity;

        InviteBackClickListener(Wodeyaoqing inviteActivity) {
            this.inviteActivity = inviteActivity;
        }


        @Override
        public void onClick(View view) {
            inviteActivity.finish();
        }
    }
