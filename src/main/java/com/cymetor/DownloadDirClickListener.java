/*
 * Opens a confirmation dialog that shows the current download folder when the settings button of
 * okXiazai is tapped. The dialog is stored in the activity's directoryDialog field so a later tap
 * can dismiss it first. Its buttons are handled by a DownloadDirDialogListener built from this
 * listener. The folder text comes from the same preference keys that okXiazai.onActivityResult
 * writes after a new folder is picked.
 */
package com.cymetor;

import android.graphics.Color;
import android.view.Gravity;
import android.view.View;

import com.lormemex.banner.keshi.ConfirmDialog;
import com.lormemex.detail.DrawableUtil;
import com.lormemex.detail.application;
import com.common.util.AppUtil;
import com.lormemex.zsqdlb.util.PrefsUtil;
import com.nostra13.universalimageloader.utils.StorageUtils;

import java.io.File;

class DownloadDirClickListener implements View.OnClickListener
{

    final okXiazai activity;

    DownloadDirClickListener(okXiazai okxiazai)
    {
        activity = okxiazai;
    }

    public void onClick(View view)
    {
        // Dismissing the earlier dialog before the field is replaced keeps repeated taps from
        // leaving several dialogs open.
        if(activity.directoryDialog != null)
        {
            activity.directoryDialog.dismiss();
        }
		// This cache Download folder is passed to PrefsUtil.getString as the default, for use when
		// no folder has been saved under these keys.
		File xiazaimulu=StorageUtils.getOwnCacheDirectory(activity, application.cacheRoot + "/Download/");
        activity.directoryDialog = new ConfirmDialog(activity, "下载目录", PrefsUtil.getString("peizhi","xiazaimulu",xiazaimulu.toString()), "取消", "修改", "", new DownloadDirDialogListener(this));
        activity.directoryDialog.messageText.setPadding(AppUtil.dpToPx(20), AppUtil.dpToPx(20), AppUtil.dpToPx(20), AppUtil.dpToPx(20));
        activity.directoryDialog.contentLayout.setBackgroundDrawable(DrawableUtil.createBackground(AppUtil.dpToPx(10), -1, -1, -2));
        activity.directoryDialog.messageText.setTextColor(0xff000000);
        activity.directoryDialog.titleText.setTextColor(0xff000000);
        activity.directoryDialog.messageText.setTextSize(16F);
        activity.directoryDialog.messageText.setGravity(Gravity.FILL);
        activity.directoryDialog.setCancelButtonStyle(14, Color.BLACK, Color.WHITE, Color.parseColor("#DDDDDD"));
        activity.directoryDialog.setConfirmButtonStyle(14, Color.WHITE, Color.parseColor("#ff3100"), Color.parseColor("#AAff3100"));
        activity.directoryDialog.show();
    }
}
