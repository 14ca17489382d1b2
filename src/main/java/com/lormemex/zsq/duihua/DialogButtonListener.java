package com.lormemex.zsq.duihua;

/**
 * The buttons of MessageDialog and ProgressDialogHelper: the confirm (positive) and the cancel
 * (negative) button, each reported with the dialog's style code.
 */
public interface DialogButtonListener {
    void onPositiveClick(int button);

    void onNegativeClick(int button);
}
