package com.lormemex.zsq.cache;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Marks on backend requests, kept in preferences across restarts: a record is the hash of a
 * request's key (callers hash the key, some with the login token in front) and holds the time it
 * was made. The session marks the user-info request with addRecord when that must be fetched
 * again; the goods loaders drop a request's record (remove, delete) when its answer reports a
 * failure.
 *
 * A request's key (buildKey, getKey, find) is its address without the query plus its query
 * parameters in name order, leaving out the ones that change on every call ("timestamp", "sign",
 * "t", "_"), so the same request made at another time has the same key.
 */
public class RecordStore {

    static final String FILE = "record_store";

    private static RecordStore instance;
    private final Context appContext;
    private final SharedPreferences prefs;

    private RecordStore(Context appContext) {
        this.appContext = appContext;
        this.prefs = appContext.getSharedPreferences(FILE, Context.MODE_PRIVATE);
    }

    public static synchronized RecordStore getInstance(Context context) {
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        if (instance == null || instance.appContext != app) {
            instance = new RecordStore(app);
        }
        return instance;
    }

    /** The key of the request at url (uri is url parsed). */
    public String buildKey(Uri uri, String url) {
        if (uri == null || uri.isOpaque()) {
            return url == null ? "" : url;
        }
        StringBuilder key = new StringBuilder();
        String base = url == null ? "" : url;
        int q = base.indexOf('?');
        key.append(q >= 0 ? base.substring(0, q) : base);
        List<String> names = new ArrayList<String>(uri.getQueryParameterNames());
        Collections.sort(names);
        char sep = '?';
        for (String name : names) {
            if (name.equals("timestamp") || name.equals("sign") || name.equals("t") || name.equals("_")) {
                continue;
            }
            String value = uri.getQueryParameter(name);
            key.append(sep).append(name).append('=').append(value == null ? "" : value);
            sep = '&';
        }
        return key.toString();
    }

    public String getKey(Uri uri, String url) {
        return buildKey(uri, url);
    }

    public String find(Uri uri, String url) {
        return buildKey(uri, url);
    }

    /** Makes (or renews) the record with this hash. */
    public void addRecord(int hash) {
        prefs.edit().putLong(String.valueOf(hash), System.currentTimeMillis()).apply();
    }

    /** Drops the record with this hash, if there is one. */
    public void remove(int hash) {
        prefs.edit().remove(String.valueOf(hash)).apply();
    }

    public void delete(int hash) {
        remove(hash);
    }
}
