/*
 * Picks how to show a toast: the system toast when the app may post notifications, otherwise a
 * dialog-based one. Notification permission is read by reflection. On API 26 and up it asks the
 * notification service first, then falls back to app ops.
 */
package app.toast;

import android.app.Activity;
import android.app.AppOpsManager;
import android.app.NotificationManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Build;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class ToastMaker {

    public static Toaster create(Context context) {
        if (context == null) {
            return null;
        } else if (isNotificationEnabled(context)) {
            return new SystemToast(context);
        } else {
            try {
                // The cast throws ClassCastException for a non-Activity context, and the catch
                // then returns a SystemToast, since DialogToast needs an Activity.
                if ((Activity) context != null) {
                    return new DialogToast(context);
                } else {
                    return new SystemToast(context);
                }
            } catch (Exception e1) {
                e1.printStackTrace();
                return new SystemToast(context);
            }
        }
    }


    public static boolean isNotificationEnabled(Context context) {
        // These strings are the app ops and notification service names.
        AppOpsManager appOps = (AppOpsManager) context.getSystemService("appops");
        ApplicationInfo appInfo = context.getApplicationInfo();
        String packageName = context.getApplicationContext().getPackageName();
        int uid = appInfo.uid;
        // On API 26 and up, asks the notification service directly; any failure falls through to
        // the app ops check.
        if (Build.VERSION.SDK_INT >= 26) {
            try {
                NotificationManager notificationManager = (NotificationManager) context.getSystemService("notification");
                Method method = notificationManager.getClass().getDeclaredMethod("getService");
                method.setAccessible(true);
                Object service = method.invoke(notificationManager);
                method = service.getClass().getDeclaredMethod("areNotificationsEnabledForPackage", String.class, Integer.TYPE);
                method.setAccessible(true);
                return (Boolean) method.invoke(service, packageName, uid);
            } catch (Exception ignored) {
            }
        }

        try {
            Class<?> appOpsClass = Class.forName(AppOpsManager.class.getName());
            Method checkOpMethod = appOpsClass.getMethod("checkOpNoThrow", Integer.TYPE, Integer.TYPE, String.class);
            Field opField = appOpsClass.getDeclaredField("OP_POST_NOTIFICATION");
            // The field is static, so the object passed to get is ignored.
            int op = ((Integer) opField.get(Integer.class)).intValue();
            Object mode = checkOpMethod.invoke(appOps, op, uid, packageName);
            // Mode 0 is AppOpsManager.MODE_ALLOWED; any other mode counts as disabled.
            return ((Integer) mode).intValue() == 0;
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }

        // Reflection failures count as disabled, which sends create to the dialog path when the
        // context is an Activity.
        return false;
    }

}
