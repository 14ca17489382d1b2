/*
 * Turns download messages into changes on the update dialog. Code 1 shows a failure toast, code 2
 * relabels the button 安装 and installs the APK from the fixed path at once, and code 14 sets
 * progress from an Integer payload.
 */
package com.lormemex.zsq.update;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.base.app.AppContext;

class UpdateHandler extends Handler {

	final UpdateDialog owner;

	UpdateHandler(UpdateDialog updateDialog) {
		super();
		owner = updateDialog;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1: {
			Toast.makeText(AppContext.getContext(), "下载失败-请尝试手动升级", Toast.LENGTH_SHORT).show();
			break;
		}
		case 2: {
			owner.okButton.setVisibility(View.VISIBLE);
			owner.progressBar.setVisibility(View.GONE);
			owner.okButton.setText("安装");
			// 下载完成后安装APK
			owner.installApk( Downloader.DATA_DIR+owner.context.getPackageName()+"/"+"xin.apk");
			break;
		}
		case 13: {
			String[] arr = (String[]) msg.obj;
			break;
		}
		case 14: {
        	try {
        		// A null or non-Integer payload throws inside the try and is only printed, so
        		// progress stays where it was.
        		int downloadPrg = (Integer) msg.obj;
        		 owner.progressBar.setProgress(downloadPrg);
    		} catch (Exception e) {
        		e.printStackTrace();
    		}
           
			break;
		}
		}
		super.handleMessage(msg);
	}

}
