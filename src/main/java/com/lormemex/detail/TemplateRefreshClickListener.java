/*
 * Click handler that calls the template screen's editTitle and does nothing else;
 * TemplateReloadClickListener makes the same call.
 */
package com.lormemex.detail;

import android.view.View;

    class TemplateRefreshClickListener implements View.OnClickListener {
        final Xiugaimuban templateActivity;

        TemplateRefreshClickListener(Xiugaimuban templateActivity) {
            this.templateActivity = templateActivity;
        }

        @Override
        public void onClick(View view) {
            templateActivity.editTitle();
        }
    }
