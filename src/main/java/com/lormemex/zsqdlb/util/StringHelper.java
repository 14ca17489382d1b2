/*
 * Forwards two calls unchanged to StringUtils, keeping its null-as-empty, plain-text matching
 * rules.
 */
package com.lormemex.zsqdlb.util;

/** Names some screens use for StringUtils members. */
public class StringHelper {

    /**
     * Gives "" when the marker is absent.
     */
    public static String substringAfter(String str, String marker) {
        return StringUtils.substringAfter(str, marker);
    }

    public static String replace(String str, String target, String replacement) {
        return StringUtils.replace(str, target, replacement);
    }
}
