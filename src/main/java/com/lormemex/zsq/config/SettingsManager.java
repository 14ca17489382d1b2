package com.lormemex.zsq.config;

import android.content.Context;

/**
 * The app's settings holder, one per process; the download screen takes it when it opens.
 */
public final class SettingsManager {
    private static SettingsManager instance;

    private final Context context;

    private SettingsManager(Context context) {
        this.context = context;
    }

    /** The one instance, bound to the application context of the caller's context. */
    public static synchronized SettingsManager getInstance(Context context) {
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        if (instance == null || instance.context != app) {
            instance = new SettingsManager(app);
        }
        return instance;
    }
}
