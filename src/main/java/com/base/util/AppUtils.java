package com.base.util;

import com.common.util.AppUtil;

/**
 * The three helpers the detail and login screens call under this name: the clipboard, a toast and
 * dp to pixels. Each does what AppUtil does.
 */
public final class AppUtils {
    private AppUtils() {
    }

    public static void setClipboard(CharSequence text) {
        AppUtil.setClipboard(text);
    }

    public static void showToast(CharSequence message) {
        AppUtil.showToast(message);
    }

    public static int dp2px(float dp) {
        return AppUtil.dp2px(dp);
    }
}
