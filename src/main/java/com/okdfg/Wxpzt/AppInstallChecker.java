package com.okdfg.Wxpzt;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.text.TextUtils;

/**
 * Asks the system whether other apps are installed and whether this app's accessibility service
 * (the clipboard watcher the settings screen switches) is on.
 */
public class AppInstallChecker {
    private final Activity activity;

    public AppInstallChecker(Activity activity) {
        this.activity = activity;
    }

    public boolean isInstalled(String packageName) {
        if (TextUtils.isEmpty(packageName)) return false;
        try {
            activity.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /** True when one of this app's accessibility services is in the enabled list. */
    public boolean isServiceEnabled() {
        String enabled = Settings.Secure.getString(activity.getContentResolver(),
                Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES);
        if (TextUtils.isEmpty(enabled)) return false;
        String prefix = activity.getPackageName() + "/";
        for (String service : enabled.split(":")) {
            if (service.startsWith(prefix)) return true;
        }
        return false;
    }

    /** Opens the system accessibility settings, where the user switches the service. */
    public void openServiceSettings() {
        Intent intent = new Intent(Settings.ACTION_ACCESSIBILITY_SETTINGS);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            activity.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
