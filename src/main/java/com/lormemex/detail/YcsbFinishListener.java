/*
 * Click listener that finishes the Activityycsb screen it was constructed with, closing it.
 */
package com.lormemex.detail;

import android.view.View;

class YcsbFinishListener implements View.OnClickListener {
         private final Activityycsb activity;

        YcsbFinishListener(Activityycsb activity){
            this.activity = activity;
        }

        @Override
        public void onClick(View view) {
            activity.finish();
        }
    }
