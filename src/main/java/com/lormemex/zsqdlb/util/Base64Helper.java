package com.lormemex.zsqdlb.util;

/** The browser's name for Base64Utils.decode. */
public class Base64Helper {

    public static byte[] decode(String text) {
        return Base64Utils.decode(text);
    }
}
