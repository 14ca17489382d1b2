/*
 * Poster share button: sets the activity's abc share target to 4, then calls updateXfShare with
 * the stored invite link config.
 */
package com.lormemex.detail;

import android.view.View;

    class PosterClickListener implements View.OnClickListener {
        final Wodeyaoqing inviteActivity;

        PosterClickListener(Wodeyaoqing inviteActivity) {
            this.inviteActivity = inviteActivity;
        }

        @Override
        public void onClick(View view) {
            inviteActivity.abc = 4;
            inviteActivity.updateXfShare(inviteActivity.邀请网址配置);
        }
    }
