/*
 * Imitates a toast with a Dialog, for when the system toast is not used. The view, gravity and
 * bottom offset go onto the dialog window. show opens the dialog and posts a delayed dismiss
 * through DismissHandler, with the duration kept in milliseconds.
 */
package app.toast;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.lormemex.detail.StatusBarHelper;

public class DialogToast implements Toaster {

    private Context context;
    long duration;
    public Dialog dialog;

    @Override
    public Toaster setDuration(int length) {
        return this.setDuration2(length);
    }

    @Override
    public Toaster setGravity(int gravity, int xOffset, int yOffset) {
        return this.setGravity2(gravity, xOffset, yOffset);
    }

    @Override
    public Toaster setView(View view) {
        return this.setView2(view);
    }

    @Override
    public Toaster setText(String text) {
        return this.setText2(text);
    }

    /**
     * The context must be an Activity, since it is cast for the status bar helper; a non-Activity
     * context throws here.
     */
    public DialogToast(Context context) {
        this.duration = 2000L;
        this.context = context;
        this.dialog = new Dialog(context, com.example.oktanchutishi.R.style.ok_ios_custom_dialog_tou);
        StatusBarHelper.applyToDialog((Activity) context, this.dialog, "shouwang");
    }

    public DialogToast setView2(View view) {
        this.dialog.setContentView(view);
        return this;
    }

    public DialogToast setDuration2(int length) {
        // Mirrors toast lengths: 0 (LENGTH_SHORT) gives 2000 ms, and any other value gives 3500
        // ms.
        if (length == 0) {
            this.duration = 2000L;
        } else {
            this.duration = 3500L;
        }

        return this;
    }

    public DialogToast setGravity2(int gravity, int xOffset, int yOffset) {
        Window window = this.dialog.getWindow();
        WindowManager.LayoutParams attributes;
        attributes = window.getAttributes();
        try {
            int paddingLeft = window.getDecorView().getPaddingLeft();
            int paddingRight = window.getDecorView().getPaddingRight();
            // The y offset becomes the bottom padding of the window's decor view. The side padding
            // is kept and the top is cleared.
            window.getDecorView().setPadding(paddingLeft, 0, paddingRight, yOffset);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (attributes != null) {
            attributes.gravity = gravity;
        }
        return this;
    }

    public DialogToast setText2(String text) {
        return this;
    }

    @Override
    public void show() {
        // The dismiss is scheduled even if show throws, on the calling thread's looper.
        try {
            this.dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }

        (new DismissHandler(this)).sendEmptyMessageDelayed(0, this.duration);
    }
}
