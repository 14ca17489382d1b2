package com.lormemex.zsq.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.lormemex.zsq.data.DatabaseManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The coupon-lookup conversation (查券), in the app's local database (DatabaseManager): the
 * user's queries (insert) and the answers to them (CouponDb), in the order they were written.
 *
 * A row reads as a map of text: "id" (its number, rising with each row), "用户id" and "用户名"
 * (who wrote it: the user for a query, blank for an answer), "内容" (the text), "商品id" and
 * "活动id" (the good and coupon an answer found, else blank) and "时间" (milliseconds). The
 * screen shows pages of PAGE rows.
 */
public class HistoryDao {

    /** Rows in a page. */
    public static final int PAGE = 12;

    private static HistoryDao instance;
    private final DatabaseManager database;

    private HistoryDao(Context context) {
        this.database = DatabaseManager.getInstance(context);
    }

    public static synchronized HistoryDao getInstance(Context context) {
        if (instance == null || instance.database != DatabaseManager.getInstance(context)) {
            instance = new HistoryDao(context);
        }
        return instance;
    }

    /** Stores a query the user typed; returns its id, or -1 when it could not be stored. */
    public long insert(String userId, String userName, String content) {
        return insertRow(userId, userName, content, "", "");
    }

    long insertRow(String userId, String userName, String content, String itemId, String activityId) {
        ContentValues values = new ContentValues();
        values.put("user_id", s(userId));
        values.put("user_name", s(userName));
        values.put("content", s(content));
        values.put("item_id", s(itemId));
        values.put("activity_id", s(activityId));
        values.put("time", System.currentTimeMillis());
        return database.getWritableDatabase().insert(DatabaseManager.TABLE_COUPON_HISTORY, null, values);
    }

    /** The last page of rows whose id is below beforeId, oldest first. */
    public List<Map<String, String>> queryLatest(int beforeId) {
        List<Map<String, String>> rows = query("id < ?", beforeId, "id DESC", String.valueOf(PAGE));
        List<Map<String, String>> ascending = new ArrayList<Map<String, String>>();
        for (int i = rows.size() - 1; i >= 0; i--) {
            ascending.add(rows.get(i));
        }
        return ascending;
    }

    /** Every row after afterId, oldest first. */
    public List<Map<String, String>> queryAfter(int afterId) {
        return query("id > ?", afterId, "id ASC", null);
    }

    /** The page of rows just before beforeId, newest first. */
    public List<Map<String, String>> queryBefore(int beforeId) {
        return query("id < ?", beforeId, "id DESC", String.valueOf(PAGE));
    }

    /** Deletes the row with this id (as the row map gives it). */
    public void delete(String id) {
        database.getWritableDatabase().delete(DatabaseManager.TABLE_COUPON_HISTORY, "id = ?", new String[]{s(id)});
    }

    public void deleteAll() {
        database.getWritableDatabase().delete(DatabaseManager.TABLE_COUPON_HISTORY, null, null);
    }

    private List<Map<String, String>> query(String where, int id, String order, String limit) {
        List<Map<String, String>> rows = new ArrayList<Map<String, String>>();
        Cursor c = database.getReadableDatabase().query(DatabaseManager.TABLE_COUPON_HISTORY,
                new String[]{"id", "user_id", "user_name", "content", "item_id", "activity_id", "time"},
                where, new String[]{String.valueOf(id)}, null, null, order, limit);
        try {
            while (c.moveToNext()) {
                Map<String, String> row = new HashMap<String, String>();
                row.put("id", String.valueOf(c.getLong(0)));
                row.put("用户id", c.getString(1));
                row.put("用户名", c.getString(2));
                row.put("内容", c.getString(3));
                row.put("商品id", c.getString(4));
                row.put("活动id", c.getString(5));
                row.put("时间", String.valueOf(c.getLong(6)));
                rows.add(row);
            }
        } finally {
            c.close();
        }
        return rows;
    }

    private static String s(String v) {
        return v == null ? "" : v;
    }
}
