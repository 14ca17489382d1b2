package com.lormemex.detail;

import android.content.Context;
import android.os.Message;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.utils.StorageUtils;

import java.io.File;

/**
 * Background part of "初始化": deletes the cached images, the local databases (favourites,
 * history, price watches, templates) and the stored preferences, then tells the settings handler
 * (message 19, obj the task's parameter) so the app restarts.
 */
class SettingsTask implements Runnable {
    final MainActivity activity;
    final String param;

    SettingsTask(MainActivity a, String param) {
        activity = a;
        this.param = param;
    }

    @Override
    public void run() {
        try {
            ImageLoader.getInstance().clearDiskCache();
        } catch (Exception e) {
            e.printStackTrace();
        }
        MainActivity.deleteRecursive(StorageUtils.getOwnCacheDirectory(activity, application.cacheRoot + "/Cache"));
        MainActivity.deleteRecursive(StorageUtils.getOwnCacheDirectory(activity, application.cacheRoot + "/DFGLMTW"));
        for (String name : activity.databaseList()) {
            activity.deleteDatabase(name);
        }
        File prefsDir = new File(activity.getApplicationInfo().dataDir, "shared_prefs");
        String[] files = prefsDir.list();
        if (files != null) {
            for (String file : files) {
                if (file.endsWith(".xml")) {
                    activity.getSharedPreferences(file.substring(0, file.length() - 4), Context.MODE_PRIVATE).edit().clear().commit();
                }
            }
        }
        Message msg = activity.handler.obtainMessage(19, param);
        activity.handler.sendMessage(msg);
    }
}
