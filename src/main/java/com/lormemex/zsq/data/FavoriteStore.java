package com.lormemex.zsq.data;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

/**
 * The user's favourite goods (我的收藏) and browsing history (我的足迹), kept in the app's local
 * database (DatabaseManager) so they survive restarts. Each good is keyed by its id (the callers
 * prefix some, e.g. "sd_7") and stored as the goods JSON its screen had, with the source type
 * (0 Taobao, 1 JD, 2 PDD, 4 shared feed) and the time it was stored.
 *
 * add, remove and contains (also isFavorite, get) work on the favourites. save (also saveRecord,
 * addRecord), which the detail screens call whenever they show a good, writes the history record
 * and refreshes the stored JSON of a favourite with the same id.
 */
public class FavoriteStore {

    private static FavoriteStore instance;
    private final DatabaseManager database;

    private FavoriteStore(Context context) {
        this.database = DatabaseManager.getInstance(context);
    }

    public static synchronized FavoriteStore getInstance(Context context) {
        if (instance == null || instance.database != DatabaseManager.getInstance(context)) {
            instance = new FavoriteStore(context);
        }
        return instance;
    }

    /** Makes the good a favourite (or refreshes it), newest first. */
    public void add(String id, String json, int type) {
        put(DatabaseManager.TABLE_FAVORITE, id, json, type);
    }

    /** The good is no longer a favourite. */
    public void remove(String id) {
        database.getWritableDatabase().delete(DatabaseManager.TABLE_FAVORITE, "good_id = ?", new String[]{key(id)});
    }

    public boolean contains(String id) {
        Cursor c = database.getReadableDatabase().query(DatabaseManager.TABLE_FAVORITE, new String[]{"good_id"},
                "good_id = ?", new String[]{key(id)}, null, null, null);
        try {
            return c.moveToFirst();
        } finally {
            c.close();
        }
    }

    public boolean isFavorite(String id) {
        return contains(id);
    }

    public boolean get(String id) {
        return contains(id);
    }

    /**
     * Records that the user looked at the good (history, newest first), and refreshes its JSON
     * when it is a favourite.
     */
    public void save(String id, String json, int type) {
        put(DatabaseManager.TABLE_FOOTPRINT, id, json, type);
        ContentValues values = new ContentValues();
        values.put("json", json == null ? "" : json);
        database.getWritableDatabase().update(DatabaseManager.TABLE_FAVORITE, values, "good_id = ?", new String[]{key(id)});
    }

    public void saveRecord(String id, String json, int type) {
        save(id, json, type);
    }

    public void addRecord(String id, String json, int type) {
        save(id, json, type);
    }

    private void put(String table, String id, String json, int type) {
        ContentValues values = new ContentValues();
        values.put("good_id", key(id));
        values.put("json", json == null ? "" : json);
        values.put("type", type);
        values.put("time", System.currentTimeMillis());
        database.getWritableDatabase().insertWithOnConflict(table, null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    private static String key(String id) {
        return id == null ? "" : id;
    }
}
