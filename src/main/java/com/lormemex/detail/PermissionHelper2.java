package com.lormemex.detail;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Asks for the runtime permissions that this app declares in its manifest (camera, storage,
 * location). When they are all granted the callback's onResult runs; when the user refuses, a
 * dialog offers the app's system settings page, and coming back from it (request 12345, which the
 * screens forward to onActivityResult) checks again.
 */
public class PermissionHelper2 {
    public static final int REQUEST_CODE = 12345;

    /** The runtime ("dangerous") permissions this helper asks for, when the manifest names them. */
    static final List<String> RUNTIME = Arrays.asList(
            "android.permission.CAMERA",
            "android.permission.READ_EXTERNAL_STORAGE",
            "android.permission.WRITE_EXTERNAL_STORAGE",
            "android.permission.ACCESS_FINE_LOCATION",
            "android.permission.ACCESS_COARSE_LOCATION",
            "android.permission.RECORD_AUDIO",
            "android.permission.READ_PHONE_STATE");

    public interface ResultCallback {
        /** All permissions are granted. */
        void onResult();
    }

    private final Activity activity;
    private ResultCallback callback;
    private String[] permissions;

    public PermissionHelper2(Activity activity) {
        this.activity = activity;
        prepare();
    }

    /** Reads the runtime permissions that the manifest declares. */
    public void prepare() {
        List<String> wanted = new ArrayList<String>();
        try {
            PackageInfo info = activity.getPackageManager().getPackageInfo(activity.getPackageName(),
                    PackageManager.GET_PERMISSIONS);
            if (info.requestedPermissions != null) {
                for (String p : info.requestedPermissions) {
                    if (RUNTIME.contains(p)) wanted.add(p);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        permissions = wanted.toArray(new String[0]);
    }

    public void init() {
        prepare();
    }

    public void setCallback(ResultCallback callback) {
        this.callback = callback;
    }

    public String[] getMissingPermissions() {
        List<String> missing = new ArrayList<String>();
        for (String p : permissions) {
            if (ContextCompat.checkSelfPermission(activity, p) != PackageManager.PERMISSION_GRANTED) {
                missing.add(p);
            }
        }
        return missing.toArray(new String[0]);
    }

    public boolean hasPermission() {
        return Build.VERSION.SDK_INT < 23 || getMissingPermissions().length == 0;
    }

    public boolean hasPermissions() {
        return hasPermission();
    }

    /** Asks for what is missing; with nothing missing the callback runs at once. */
    public void requestPermission() {
        String[] missing = getMissingPermissions();
        if (missing.length == 0) {
            done();
            return;
        }
        ActivityCompat.requestPermissions(activity, missing, REQUEST_CODE);
    }

    public void requestPermissions() {
        requestPermission();
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode != REQUEST_CODE) return;
        boolean granted = grantResults != null && grantResults.length > 0;
        if (grantResults != null) {
            for (int r : grantResults) {
                if (r != PackageManager.PERMISSION_GRANTED) granted = false;
            }
        }
        if (granted || hasPermission()) {
            done();
        } else {
            showSettingsDialog();
        }
    }

    public void handlePermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /** Back from the settings page: carries on only if everything is granted now. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_CODE && hasPermission()) {
            done();
        }
    }

    public void handleActivityResult(int requestCode, int resultCode, Intent data) {
        onActivityResult(requestCode, resultCode, data);
    }

    private void done() {
        if (callback != null) callback.onResult();
    }

    private void showSettingsDialog() {
        if (activity.isFinishing()) return;
        new AlertDialog.Builder(activity)
                .setTitle("权限申请")
                .setMessage("缺少必要权限，请在设置中开启")
                .setNegativeButton("取消", null)
                .setPositiveButton("去设置", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                Uri.parse("package:" + activity.getPackageName()));
                        activity.startActivityForResult(intent, REQUEST_CODE);
                    }
                })
                .show();
    }
}
