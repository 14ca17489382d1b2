/*
 * Builds and shows the picture-source sheet in its constructor and sends every way out of it
 * through answer(). answer() closes the sheet, then lets only the first call through when a
 * callback exists, so one of onRequestCamera, onPickImage or onCancel is reported and later taps
 * stay silent. With a null callback nothing is reported.
 */
package com.lormemex.zsq.duihua;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.df.hzn.R;

/**
 * The web page's picture chooser (layout ok_dialog_chooser), opened at once from the bottom:
 * "拍照" calls onRequestCamera, "从相册选择" onPickImage; "取消", back or a tap outside call onCancel,
 * so the page's file request is always answered exactly once.
 */
public class ChooserDialog {
    public Dialog dialog;
    private final ShareDialog.ShareActionCallback callback;
    /**
     * Set by the first answer() and never cleared, so this sheet reports to the callback at most
     * once.
     */
    private boolean answered;

    public ChooserDialog(Context context, ShareDialog.ShareActionCallback callback) {
        this.callback = callback;
        dialog = new Dialog(context, R.style.ok_ios_custom_dialog);
        View root = LayoutInflater.from(context).inflate(R.layout.ok_dialog_chooser, null);
        root.findViewById(R.id.chooser_camera).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (answer()) ChooserDialog.this.callback.onRequestCamera();
            }
        });
        root.findViewById(R.id.chooser_album).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (answer()) ChooserDialog.this.callback.onPickImage();
            }
        });
        root.findViewById(R.id.chooser_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (answer()) ChooserDialog.this.callback.onCancel();
            }
        });
        // Back and a tap outside cancel the dialog instead of clicking a button, so this listener
        // is what reports them.
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface d) {
                if (answer()) ChooserDialog.this.callback.onCancel();
            }
        });
        dialog.setContentView(root, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        // getWindow can be null; the sheet then still shows, only without bottom placement, full
        // width or the slide animation.
        Window window = dialog.getWindow();
        if (window != null) {
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.gravity = Gravity.BOTTOM;
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(lp);
            window.setWindowAnimations(R.style.AnimBottoms);
        }
        dialog.show();
    }

    /** Closes the sheet; true the first time, so only one choice is reported. */
    private boolean answer() {
        // Dismisses before the check, so a repeated tap still closes the sheet even though it
        // reports nothing.
        if (dialog.isShowing()) dialog.dismiss();
        if (answered || callback == null) return false;
        answered = true;
        return true;
    }

    /**
     * Closes the sheet without going through answer(), so no choice reaches the callback from this
     * path.
     */
    public void dismiss() {
        if (dialog.isShowing()) dialog.dismiss();
    }
}
