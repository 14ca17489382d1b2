/*
 * Forwards three calls unchanged to StringUtils: nulls read as "", and out-of-range positions are
 * clipped, never thrown.
 */
package com.lormemex.zsqdlb.util;

/** Names the share-text builders use for StringUtils members. */
public class TextUtil {

    public static String replace(String str, String target, String replacement) {
        return StringUtils.replace(str, target, replacement);
    }

    public static int indexOf(String str, String target, int from) {
        return StringUtils.indexOf(str, target, from);
    }

    /**
     * Here count is a length, not an end index.
     */
    public static String substring(String str, int start, int count) {
        return StringUtils.substring(str, start, count);
    }
}
