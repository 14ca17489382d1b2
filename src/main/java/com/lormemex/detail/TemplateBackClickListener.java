/*
 * Back button handler for the Xiugaimuban template screen; a tap finishes that activity.
 */
package com.lormemex.detail;

import android.view.View;

    class TemplateBackClickListener implements View.OnClickListener {
        final Xiugaimuban templateActivity;


        TemplateBackClickListener(Xiugaimuban templateActivity) {
            this.templateActivity = templateActivity;
        }

        @Override
        public void onClick(View view) {
            templateActivity.finish();
        }
    }
