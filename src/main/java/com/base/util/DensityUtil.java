package com.base.util;

import com.common.util.AppUtil;

/**
 * dp to pixels for the list decorations; the conversion is AppUtil's.
 */
public final class DensityUtil {
    private DensityUtil() {
    }

    public static int dp(float dp) {
        return AppUtil.dp2px(dp);
    }

    public static int dp2px(float dp) {
        return AppUtil.dp2px(dp);
    }

    public static int dpToPx(float dp) {
        return AppUtil.dp2px(dp);
    }
}
