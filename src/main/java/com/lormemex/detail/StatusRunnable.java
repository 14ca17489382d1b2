/*
 * Applies an open-app status to okxiangqingjd, reached through the listener. Code 1 shows the
 * loading dialog, and any other code clears keplerTask and dismisses the dialog.
 */
package com.lormemex.detail;

class StatusRunnable implements Runnable {
    final OpenAppActionListener owner;
    private final int code;
    StatusRunnable(OpenAppActionListener listener, int statusCode) {
        this.owner = listener;
        this.code = statusCode;
    }

    public void run() {
        if (code == 1) {
            owner.owner.loadingDialog.show();
        } else {
            owner.owner.keplerTask = null;
            owner.owner.loadingDialog.dismiss();
        }
        if (code != 3 && code != 4 && code != 2 && code != 0) {
        }
    }
}
