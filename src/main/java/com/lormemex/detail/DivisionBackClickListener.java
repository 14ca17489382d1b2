/*
 * Back button handler for the Yifen screen; a tap finishes that activity.
 */
package com.lormemex.detail;

import android.view.View;

    class DivisionBackClickListener implements View.OnClickListener {
        final Yifen divisionActivity;

        DivisionBackClickListener(Yifen divisionActivity) {
            this.divisionActivity = divisionActivity;
        }

        @Override
        public void onClick(View view) {
            divisionActivity.finish();
        }
    }
