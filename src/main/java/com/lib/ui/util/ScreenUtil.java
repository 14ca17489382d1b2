package com.lib.ui.util;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.WindowManager;

/**
 * The size of the screen in pixels.
 */
public final class ScreenUtil {
    private ScreenUtil() {
    }

    /** {width, height} of the display the context shows on. */
    public static int[] getScreenSize(Context context) {
        DisplayMetrics metrics = new DisplayMetrics();
        WindowManager wm = context instanceof Activity ? ((Activity) context).getWindowManager()
                : (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        if (wm != null) {
            wm.getDefaultDisplay().getMetrics(metrics);
        } else {
            metrics = context.getResources().getDisplayMetrics();
        }
        return new int[] { metrics.widthPixels, metrics.heightPixels };
    }
}
