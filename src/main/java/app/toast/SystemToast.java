/*
 * Wraps an android.widget.Toast created in the constructor. Each Toaster method forwards to a
 * numbered twin that calls the matching Toast method and returns this for chaining.
 */
package app.toast;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

public class SystemToast implements Toaster {

    private Context context;
    private Toast toast;

    @Override
    public Toaster setDuration(int duration) {
        return this.setDuration3(duration);
    }

    @Override
    public Toaster setGravity(int gravity, int xOffset, int yOffset) {
        return this.setGravity3(gravity, xOffset, yOffset);
    }

    @Override
    public Toaster setView(View view) {
        return this.setView3(view);
    }

    @Override
    public Toaster setText(String text) {
        return this.setText3(text);
    }

    public SystemToast(Context context) {
        this.context = context;
        this.toast = new Toast(context);
    }

    public SystemToast setView3(View view) {
        this.toast.setView(view);
        return this;
    }

    public SystemToast setDuration3(int duration) {
        // The duration is passed on unchanged, so it should be Toast.LENGTH_SHORT or
        // Toast.LENGTH_LONG.
        this.toast.setDuration(duration);
        return this;
    }

    public SystemToast setGravity3(int gravity, int xOffset, int yOffset) {
        this.toast.setGravity(gravity, xOffset, yOffset);
        return this;
    }

    /**
     * Toast.setText throws a RuntimeException for a toast that Toast.makeText did not create, such
     * as this one; CustomToast catches it.
     */
    public SystemToast setText3(String text) {
        this.toast.setText(text);
        return this;
    }

    @Override
    public void show() {
        this.toast.show();
    }
}
