package com.lormemex.zsqdlb.util;

/**
 * The two hexadecimal digits of a colour channel, e.g. 255 gives "FF" and 10 gives "0A", to build
 * "#AARRGGBB" strings. Values outside 0..255 are clamped.
 */
public class ColorUtils {

    public static String toHex(long channel) {
        int v = (int) Math.max(0L, Math.min(255L, channel));
        String hex = Integer.toHexString(v).toUpperCase();
        return hex.length() < 2 ? "0" + hex : hex;
    }
}
