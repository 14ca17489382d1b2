/*
 * Handles the title edit dialog. On confirm, a non-empty title is shown in the title view, saved
 * in the database under the template's title key, and result code 2 is set; an empty title only
 * shows a toast.
 */
package com.lormemex.detail;

import com.base.app.AppContext;
import com.common.util.AppUtil;
import com.lormemex.zsq.data.DatabaseManager;
import com.lormemex.zsq.duihua.ShareTemplateDialog;
import com.lormemex.banner.keshi.ServiceCallback;

    class TemplateTitleDialogCallback implements ServiceCallback {
        final Xiugaimuban templateActivity;

        TemplateTitleDialogCallback(Xiugaimuban templateActivity) {
            this.templateActivity = templateActivity;
        }

        @Override
        public void onCancel(String answer) {
        }

        @Override
        public void onConfirm(String answer) {
            // The text is read from the activity's shared dialog field, so that field must hold
            // this title dialog when confirm fires.
            String input = templateActivity.dialog.inputView.getText().toString();
            if (input.length() > 0) {
                templateActivity.titleView.setText(input);
                DatabaseManager.getInstance(AppContext.getContext()).getDao().saveTitle(ShareTemplateDialog.getTitleKey(templateActivity.templateId), input);
                templateActivity.setResult(2);
            } else {
                AppUtil.showToast("标题不能为空");
            }
        }

        @Override
        public void onNeutral(String msg) {
        }
    }
