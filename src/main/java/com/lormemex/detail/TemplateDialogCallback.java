/*
 * Handles the buttons of the template preview dialog. Only confirm acts, calling saveTemplate on
 * the template activity through the save listener; cancel and neutral do nothing here.
 */
package com.lormemex.detail;

import com.lormemex.banner.keshi.ServiceCallback;

    class TemplateDialogCallback implements ServiceCallback {
        final TemplateSaveClickListener templateSaveClickListener;

        TemplateDialogCallback(TemplateSaveClickListener templateSaveClickListener) {
            this.templateSaveClickListener = templateSaveClickListener;
        }

        @Override
        public void onCancel(String msg) {
        }

        @Override
        public void onConfirm(String msg) {
            templateSaveClickListener.templateActivity.saveTemplate();
        }

        @Override
        public void onNeutral(String msg) {
        }


    }
