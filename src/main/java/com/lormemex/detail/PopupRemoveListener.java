package com.lormemex.detail;

/**
 * Performs the same queue step as PopupCloseListener: it drops the dismissed dialog from Zhuye's
 * dialogQueue and shows the new head, doing nothing once the queue is empty.
 */
class PopupRemoveListener implements com.lormemex.zsq.duihua.DismissibleDialog.DismissCallback {
    final Zhuye homeActivity;

    PopupRemoveListener(Zhuye homeActivity) {
        this.homeActivity = homeActivity;
    }

    @Override
    public void onDismiss(com.lormemex.zsq.duihua.DismissibleDialog dialog) {
        homeActivity.dialogQueue.remove(dialog);
        if (homeActivity.dialogQueue.size() > 0) {
            homeActivity.dialogQueue.get(0).show();
        }
    }
}
