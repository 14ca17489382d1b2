package com.lormemex.zsq.duihua;

import android.content.Context;
import android.view.View;

import com.lormemex.banner.keshi.ConfirmDialog;
import com.lormemex.banner.keshi.LogReportCallback;

/**
 * Sends one of the app's files (the log, the cache database) to another app. Made with a context
 * alone it only shares, through ConfirmDialog.shareFile (or setup). Made with
 * the question texts and a LogReportCallback it is the "upload the log?" ConfirmDialog: the right
 * button dismisses it and reports onStart, onShareLog and onFinish with the message, the left one
 * only dismisses it.
 */
public class CacheDialog extends ConfirmDialog {
    private LogReportCallback logCallback;

    public CacheDialog(Context context) {
        this(context, "", "", "取消", "确定", "", null);
    }

    public CacheDialog(Context context, String title, String message, String leftText, String rightText,
                       String neutralText, LogReportCallback callback) {
        super(context, title, message, leftText, rightText, neutralText, null);
        this.logCallback = callback;
        leftButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        rightButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (logCallback != null) {
                    String text = messageView.getText().toString();
                    logCallback.onStart(text);
                    logCallback.onShareLog(text);
                    logCallback.onFinish(text);
                }
            }
        });
    }
}
