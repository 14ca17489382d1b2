/*
 * Wraps the CookieSyncManager singleton: the Context constructor creates it, the no-argument
 * constructor fetches the existing one, and sync() flushes cookies.
 */
package com.lormemex.zsq.nav;

import android.content.Context;
import android.webkit.CookieSyncManager;

public class CookieSyncHelper {
    CookieSyncManager manager;

    public static CookieSyncHelper create(Context context) {
        return new CookieSyncHelper(context);
    }

    public CookieSyncHelper(Context context) {
        manager = CookieSyncManager.createInstance(context);
    }

    public CookieSyncHelper() {
        // getInstance requires createInstance to have run first, so construct one with a Context
        // before using this constructor.
        manager = CookieSyncManager.getInstance();
    }

    public void sync() {
        manager.sync();
    }
}
