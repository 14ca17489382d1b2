/*
 * Click listener that finishes the Activityxskt screen it holds, closing it.
 */
package com.lormemex.detail;

import android.view.View;

class XsktFinishListener implements View.OnClickListener {
        private final Activityxskt activity;

        XsktFinishListener(Activityxskt activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View view) {
            activity.finish();
        }
    }
