package com.lormemex.zsqdlb.util;

import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;

/**
 * Null-safe string pieces with plain (not regular-expression) matching. Positions and lengths
 * out of range are clipped, so these never throw; a null string counts as "".
 *
 * The position-and-length reading of a string has several names: mid, substring (start, count),
 * left, right (the last count characters; also takeRight, padNumber, substringFrom), truncate and
 * truncateDecimal (the first count characters). The text between two markers is between (also
 * extract, extractBetween, substringBetween).
 */
public class StringUtils {

    private static final String ALPHANUMERIC = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";
    private static final SecureRandom RANDOM = new SecureRandom();

    private static String s(String str) {
        return str == null ? "" : str;
    }

    /** Every occurrence of target replaced; an empty target changes nothing. */
    public static String replace(String str, String target, String replacement) {
        str = s(str);
        if (target == null || target.length() == 0) {
            return str;
        }
        return str.replace(target, s(replacement));
    }

    /** The first occurrence of target replaced. */
    public static String replaceOnce(String str, String target, String replacement) {
        str = s(str);
        if (target == null || target.length() == 0) {
            return str;
        }
        int i = str.indexOf(target);
        if (i < 0) {
            return str;
        }
        return str.substring(0, i) + s(replacement) + str.substring(i + target.length());
    }

    /**
     * The parts between the separators, empty parts kept ("25.0.0" by "." gives 25, 0, 0). An empty
     * separator gives the whole string as the one part.
     */
    public static String[] split(String str, String separator) {
        str = s(str);
        if (separator == null || separator.length() == 0) {
            return new String[]{str};
        }
        List<String> parts = new ArrayList<String>();
        int from = 0;
        int i;
        while ((i = str.indexOf(separator, from)) >= 0) {
            parts.add(str.substring(from, i));
            from = i + separator.length();
        }
        parts.add(str.substring(from));
        return parts.toArray(new String[0]);
    }

    /** Split at the first separator only: two parts, or the whole string alone. */
    public static String[] splitOnce(String str, String separator) {
        str = s(str);
        int i = separator == null || separator.length() == 0 ? -1 : str.indexOf(separator);
        if (i < 0) {
            return new String[]{str};
        }
        return new String[]{str.substring(0, i), str.substring(i + separator.length())};
    }

    /** count characters from start. */
    public static String mid(String str, int start, int count) {
        str = s(str);
        if (start < 0) {
            count += start;
            start = 0;
        }
        if (start >= str.length() || count <= 0) {
            return "";
        }
        int end = (int) Math.min((long) start + count, str.length());
        return str.substring(start, end);
    }

    public static String substring(String str, int start, int count) {
        return mid(str, start, count);
    }

    /** The first count characters. */
    public static String left(String str, int count) {
        return mid(str, 0, count);
    }

    public static String truncate(String str, int count) {
        return left(str, count);
    }

    public static String truncateDecimal(String str, int count) {
        return left(str, count);
    }

    /** The last count characters. */
    public static String right(String str, int count) {
        str = s(str);
        if (count <= 0) {
            return "";
        }
        if (count >= str.length()) {
            return str;
        }
        return str.substring(str.length() - count);
    }

    public static String takeRight(String str, int count) {
        return right(str, count);
    }

    public static String padNumber(String str, int count) {
        return right(str, count);
    }

    public static String substringFrom(String str, int count) {
        return right(str, count);
    }

    /** Position of target at or after from, or -1. */
    public static int indexOf(String str, String target, int from) {
        return s(str).indexOf(s(target), Math.max(from, 0));
    }

    /** Position of the last target that starts at or before from, or -1. */
    public static int lastIndexOf(String str, String target, int from) {
        return s(str).lastIndexOf(s(target), from);
    }

    public static int length(String str) {
        return s(str).length();
    }

    /** What follows the first marker, or "" without it. */
    public static String substringAfter(String str, String marker) {
        str = s(str);
        int i = str.indexOf(s(marker));
        return i < 0 ? "" : str.substring(i + s(marker).length());
    }

    /** What precedes the first marker, or the whole string without it. */
    public static String substringBefore(String str, String marker) {
        str = s(str);
        int i = s(marker).length() == 0 ? -1 : str.indexOf(marker);
        return i < 0 ? str : str.substring(0, i);
    }

    /**
     * The text between the first start marker and the end marker after it; "" when either is
     * missing. An empty start marker means the beginning, an empty end marker the end.
     */
    public static String between(String str, String start, String end) {
        str = s(str);
        start = s(start);
        end = s(end);
        int i = str.indexOf(start);
        if (i < 0) {
            return "";
        }
        i += start.length();
        if (end.length() == 0) {
            return str.substring(i);
        }
        int j = str.indexOf(end, i);
        return j < 0 ? "" : str.substring(i, j);
    }

    public static String extract(String str, String start, String end) {
        return between(str, start, end);
    }

    public static String extractBetween(String str, String start, String end) {
        return between(str, start, end);
    }

    public static String substringBetween(String str, String start, String end) {
        return between(str, start, end);
    }

    /** count random letters and digits. */
    public static String randomString(int count) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < count; i++) {
            sb.append(ALPHANUMERIC.charAt(RANDOM.nextInt(ALPHANUMERIC.length())));
        }
        return sb.toString();
    }

    /** Lower-case hexadecimal of the bytes. */
    public static String toHex(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        if (bytes != null) {
            for (byte b : bytes) {
                sb.append(Character.forDigit((b >> 4) & 0xF, 16)).append(Character.forDigit(b & 0xF, 16));
            }
        }
        return sb.toString();
    }

    /** The MD5 of key, salt and text joined, in lower-case hexadecimal. */
    public static String sign(String key, String salt, String text) {
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            return toHex(md.digest((s(key) + s(salt) + s(text)).getBytes("UTF-8")));
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}
