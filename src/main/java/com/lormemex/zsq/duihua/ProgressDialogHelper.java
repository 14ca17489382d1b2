package com.lormemex.zsq.duihua;

import android.content.Context;

/**
 * The login screens' message dialog: made once with the screen, then show(style, listener) opens
 * it and the texts are set on it (see MessageDialog).
 */
public class ProgressDialogHelper extends MessageDialog {

    public ProgressDialogHelper(Context context) {
        super(context, null);
    }
}
