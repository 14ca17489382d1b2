package com.lormemex.zsq.duihua;

/** The buttons of a ShareProgressDialog, with the index given to its last show(). */
public interface ConfirmCallback {
    void onConfirm(int index);

    void onCancel(int index);
}
