/*
 * Click handler that saves the template at once by calling saveTemplate, without the preview
 * dialog that TemplateSaveClickListener shows first.
 */
package com.lormemex.detail;

import android.view.View;

    class TemplateRefreshClickListener2 implements View.OnClickListener {
        final Xiugaimuban templateActivity;

        TemplateRefreshClickListener2(Xiugaimuban templateActivity) {
            this.templateActivity = templateActivity;
        }

        @Override
        public void onClick(View view) {
            templateActivity.saveTemplate();
        }
    }
