package com.okdfg.Wxpzt;

import android.content.Context;

import java.io.File;

/** Folder housekeeping for the share caches. */
public class DirUtil {

    /** Deletes everything inside dir (files and sub-folders) and keeps dir itself. */
    public static void clearDir(File dir) {
        if (dir == null || !dir.isDirectory()) return;
        File[] children = dir.listFiles();
        if (children == null) return;
        for (File child : children) {
            if (child.isDirectory()) {
                clearDir(child);
            }
            child.delete();
        }
    }

    public static void clearDirectory(File dir) {
        clearDir(dir);
    }

    /** Creates dir and its parents when missing; true when it exists afterwards. */
    public static boolean ensureDir(File dir) {
        if (dir == null) return false;
        return dir.isDirectory() || dir.mkdirs();
    }

    /** Empties the app's internal and external cache folders. */
    public static void clearCache(Context context) {
        if (context == null) return;
        clearDir(context.getCacheDir());
        clearDir(context.getExternalCacheDir());
    }
}
