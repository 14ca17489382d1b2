package com.lormemex.detail;

import com.lormemex.zsq.duihua.DismissibleDialog;

/**
 * Advances Zhuye's dialogQueue. The dismissed dialog is removed and, if any remain, the first one
 * is shown, so queued dialogs appear one after another.
 */
class PopupCloseListener implements com.lormemex.zsq.duihua.DismissibleDialog.DismissCallback {
    final Zhuye homeActivity;

    PopupCloseListener(Zhuye homeActivity) {
        this.homeActivity = homeActivity;
    }

    @Override
    public void onDismiss(DismissibleDialog dialog) {
        homeActivity.dialogQueue.remove(dialog);
        if (homeActivity.dialogQueue.size() > 0) {
            homeActivity.dialogQueue.get(0).show();
        }
    }
}
