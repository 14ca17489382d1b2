package com.okdfg.Wxpzt;

import android.content.Context;
import android.content.pm.PackageInfo;

import com.lormemex.zsq.duihua.SharePanel;

/**
 * The share panel's helper for handing pictures to other apps: which version of a target app is
 * installed, and whether the share goes out as it stands (auto mode) instead of arming the
 * Moments auto-paste (the paste settings, Nianzhanpeizhi, kept in SharePanel's preferences).
 */
public class FileCache {

    final Context context;

    public FileCache(Context context) {
        this.context = context;
    }

    /** True when the paste settings say "不自动粘贴" (mode 2): nothing is pasted for the user. */
    public boolean isAutoMode() {
        return SharePanel.loadInt(context, "nianzhanmoshi") == 2;
    }

    /** The installed version code of packageName, or 0 when it is not installed. */
    public int getVersionCode(String packageName) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(packageName, 0);
            return info.versionCode;
        } catch (Exception e) {
            return 0;
        }
    }
}
