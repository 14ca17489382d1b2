package com.cymetor;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.webkit.MimeTypeMap;

import com.df.hzn.R;
import com.lormemex.zsq.net.goods.FileUris;
import com.lormemex.zsq.update.AppUtils;

import java.io.File;

/**
 * The download manager's notifications, one per download (its id): the progress of a running
 * download, then a finished one that installs an apk, opens a file, or (after an install)
 * starts the installed app when tapped. A later notice with the same id replaces the earlier.
 */
public class DownloadNotifier {
    static final String CHANNEL = "xiazai";

    static NotificationManager manager(Context context) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= 26 && manager.getNotificationChannel(CHANNEL) == null) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL, "下载管理", NotificationManager.IMPORTANCE_LOW));
        }
        return manager;
    }

    static Notification.Builder builder(Context context, String title, String text) {
        Notification.Builder builder = Build.VERSION.SDK_INT >= 26
                ? new Notification.Builder(context, CHANNEL) : new Notification.Builder(context);
        return builder.setSmallIcon(R.drawable.ic_launcher).setContentTitle(title).setContentText(text);
    }

    static void notifyOpen(Context context, int id, String title, String text, Intent open) {
        open.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        PendingIntent pending = PendingIntent.getActivity(context, id, open,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        Notification notification = builder(context, title, text).setContentIntent(pending).setAutoCancel(true).build();
        manager(context).notify(id, notification);
    }

    /** A running download, percent 0 to 100; it stays until the download ends. */
    public static void showProgress(Context context, int id, String title, String text, int percent) {
        Notification notification = builder(context, title, text).setProgress(100, percent, false)
                .setOngoing(true).setOnlyAlertOnce(true).build();
        manager(context).notify(id, notification);
    }

    /** A finished apk: a tap installs it. */
    public static void showInstall(Context context, int id, String title, String text, String apkPath) {
        notifyOpen(context, id, title, text, AppUtils.buildInstallIntent(apkPath));
    }

    /** A finished file: a tap opens it with an app for its type. */
    public static void showOpenFile(Context context, int id, String title, String text, String filePath) {
        File file = new File(filePath);
        String extension = MimeTypeMap.getFileExtensionFromUrl(file.getName());
        String type = extension == null ? null : MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension.toLowerCase());
        Intent open = new Intent(Intent.ACTION_VIEW);
        Uri uri = FileUris.getFileUri(context, file);
        open.setDataAndType(uri, type == null ? "*/*" : type);
        open.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        notifyOpen(context, id, title, text, open);
    }

    /** An installed app: a tap starts it; without a launcher entry the tap opens this app. */
    public static void showLaunch(Context context, int id, String title, String text, String packageName) {
        Intent open = context.getPackageManager().getLaunchIntentForPackage(packageName);
        if (open == null) {
            open = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        }
        if (open == null) {
            open = new Intent();
        }
        notifyOpen(context, id, title, text, open);
    }
}
