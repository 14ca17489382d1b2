package com.lormemex.zsqdlb.util;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;

/**
 * URL (form) encoding in a named charset. A null string gives "", and a charset the platform does
 * not know falls back to UTF-8, so neither method throws.
 */
public class UrlEncoder {

    public static String encode(String str, String charset) {
        if (str == null) {
            return "";
        }
        try {
            return URLEncoder.encode(str, charset);
        } catch (UnsupportedEncodingException | RuntimeException e) {
            try {
                return URLEncoder.encode(str, "UTF-8");
            } catch (UnsupportedEncodingException e2) {
                return str;
            }
        }
    }

    /** The decoded text; text that is not validly encoded comes back as it was. */
    public static String decode(String str, String charset) {
        if (str == null) {
            return "";
        }
        try {
            return URLDecoder.decode(str, charset);
        } catch (UnsupportedEncodingException e) {
            try {
                return URLDecoder.decode(str, "UTF-8");
            } catch (UnsupportedEncodingException | RuntimeException e2) {
                return str;
            }
        } catch (RuntimeException e) {
            return str;
        }
    }
}
