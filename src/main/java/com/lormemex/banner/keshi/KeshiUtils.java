package com.lormemex.banner.keshi;

import android.app.Activity;

import com.lormemex.zsq.net.goods.ThemeHelper;

public class KeshiUtils {
    /**
     * Returns its argument unchanged.
     */
    public static int keepValue(int value) {
        return value;
    }

    /**
     * The theme's title colour while a theme is on, otherwise the colour given.
     */
    public static int themeColor(int color) {
        return ThemeHelper.isThemeEnabled() ? ThemeHelper.getTitleColor() : color;
    }

    /**
     * Leaves the activity untouched.
     */
    public static void applyActivityStyle(Activity activity) {
    }
}
