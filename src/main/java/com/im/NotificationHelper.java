/*
 * Builds and posts a notification through the application context kept by AppContext. Without that
 * context or a notification manager, show returns without posting anything.
 */
package com.im;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.base.app.AppContext;

/**
 * Posts the app's own notifications (a price drop and the like). Tapping one opens the app.
 */
public final class NotificationHelper {
    static final String CHANNEL_ID = "app_notice";
    private static final String CHANNEL_NAME = "通知";

    private NotificationHelper() {
    }

    /** Shows a notification under the given id, replacing one shown earlier with the same id. */
    public static void show(int id, String title, String text) {
        Context context = AppContext.get();
        if (context == null) {
            return;
        }
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager == null) {
            return;
        }
        Notification.Builder builder;
        if (Build.VERSION.SDK_INT >= 26) {
            // From API 26 a notification must name a channel. Creating a channel whose id already
            // exists adds no second one, so this is safe to run on every call.
            manager.createNotificationChannel(
                    new NotificationChannel(CHANNEL_ID, CHANNEL_NAME, NotificationManager.IMPORTANCE_DEFAULT));
            builder = new Notification.Builder(context, CHANNEL_ID);
        } else {
            builder = new Notification.Builder(context);
        }
        // The manifest icon is 0 when the app sets none, and the system chat icon is used instead.
        int icon = context.getApplicationInfo().icon;
        builder.setSmallIcon(icon != 0 ? icon : android.R.drawable.stat_notify_chat)
                .setContentTitle(title)
                .setContentText(text)
                .setAutoCancel(true);
        // With no launch entry the notification still shows but does nothing when tapped. NEW_TASK
        // is required because the start does not come from an activity.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (launch != null) {
            launch.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // The notification id is also the request code, so notifications with different ids
            // keep separate pending intents.
            builder.setContentIntent(PendingIntent.getActivity(context, id, launch,
                    PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
        }
        manager.notify(id, builder.build());
    }
}
