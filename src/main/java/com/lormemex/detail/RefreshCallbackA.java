/*
 * Answers a template change in ShareTemplateDialog by asking the Shengcheng activity to refresh
 * its template text.
 */
package com.lormemex.detail;

class RefreshCallbackA implements com.lormemex.zsq.duihua.ShareTemplateDialog.ShareTemplateCallback {
    final Shengcheng activity;

    RefreshCallbackA(Shengcheng shengcheng) {
        this.activity = shengcheng;
    }

    @Override
    public void onTemplateChanged() {
        activity.refreshTemplateText();
    }
}
