/*
 * Click listener that closes the Activityycsb screen by calling finish on it.
 */
package com.lormemex.detail;

import android.view.View;

class YcsbBackListener implements View.OnClickListener {
        private final Activityycsb activity;

        YcsbBackListener(Activityycsb activity){
            this.activity = activity;
        }

        @Override
        public void onClick(View view) {
            activity.finish();
        }
    }
