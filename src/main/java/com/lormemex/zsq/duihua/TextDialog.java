package com.lormemex.zsq.duihua;

import android.content.Context;

/**
 * A page's text shown in a one-button dialog ("知道了" closes it).
 */
public class TextDialog extends TipDialog {

    public TextDialog(Context context) {
        super(context);
    }

    public void show(String text) {
        show("提示", text == null ? "" : text);
    }
}
