package com.lormemex.zsqdlb.util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Clock readings and date formats.
 *
 * The numbered readings (timestamp(n) and its other names) give the current time as a decimal
 * string: unit 1 is milliseconds, unit 2 (the "&timestamp=" that the backend URLs carry) is
 * seconds. The format methods take a time in milliseconds as a string (the callers append "000"
 * to the backend's seconds); an empty string means now, and a string that is not a number gives
 * "".
 */
public class TimeUtil {

    private static final String DATE = "yyyy-MM-dd";
    private static final String TIME = "HH-mm-ss";
    private static final String DATE_TIME = "yyyy-MM-dd HH:mm";

    /** The current time as a string: milliseconds for unit 1, seconds for any other unit. */
    public static String timestamp(int unit) {
        long ms = System.currentTimeMillis();
        return String.valueOf(unit == 1 ? ms : ms / 1000L);
    }

    /** The current time in seconds, as a string. */
    public static String timestamp() {
        return timestamp(2);
    }

    public static String getTimestamp(int unit) {
        return timestamp(unit);
    }

    public static String getTimeStamp(int unit) {
        return timestamp(unit);
    }

    public static String currentTimestamp(int unit) {
        return timestamp(unit);
    }

    public static String getTimeString(int unit) {
        return timestamp(unit);
    }

    /** A name part that differs from call to call: the current time in the given unit. */
    public static String randomId(int unit) {
        return timestamp(unit);
    }

    public static String randomSuffix(int unit) {
        return timestamp(unit);
    }

    /** Milliseconds since the epoch. */
    public static long now() {
        return System.currentTimeMillis();
    }

    /** Seconds since the epoch. */
    public static long nowSeconds() {
        return System.currentTimeMillis() / 1000L;
    }

    public static int currentSeconds() {
        return (int) nowSeconds();
    }

    /** Seconds since the epoch, the unit of the backend's create_time fields. */
    public static long currentTime() {
        return nowSeconds();
    }

    /** The date of the given milliseconds, e.g. "2020-01-31"; "" means today. */
    public static String formatDate(String millis) {
        return format(millis, DATE);
    }

    public static String format(String millis) {
        return formatDate(millis);
    }

    public static String dateString(String millis) {
        return formatDate(millis);
    }

    public static String getDate(String millis) {
        return formatDate(millis);
    }

    public static String formatTimestamp(String millis) {
        return formatDate(millis);
    }

    /** The time of day of the given milliseconds, e.g. "08-05-09" (usable in a file name). */
    public static String formatTime(String millis) {
        return format(millis, TIME);
    }

    /** Date and time of the given milliseconds, e.g. "2020-01-31 20:00". */
    public static String formatDateTime(String millis) {
        return format(millis, DATE_TIME);
    }

    /** The start of something that has not begun yet, from its time in seconds. */
    public static String formatStartTime(long seconds) {
        return new SimpleDateFormat(DATE_TIME, Locale.CHINA).format(new Date(seconds * 1000L)) + " 开始";
    }

    /** Today's date, as formatDate gives it. */
    public static String currentDate() {
        return formatDate("");
    }

    /** The day of the month of a "yyyy-MM-dd" date; 0 when it cannot be read. */
    public static int dayOf(String date) {
        try {
            Calendar c = Calendar.getInstance();
            c.setTime(new SimpleDateFormat(DATE, Locale.CHINA).parse(date));
            return c.get(Calendar.DAY_OF_MONTH);
        } catch (Exception e) {
            return 0;
        }
    }

    private static String format(String millis, String pattern) {
        long ms;
        if (millis == null || millis.trim().length() == 0) {
            ms = System.currentTimeMillis();
        } else {
            try {
                ms = Long.parseLong(millis.trim());
            } catch (NumberFormatException e) {
                return "";
            }
        }
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(ms));
    }
}
