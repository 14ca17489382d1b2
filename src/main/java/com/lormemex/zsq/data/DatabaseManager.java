package com.lormemex.zsq.data;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The app's local SQLite database (one per install) and the share-copy templates in it.
 *
 * Tables: share templates (id, 标题 = title, 内容 = content), favourites and browsing history
 * (FavoriteStore), the price-drop watch list (CartStore) and the coupon-lookup conversation
 * (zsq.db.HistoryDao / CouponDb). Every statement takes its values as parameters.
 */
public class DatabaseManager extends SQLiteOpenHelper {

    static final String NAME = "hzn_local.db";
    static final int VERSION = 1;

    public static final String TABLE_TEMPLATE = "share_template";
    public static final String TABLE_FAVORITE = "favorite";
    public static final String TABLE_FOOTPRINT = "footprint";
    public static final String TABLE_CART = "price_watch";
    public static final String TABLE_COUPON_HISTORY = "coupon_history";

    /**
     * The two templates a fresh install starts with (the share screen offers 模板一 and 模板二); their
     * # tags are what the share builders fill.
     */
    static final String DEFAULT_TEMPLATE_TITLE = "默认模板";
    static final String DEFAULT_TEMPLATE_CONTENT = "#宝贝标题#\n原价：#宝贝原价#元\n券后价：#宝贝券后价#元\n#推荐语#\n#淘口令#";
    static final String SECOND_TEMPLATE_TITLE = "简洁模板";
    static final String SECOND_TEMPLATE_CONTENT = "【#宝贝标题#】\n领券立减#优惠券面额#元，券后#宝贝券后价#元\n下单：#下单链接#";

    private static DatabaseManager instance;
    private final Context appContext;
    private final TemplateDao templateDao = new TemplateDao(this);

    private DatabaseManager(Context appContext) {
        super(appContext, NAME, null, VERSION);
        this.appContext = appContext;
    }

    /** The database of the application that context belongs to. */
    public static synchronized DatabaseManager getInstance(Context context) {
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        if (instance == null || instance.appContext != app) {
            instance = new DatabaseManager(app);
        }
        return instance;
    }

    /** The share-template table. */
    public TemplateDao getDao() {
        return templateDao;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " + TABLE_TEMPLATE + " (id INTEGER PRIMARY KEY AUTOINCREMENT, title TEXT NOT NULL, content TEXT NOT NULL)");
        db.execSQL("CREATE TABLE " + TABLE_FAVORITE + " (good_id TEXT PRIMARY KEY, json TEXT NOT NULL, type INTEGER NOT NULL, time INTEGER NOT NULL)");
        db.execSQL("CREATE TABLE " + TABLE_FOOTPRINT + " (good_id TEXT PRIMARY KEY, json TEXT NOT NULL, type INTEGER NOT NULL, time INTEGER NOT NULL)");
        db.execSQL("CREATE TABLE " + TABLE_CART + " (good_id TEXT PRIMARY KEY, json TEXT NOT NULL, price TEXT NOT NULL, type INTEGER NOT NULL, time INTEGER NOT NULL)");
        db.execSQL("CREATE TABLE " + TABLE_COUPON_HISTORY + " (id INTEGER PRIMARY KEY AUTOINCREMENT, user_id TEXT NOT NULL, user_name TEXT NOT NULL, content TEXT NOT NULL, item_id TEXT NOT NULL, activity_id TEXT NOT NULL, time INTEGER NOT NULL)");
        ContentValues values = new ContentValues();
        values.put("title", DEFAULT_TEMPLATE_TITLE);
        values.put("content", DEFAULT_TEMPLATE_CONTENT);
        db.insert(TABLE_TEMPLATE, null, values);
        values.put("title", SECOND_TEMPLATE_TITLE);
        values.put("content", SECOND_TEMPLATE_CONTENT);
        db.insert(TABLE_TEMPLATE, null, values);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /** The share templates: rows of "id", "标题" (title) and "内容" (content), all as text. */
    public static class TemplateDao {
        private final DatabaseManager db;

        TemplateDao(DatabaseManager db) {
            this.db = db;
        }

        /** Every template, oldest first. */
        public List<Map<String, String>> queryAll() {
            List<Map<String, String>> list = new ArrayList<Map<String, String>>();
            Cursor c = db.getReadableDatabase().query(TABLE_TEMPLATE, new String[]{"id", "title", "content"},
                    null, null, null, null, "id ASC");
            try {
                while (c.moveToNext()) {
                    Map<String, String> row = new HashMap<String, String>();
                    row.put("id", String.valueOf(c.getLong(0)));
                    row.put("标题", c.getString(1));
                    row.put("内容", c.getString(2));
                    list.add(row);
                }
            } finally {
                c.close();
            }
            return list;
        }

        /** Gives the template whose id is key the new title; false when there is no such template. */
        public boolean saveTitle(String key, String title) {
            ContentValues values = new ContentValues();
            values.put("title", title == null ? "" : title);
            return db.getWritableDatabase().update(TABLE_TEMPLATE, values, "id = ?",
                    new String[]{key == null ? "" : key}) > 0;
        }
    }
}
