package com.lormemex.zsq.duihua;

import android.content.Context;
import android.view.Gravity;

/** A one-button dialog that shows a longer text (rules, descriptions) left-aligned. */
public class DetailDialog extends MessageDialog {

    public DetailDialog(Context context) {
        super(context, null);
        setStyle(1);
        confirmButton.setText("我知道了");
        messageView.setGravity(Gravity.LEFT);
    }

    public void show(String title, String detail) {
        titleView.setText(title);
        messageView.setText(detail);
        show();
    }
}
