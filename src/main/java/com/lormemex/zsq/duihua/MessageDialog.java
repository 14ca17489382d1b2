/*
 * Builds a reusable confirm dialog from an inflated layout. The constructor finds the title,
 * message and two button views, hides the layout's neutral button, and wires both buttons to close
 * the dialog before calling the overridable onConfirm or onCancel hook. Subclasses change what a
 * tap does by overriding those hooks; the base hooks forward to the listener with the current
 * style. Width goes through applyWidth, which sets the root view as the dialog content at the
 * computed width, so it runs once from the constructor and again on each setWidth.
 */
package com.lormemex.zsq.duihua;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.df.hzn.R;
import com.lormemex.detail.DrawableUtil;

/**
 * A title, a message and a confirm and a cancel button (layout ok_dialog_confirm). Style 0 shows
 * both buttons, style 1 only the confirm button. Either button closes the dialog and tells the
 * listener (onPositiveClick for confirm, onNegativeClick for cancel) with the style code. Texts and
 * button looks can be changed before or while it shows.
 */
public class MessageDialog {
    protected final Context context;
    public Dialog dialog;
    public LinearLayout rootView;
    public TextView titleView;
    public TextView messageView;
    public TextView confirmButton;
    public TextView cancelButton;

    protected DialogButtonListener listener;
    /**
     * Starts at 0, so a new dialog shows both buttons until setStyle says otherwise. It is also
     * the value handed to the listener.
     */
    protected int style;
    /**
     * Starting at WRAP_CONTENT means a fresh dialog takes 80% of the screen width without setWidth
     * being called.
     */
    private int width = ViewGroup.LayoutParams.WRAP_CONTENT;

    public MessageDialog(Context context, DialogButtonListener listener) {
        this.context = context;
        this.listener = listener;
        dialog = new Dialog(context, R.style.custom_dialog);
        rootView = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.ok_dialog_confirm, null);
        rootView.setBackgroundDrawable(DrawableUtil.createRoundedDrawable(dp(10), Color.WHITE, Color.WHITE, -2));
        titleView = (TextView) rootView.findViewById(R.id.dialog_title);
        messageView = (TextView) rootView.findViewById(R.id.dialog_message);
        cancelButton = (TextView) rootView.findViewById(R.id.dialog_left);
        confirmButton = (TextView) rootView.findViewById(R.id.dialog_right);
        // The layout has a third button that this dialog does not use, so it is removed from the
        // row.
        rootView.findViewById(R.id.dialog_neutral).setVisibility(View.GONE);
        cancelButton.setText("取消");
        confirmButton.setText("确定");
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing before the hook means a hook that shows another dialog, or shows this
                // one again, is not closed straight after by this click.
                dismiss();
                onConfirm();
            }
        });
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                onCancel();
            }
        });
        // Sets the content here so the dialog has a view even if setWidth is never called.
        applyWidth();
    }

    /** 0: confirm and cancel; 1: confirm only. */
    public void setStyle(int style) {
        this.style = style;
        // Only 1 hides cancel; any other value, for example 2, leaves both buttons visible.
        cancelButton.setVisibility(style == 1 ? View.GONE : View.VISIBLE);
    }

    public void setTitle(String title, int textSize, int textColor) {
        titleView.setText(title);
        // TextView.setTextSize with a bare number is in sp.
        titleView.setTextSize(textSize);
        titleView.setTextColor(textColor);
        // A null or empty title hides the title view. setMessage has no such rule, so its view
        // keeps whatever visibility it already has.
        titleView.setVisibility(title == null || title.length() == 0 ? View.GONE : View.VISIBLE);
    }

    public void setMessage(String message, int textSize, int textColor) {
        messageView.setText(message);
        messageView.setTextSize(textSize);
        messageView.setTextColor(textColor);
    }

    public void setConfirmButton(String text, int textSize, int textColor) {
        styleButton(confirmButton, text, textSize, textColor);
    }

    /** radius in dp; the button gets that rounded background in backgroundColor. */
    public void setConfirmButton(String text, int textSize, int textColor, int radius, int backgroundColor) {
        styleButton(confirmButton, text, textSize, textColor);
        // The radius is turned from dp into pixels; for example, 5 on a density-3 screen gives 15
        // px corners.
        confirmButton.setBackgroundDrawable(DrawableUtil.createRoundedDrawable(dp(radius), backgroundColor, backgroundColor, -2));
    }

    public void setCancelButton(String text, int textSize, int textColor) {
        styleButton(cancelButton, text, textSize, textColor);
    }

    public void setCancelButton(String text, int textSize, int textColor, int radius, int backgroundColor) {
        styleButton(cancelButton, text, textSize, textColor);
        cancelButton.setBackgroundDrawable(DrawableUtil.createRoundedDrawable(dp(radius), backgroundColor, backgroundColor, -2));
    }

    /** A width in pixels; WRAP_CONTENT (-2) gives 80% of the screen, MATCH_PARENT (-1) all of it. */
    public void setWidth(int width) {
        this.width = width;
        // Calls setContentView again with the same root view and the new width.
        applyWidth();
    }

    public void setCancelable(boolean cancelable) {
        dialog.setCancelable(cancelable);
    }

    public void show() {
        // The guard makes repeated show calls harmless.
        if (!dialog.isShowing()) dialog.show();
    }

    /** Shows it; cancelable says whether back and outside taps close it. */
    public void show(boolean cancelable) {
        // The cancelable setting stays on the dialog for later show() calls too.
        dialog.setCancelable(cancelable);
        show();
    }

    /** Sets the style and the listener, then shows it. */
    public void show(int style, DialogButtonListener listener) {
        // Replaces the constructor's listener. With null, a button tap only closes the dialog.
        this.listener = listener;
        setStyle(style);
        show();
    }

    public void dismiss() {
        if (dialog.isShowing()) dialog.dismiss();
    }

    public boolean isShowing() {
        return dialog.isShowing();
    }

    protected void onConfirm() {
        if (listener != null) listener.onPositiveClick(style);
    }

    protected void onCancel() {
        if (listener != null) listener.onNegativeClick(style);
    }

    private void styleButton(TextView button, String text, int textSize, int textColor) {
        button.setText(text);
        button.setTextSize(textSize);
        button.setTextColor(textColor);
    }

    private void applyWidth() {
        int w = width;
        if (w == ViewGroup.LayoutParams.WRAP_CONTENT) {
            // Example: a 1080 px wide screen gives 864 px. MATCH_PARENT (-1) and positive pixel
            // widths skip this step and pass through unchanged.
            w = (int) (context.getResources().getDisplayMetrics().widthPixels * 0.8f);
        }
        dialog.setContentView(rootView, new ViewGroup.LayoutParams(w, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    protected int dp(float value) {
        // Converts dp to pixels and truncates the result; 10 dp at density 2.75 is 27.5, which
        // becomes 27.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, context.getResources().getDisplayMetrics());
    }
}
