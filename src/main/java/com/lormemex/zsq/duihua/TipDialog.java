package com.lormemex.zsq.duihua;

import android.content.Context;

/** A one-button notice: show(title, message) opens it and "知道了" closes it. */
public class TipDialog extends MessageDialog {

    public TipDialog(Context context) {
        super(context, null);
        setStyle(1);
        confirmButton.setText("知道了");
    }

    public void show(String title, String message) {
        titleView.setText(title);
        messageView.setText(message);
        show();
    }
}
