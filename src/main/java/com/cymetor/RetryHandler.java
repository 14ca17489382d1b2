/*
 * Handles the retry messages that DownloadProgressListener.onError posts to
 * DownloadService.restartHandler. If NetworkChecker reports a connection that is also allowed,
 * each task stored as downloading is restored, given a fresh listener, and started unless it is
 * loading or finished. Otherwise the message is reposted two seconds later, so polling continues
 * until both checks pass.
 */
package com.cymetor;

import android.os.Handler;
import android.os.Message;

import com.base.app.AppContext;
import com.lzy.okgo.db.DownloadManager;
import com.lzy.okgo.model.Progress;
import com.lzy.okserver.OkDownload;
import com.lzy.okserver.download.DownloadTask;

import java.util.List;

class RetryHandler extends Handler {
	@Override
	public void dispatchMessage(Message msg) {
		// super runs first, so any callback on the message still runs before the retry logic.
		super.dispatchMessage(msg);
		if (NetworkChecker.isConnected(AppContext.get())) {
			if (NetworkChecker.isAllowed()) {
				List<DownloadTask> task = OkDownload.restore(DownloadManager
						.getInstance().getDownloading());

				for (int i = 0; i < task.size(); i++) {
					task.get(i)
							.register(
									new DownloadService.DownloadProgressListener(
											task.get(i).progress.tag));
					if (task.get(i).progress.status != Progress.LOADING
							&& task.get(i).progress.status != Progress.FINISH) {
						task.get(i).start();
					}

				}
			} else {
				DownloadService.restartHandler.removeMessages(0);
				DownloadService.restartHandler.sendEmptyMessageDelayed(0, 2 * 1000);
			}
		} else {
			DownloadService.restartHandler.removeMessages(0);
			DownloadService.restartHandler.sendEmptyMessageDelayed(0, 2 * 1000);
		}

	}
}
