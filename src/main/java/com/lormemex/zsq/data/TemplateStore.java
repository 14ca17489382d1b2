/*
 * Gives access to the share-template table of the app's local database; getTemplateTable returns
 * that database's TemplateDao.
 */
package com.lormemex.zsq.data;

import android.content.Context;

/** The share-copy templates, kept in the app's local database (DatabaseManager). */
public class TemplateStore {

    private static TemplateStore instance;
    private final DatabaseManager database;

    private TemplateStore(Context context) {
        this.database = DatabaseManager.getInstance(context);
    }

    public static synchronized TemplateStore getInstance(Context context) {
        // Rebuilt when DatabaseManager now hands out a different instance, so the store never
        // keeps a replaced database.
        if (instance == null || instance.database != DatabaseManager.getInstance(context)) {
            instance = new TemplateStore(context);
        }
        return instance;
    }

    public DatabaseManager.TemplateDao getTemplateTable() {
        return database.getDao();
    }
}
