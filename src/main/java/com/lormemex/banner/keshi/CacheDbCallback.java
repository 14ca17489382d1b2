/*
 * Shares the cached Httpcs.db file when a log report reaches its share step, using a CacheDialog
 * stored in the owning MineView's chatManager field. Only onShareLog does any work; onStart and
 * onFinish ignore their messages.
 */
package com.lormemex.banner.keshi;

import com.lormemex.detail.application;
import com.lormemex.zsq.duihua.CacheDialog;
import com.nostra13.universalimageloader.utils.StorageUtils;

import java.io.File;

/** 分享缓存数据库文件（Httpcs.db）的回调 */
class CacheDbCallback implements LogReportCallback {
    final MineView owner; CacheDbCallback(MineView o){this.owner=o;}
    @Override public void onStart(String message) {}
    @Override public void onFinish(String message) {}
    @Override public void onShareLog(String message) {
        // The previous dialog is closed before its reference is overwritten on the next line,
        // after which nothing here can reach it.
        if (owner.chatManager != null) { owner.chatManager.close(); }
        owner.chatManager = new CacheDialog(owner.getContext());
        try {
            // The path is the "/Cache" directory under application.cacheRoot plus "/Httpcs.db".
            // Any exception from the lookup or the share is only printed, and the new dialog stays
            // in chatManager.
            File cacheDir = StorageUtils.getOwnCacheDirectory(owner.getContext(), application.cacheRoot+"/Cache");
            String filePath = cacheDir.toString()+"/Httpcs.db";
            String callDirStr = "com.tencent.mm.ui.tools.ShareImgUI\ncom.tencent.mm.ui.tools.ShareToTimeLineUI\ncom.tencent.mobileqq.activity.JumpActivity\ncom.qzonex.module.operation.ui.QZonePublishMoodActivity";
            owner.chatManager.shareFile(filePath,callDirStr,"*/*");
        } catch (Exception e) { e.printStackTrace(); }
    }
}
