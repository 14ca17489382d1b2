package com.lormemex.detail;

import com.lormemex.zsq.duihua.CacheDialog;
import com.lormemex.banner.keshi.ServiceCallback;
import com.nostra13.universalimageloader.utils.StorageUtils;

import java.io.File;

class ShareInitCallback implements ServiceCallback {
    final Denglu activity;
    ShareInitCallback(Denglu a) { activity = a; }

    @Override
    public void onStart(String json) {}

    @Override
    public void onReady(String json) {
        // Any previous dialog is dismissed first, so only the new one stays on screen and
        // referenced.
        if (activity.cacheDialog != null) activity.cacheDialog.dismiss();
        activity.cacheDialog = new CacheDialog(activity);
        try {
            // The path is cacheRoot plus "/Cache", and Httpcs.db is placed inside that directory.
            File cacheDir = StorageUtils.getOwnCacheDirectory(activity, application.cacheRoot + "/Cache");
            String dbPath = cacheDir.toString() + "/Httpcs.db";
            String shareComponents = "com.tencent.mm.ui.tools.ShareImgUI\n"
                    + "com.tencent.mm.ui.tools.ShareToTimeLineUI\n"
                    + "com.tencent.mobileqq.activity.JumpActivity\n"
                    + "com.qzonex.module.operation.ui.QZonePublishMoodActivity";
            activity.cacheDialog.setup(dbPath, shareComponents, "*/*");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFail(String json) {}
}
