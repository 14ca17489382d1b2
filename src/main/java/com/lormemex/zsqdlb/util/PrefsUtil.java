package com.lormemex.zsqdlb.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.base.app.AppContext;

/**
 * Values kept across restarts in named preference files. The first argument names the file
 * ("peizhi", "zhucepeizhi", "moren_json"...), the second the key in it; a blank file name is the
 * app's default file. A value that is missing, or that was stored with another type, reads as
 * the given default (a number stored as text is read back as that number).
 */
public class PrefsUtil {

    private static final String DEFAULT_FILE = "prefs_default";

    private static SharedPreferences prefs(String file) {
        Context context = AppContext.get();
        String name = file == null || file.length() == 0 ? DEFAULT_FILE : file;
        return context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    private static String key(String key) {
        return key == null ? "" : key;
    }

    public static String getString(String file, String key, String defValue) {
        Object value = prefs(file).getAll().get(key(key));
        return value == null ? defValue : String.valueOf(value);
    }

    /** The stored text, or "" when there is none. */
    public static String getString(String file, String key) {
        return getString(file, key, "");
    }

    public static String get(String file, String key, String defValue) {
        return getString(file, key, defValue);
    }

    public static String load(String file, String key) {
        return getString(file, key, "");
    }

    public static void putString(String file, String key, String value) {
        prefs(file).edit().putString(key(key), value == null ? "" : value).apply();
    }

    public static void putString(String file, String key, int value) {
        putString(file, key, String.valueOf(value));
    }

    public static void put(String file, String key, String value) {
        putString(file, key, value);
    }

    public static void put(String file, String key, int value) {
        putInt(file, key, value);
    }

    public static int getInt(String file, String key, int defValue) {
        Object value = prefs(file).getAll().get(key(key));
        if (value instanceof Number) {
            return ((Number) value).intValue();
        }
        if (value instanceof String) {
            try {
                return Integer.parseInt(((String) value).trim());
            } catch (NumberFormatException e) {
                return defValue;
            }
        }
        return defValue;
    }

    public static void putInt(String file, String key, int value) {
        prefs(file).edit().putInt(key(key), value).apply();
    }

    public static boolean getBoolean(String file, String key, boolean defValue) {
        Object value = prefs(file).getAll().get(key(key));
        if (value instanceof Boolean) {
            return (Boolean) value;
        }
        if (value instanceof String) {
            return Boolean.parseBoolean((String) value);
        }
        return defValue;
    }

    public static void putBoolean(String file, String key, boolean value) {
        prefs(file).edit().putBoolean(key(key), value).apply();
    }
}
