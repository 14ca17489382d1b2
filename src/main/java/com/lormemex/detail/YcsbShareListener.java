/*
 * Saves the text of Activityycsb's titleView to a UTF-8 text file in a Cuowu cache folder, then
 * opens a CacheDialog to share that file. Any earlier dialog is dismissed and replaced first.
 * Errors from sharing are printed and not shown.
 */
package com.lormemex.detail;

import android.view.View;

import com.lormemex.zsq.duihua.CacheDialog;
import com.lormemex.zsqdlb.util.FileUtil;
import com.lormemex.zsqdlb.util.TimeUtil;
import com.nostra13.universalimageloader.utils.StorageUtils;

class YcsbShareListener implements View.OnClickListener {
        private final Activityycsb activity;

    YcsbShareListener(Activityycsb activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View view) {
            // The path is the own-cache directory for cacheRoot/Cuowu, then Cuowu_ plus
            // TimeUtil.timestamp(1) plus .txt. Two clicks that get the same timestamp write to the
            // same file.
            String fileName =
                    StorageUtils.getOwnCacheDirectory(activity,
                            application.cacheRoot + "/Cuowu")
                            + "/Cuowu_"
                            + TimeUtil.timestamp(1) + ".txt";
            FileUtil.writeText(fileName, activity.titleView.getText().toString(), "utf-8");
            if (activity.errorDialog != null)
                activity.errorDialog.dismiss();
            activity.errorDialog = new CacheDialog(activity);
            try {
                activity.errorDialog.shareFile(fileName, "com.tencent.mm.ui.tools.ShareImgUI\ncom.tencent.mobileqq.activity.JumpActivity",
                        "*/*");
            } catch (Exception e) {
               e.printStackTrace();
            }
        }
    }
