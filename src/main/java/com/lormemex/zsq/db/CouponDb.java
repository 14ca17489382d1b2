package com.lormemex.zsq.db;

import android.content.Context;

/**
 * The answers in the coupon-lookup conversation: they go into the same rows as the user's queries
 * (HistoryDao), so the screen reads both back in order.
 */
public class CouponDb {

    private static CouponDb instance;
    private final HistoryDao history;

    private CouponDb(HistoryDao history) {
        this.history = history;
    }

    public static synchronized CouponDb get(Context context) {
        HistoryDao dao = HistoryDao.getInstance(context);
        if (instance == null || instance.history != dao) {
            instance = new CouponDb(dao);
        }
        return instance;
    }

    /** Stores a found coupon: the text shown, and the good and coupon it is for. */
    public long saveCoupon(String userId, String userName, String content, String itemId, String activityId) {
        return history.insertRow(userId, userName, content, itemId, activityId);
    }

    /** Stores the answer that nothing was found. */
    public long saveNotFound(String userId, String userName, String content, String itemId, String activityId) {
        return history.insertRow(userId, userName, content, itemId, activityId);
    }
}
