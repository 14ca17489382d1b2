/*
 * Click handler that calls the template screen's editTitle and does nothing else;
 * TemplateRefreshClickListener makes the same call.
 */
package com.lormemex.detail;

import android.view.View;

    class TemplateReloadClickListener implements View.OnClickListener {
        final Xiugaimuban templateActivity;

        TemplateReloadClickListener(Xiugaimuban templateActivity) {
            this.templateActivity = templateActivity;
        }

        @Override
        public void onClick(View view) {
            templateActivity.editTitle();
        }
    }
