/*
 * Click listener that closes the Activityssfqb screen it was built with by calling finish.
 */
package com.lormemex.detail;

import android.view.View;

class SsfqbFinishListener implements View.OnClickListener {
        private final Activityssfqb activity;

        SsfqbFinishListener(Activityssfqb activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View view) {
            activity.finish();
        }

}
