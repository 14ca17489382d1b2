/*
 * Answers a template change in ShareTemplateListDialog by asking the Shengcheng activity to
 * refresh its template text.
 */
package com.lormemex.detail;

class RefreshCallbackB implements com.lormemex.zsq.duihua.ShareTemplateListDialog.ShareTemplateListCallback {
    final Shengcheng activity;

    RefreshCallbackB(Shengcheng shengcheng) {
        this.activity = shengcheng;
    }

    @Override
    public void onTemplateChanged() {
        activity.refreshTemplateText();
    }
}
