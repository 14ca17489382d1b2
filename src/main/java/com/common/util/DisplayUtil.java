package com.common.util;

/**
 * dp to pixels for the share dialogs; the conversion is AppUtil's.
 */
public final class DisplayUtil {
    private DisplayUtil() {
    }

    public static int dpToPx(float dp) {
        return AppUtil.dp2px(dp);
    }

    public static int scaleToPx(float dp) {
        return AppUtil.dp2px(dp);
    }
}
