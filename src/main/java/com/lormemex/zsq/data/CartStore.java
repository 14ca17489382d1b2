package com.lormemex.zsq.data;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The goods the user watches for a price drop (降价通知; the detail screens' "已添加" button), in
 * the app's local database (DatabaseManager) so the home screen can check their prices after a
 * restart.
 *
 * Each entry is the goods JSON ({"data": {...}}) under the good's id, its source type (0 Taobao,
 * 1 JD, 2 PDD) and the price when it was added. getItems gives them back with the type in
 * data.zjylx and that price in data.jiarujiage, which is what the price check compares with.
 * save (also update, updateRecord) refreshes the JSON of a watched good and never adds one.
 */
public class CartStore {

    private static CartStore instance;
    private final DatabaseManager database;

    private CartStore(Context context) {
        this.database = DatabaseManager.getInstance(context);
    }

    public static synchronized CartStore getInstance(Context context) {
        if (instance == null || instance.database != DatabaseManager.getInstance(context)) {
            instance = new CartStore(context);
        }
        return instance;
    }

    /** Watches the good at this price, or stops watching it when it is watched already. */
    public void toggle(String id, String json, String price, int type) {
        if (contains(id)) {
            database.getWritableDatabase().delete(DatabaseManager.TABLE_CART, "good_id = ?", new String[]{key(id)});
            return;
        }
        ContentValues values = new ContentValues();
        values.put("good_id", key(id));
        values.put("json", json == null ? "" : json);
        values.put("price", price == null ? "" : price);
        values.put("type", type);
        values.put("time", System.currentTimeMillis());
        database.getWritableDatabase().insertWithOnConflict(DatabaseManager.TABLE_CART, null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    public boolean contains(String id) {
        Cursor c = database.getReadableDatabase().query(DatabaseManager.TABLE_CART, new String[]{"good_id"},
                "good_id = ?", new String[]{key(id)}, null, null, null);
        try {
            return c.moveToFirst();
        } finally {
            c.close();
        }
    }

    /** Stores fresher goods JSON for a watched good; the added price and type stay. */
    public void save(String id, String json, int type) {
        ContentValues values = new ContentValues();
        values.put("json", json == null ? "" : json);
        database.getWritableDatabase().update(DatabaseManager.TABLE_CART, values, "good_id = ?", new String[]{key(id)});
    }

    public void update(String id, String json, int type) {
        save(id, json, type);
    }

    public void updateRecord(String id, String json, int type) {
        save(id, json, type);
    }

    /**
     * Every watched good, oldest first, as its JSON with data.zjylx (type) and data.jiarujiage
     * (price when added) set. An entry whose JSON cannot be read comes back as {"data": {...}} with
     * just those two.
     */
    public List<JSONObject> getItems() {
        List<JSONObject> items = new ArrayList<JSONObject>();
        Cursor c = database.getReadableDatabase().query(DatabaseManager.TABLE_CART,
                new String[]{"good_id", "json", "price", "type"}, null, null, null, null, "time ASC");
        try {
            while (c.moveToNext()) {
                JSONObject item;
                try {
                    item = new JSONObject(c.getString(1));
                } catch (JSONException e) {
                    item = new JSONObject();
                }
                try {
                    JSONObject data = item.optJSONObject("data");
                    if (data == null) {
                        data = new JSONObject();
                        item.put("data", data);
                    }
                    data.put("zjylx", c.getInt(3));
                    data.put("jiarujiage", c.getString(2));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                items.add(item);
            }
        } finally {
            c.close();
        }
        return items;
    }

    private static String key(String id) {
        return id == null ? "" : id;
    }
}
