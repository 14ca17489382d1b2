package com.lormemex.zsqdlb.util;

/** The detail pages' name for ColorUtils.toHex. */
public class HexColor {

    public static String toHex(long channel) {
        return ColorUtils.toHex(channel);
    }
}
