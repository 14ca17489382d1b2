/*
 * Wraps a Dialog holding a progress bar, a prompt and an optional title, all built from one layout
 * when constructed. Callers set the text and then show or dismiss it. Both show and dismiss catch
 * and print any exception the dialog throws instead of passing it on.
 */
package com.lormemex.detail;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.df.hzn.R;
import com.oktuliulan.OKtuliulan.MaterialProgressBarx;

public class LoadingDialog {

    public Dialog dialog;
    private View contentView;
    private Context context;
    TextView promptView, titleView;
    private MaterialProgressBarx progressBar;

    public LoadingDialog(Context context) {
        this.context = context;
        // Built with the light style and the shouwang styling.
        createDialog(false);
    }

    /**
     * The context must be an Activity: both branches cast it for LayoutUtil, and any other Context
     * type throws ClassCastException.
     */
    private void createDialog(boolean isDarkStyle) {
        if (isDarkStyle) {
            dialog = new Dialog(context, R.style.shouwanghei);
            LayoutUtil.styleDarkDialog((Activity) context, dialog, "shouwanghei");
        } else {
            dialog = new Dialog(context, R.style.ok_ios_custom_dialog_tou);
            LayoutUtil.styleDialog((Activity) context, dialog, "shouwang");
        }
        contentView = LayoutInflater.from(context).inflate(R.layout.layout_dialog_wz, null);
        // Color 0 is fully transparent, so only the dialog's own window shows behind the content.
        contentView.setBackgroundColor(0);
        progressBar = contentView.findViewById(R.id.loadView);
        progressBar.setBarColor(ContextCompat.getColor(context, R.color.appzhuse));
        promptView = (TextView) contentView.findViewById(R.id.promptTV);
        titleView = (TextView) contentView.findViewById(R.id.biaoti);
        dialog.setContentView(contentView);
    }

    public void setPrompt(CharSequence msg) {
        promptView.setText(msg);
    }

    public void setTitle(String msg) {
        // The title is made visible only here; until then it keeps the layout's visibility.
        titleView.setVisibility(View.VISIBLE);
        titleView.setText(msg);
    }

    public void show() {
        // Any failure to show is printed and ignored, and the caller gets no signal.
        if (dialog != null) {
            try {
                dialog.show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /** Same as show(): callers that open the dialog while something loads. */
    public void showLoading() {
        show();
    }

    /** Same as dismiss(): the work the dialog covered has finished. */
    public void hideLoading() {
        dismiss();
    }

    /** Shows the message as the prompt, opening the dialog if it is closed. */
    public void showMessage(CharSequence msg) {
        setPrompt(msg);
        show();
    }

    public void dismiss() {
        try {
            dialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setCancelableOnTouchOutside(boolean cancelable) {
        // Decides whether touching outside the window cancels the dialog.
        dialog.setCanceledOnTouchOutside(cancelable);
    }
}
