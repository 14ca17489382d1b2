package com.base.app;

import com.common.util.AppUtil;

/**
 * The helpers the JD detail screen calls under this name; each does what AppUtil does.
 */
public final class Tools {
    private Tools() {
    }

    public static int dpToPx(float dp) {
        return AppUtil.dp2px(dp);
    }

    public static int sizeToPx(float dp) {
        return AppUtil.dp2px(dp);
    }

    public static void copyToClipboard(CharSequence text) {
        AppUtil.copyToClipboard(text);
    }

    public static void toast(CharSequence message) {
        AppUtil.toast(message);
    }
}
