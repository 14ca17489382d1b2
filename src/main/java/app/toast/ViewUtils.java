/*
 * Drawable and background helpers that pick the right platform call for the API level.
 */
package app.toast;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.NinePatchDrawable;
import android.os.Build;
import android.view.View;

import com.example.oktanchutishi.R;

final class ViewUtils {

    static Drawable getTintedFrame(Context context, int color) {

        NinePatchDrawable frame;
        // The frame resource must be a nine-patch for this cast. SRC_IN keeps the frame's shape
        // and alpha but paints it in the given color.
        frame = (NinePatchDrawable) getDrawable2(context, R.drawable.ok_tan_toast_frame);
        frame.setColorFilter(new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN));
        return frame;
    }


    @SuppressLint("NewApi")
    static void setBackground(View view, Drawable drawable) {
        // View.setBackground exists from API 16; older versions use setBackgroundDrawable.
        if (Build.VERSION.SDK_INT >= 16) {
            view.setBackground(drawable);
        } else {
            view.setBackgroundDrawable(drawable);
        }


    }

    static Drawable getDrawable2(Context context, int resId) {
        // Context.getDrawable exists from API 21; older versions go through Resources.
        return Build.VERSION.SDK_INT >= 21 ? context.getDrawable(resId) : context.getResources().getDrawable(resId);
    }
}
