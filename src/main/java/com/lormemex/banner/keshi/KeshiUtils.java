package com.lormemex.banner.keshi;

import android.app.Activity;

public class KeshiUtils {
    /**
     * Returns its argument unchanged.
     */
    public static int keepValue(int value) {
        return value;
    }

    /**
     * Leaves the activity untouched.
     */
    public static void applyActivityStyle(Activity activity) {
    }
}
