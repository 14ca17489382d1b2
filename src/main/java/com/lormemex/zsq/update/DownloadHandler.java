/*
 * Applies download messages to the font dialog. Code 1 shows a failure toast; code 2 restores the
 * button as 下载完毕 and fires the callback; code 14 sets progress from an Integer payload.
 */
package com.lormemex.zsq.update;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.base.app.AppContext;

class DownloadHandler extends Handler {

	final DownloadDialog owner;

	DownloadHandler(DownloadDialog updateDialog) {
		// The no-argument Handler constructor binds to the creating thread's Looper, so the dialog
		// must be built on a thread that has one.
		super();
		owner = updateDialog;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1: {
			Toast.makeText(AppContext.getContext(), "下载失败", Toast.LENGTH_SHORT).show();
			break;
		}
		case 2: {
			owner.actionButton.setVisibility(View.VISIBLE);
			owner.progressBar.setVisibility(View.GONE);
			owner.actionButton.setText("下载完毕");
			owner.callback.onDownloaded();
			break;
		}
		case 13: {
			String[] arr = (String[]) msg.obj;
			break;
		}
		case 14: {
        	try {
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
