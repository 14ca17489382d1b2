/*
 * Returns the screen height in pixels from the system Resources display metrics, which are read
 * once when the class loads, or 0 if those metrics are null. Both recycler views size their
 * four-screen fling reference from this value.
 */
package com.lormemex.jingdong.huadong;

import android.content.res.Resources;
import android.util.DisplayMetrics;

public class ScreenMetrics {
    private final static DisplayMetrics displayMetrics = Resources.getSystem().getDisplayMetrics();

    public static int getScreenHeight() {
        return displayMetrics != null ? displayMetrics.heightPixels : 0;
    }
}
