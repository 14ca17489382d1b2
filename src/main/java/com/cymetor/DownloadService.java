/*
 * Runs downloads through the OkDownload singleton and reports them as notifications. onCreate
 * registers an Appins receiver for package installs, sets the download folder and thread pool, and
 * restarts stored tasks. addDownloadTask queues new tasks and rejects ones whose extra JSON
 * matches a stored task. Each task gets a DownloadProgressListener, which draws progress
 * notifications, schedules a retry through the shared static restartHandler when the host cannot
 * be resolved, and on completion either installs an apk or triggers a media scan.
 */
package com.cymetor;

import android.app.Service;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Handler;
import android.os.IBinder;
import android.widget.Toast;

import com.base.app.AppContext;
import com.lormemex.detail.application;
import com.lormemex.zsq.update.AppUtils;
import com.lormemex.zsqdlb.util.PrefsUtil;
import com.lormemex.zsqdlb.util.StringUtils;
import com.lormemex.zsqdlb.util.TimeUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.db.DownloadManager;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okserver.OkDownload;
import com.lzy.okserver.download.DownloadListener;
import com.lzy.okserver.download.DownloadTask;
import com.lzy.okserver.task.XExecutor;
import com.nostra13.universalimageloader.utils.StorageUtils;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class DownloadService extends Service implements
		XExecutor.OnAllTaskEndListener {
	OkDownload downloader;
	/**
	 * Shared with RetryHandler, which reposts to it. Every message uses what 0, so calling
	 * removeMessages(0) before each post keeps at most one retry pending.
	 */
	static Handler restartHandler = new RetryHandler();

	@Override
	public IBinder onBind(Intent intent) {
		// No binder is offered, so the service is used only by starting it.
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		initDownloads();

	}

	private void initDownloads() {

		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction(Intent.ACTION_PACKAGE_ADDED);
		// Package broadcasts carry a package: URI, so the filter matches them only with this data
		// scheme.
		intentFilter.addDataScheme("package");
		registerReceiver(new Appins(), intentFilter);

		downloader = OkDownload.getInstance();

		File cacheDir = StorageUtils.getOwnCacheDirectory(this,
				application.cacheRoot + "/Download/");
		// A folder saved under preferences file "peizhi", key "xiazaimulu", overrides the default
		// cache download directory.
		String xiazaimulu = PrefsUtil.getString("peizhi", "xiazaimulu",
				cacheDir.toString());
		downloader.setFolder(xiazaimulu);
		downloader.getThreadPool().setCorePoolSize(3);
		downloader.addOnAllTaskEndListener(this);

		List<DownloadTask> task = OkDownload.restore(DownloadManager
				.getInstance().getAll());

		for (int i = 0; i < task.size(); i++) {
			task.get(i).register(
					new DownloadProgressListener(task.get(i).progress.tag));
			// Tasks that are already loading or finished are left alone; paused, waiting, errored
			// or new ones are started again.
			if (task.get(i).progress.status != Progress.LOADING
					&& task.get(i).progress.status != Progress.FINISH) {
				task.get(i).start();
			}

		}

	}

	@Override
	public void onAllTaskEnd() {

	}

	/**
	 * Queues a download unless a stored task's extra3 string equals this extra JSON text built
	 * from laiyuan and img. The tag is laiyuan's hash code joined to TimeUtil.timestamp(1) by an
	 * underscore, so for laiyuan "abc" it begins "96354_". wj becomes extra2, the name shown in
	 * notifications. extra1 is fixed to "MP4", so handleFinish takes the non-apk branch for these
	 * tasks.
	 */
	public static void addDownloadTask(String url, String wj, String img,
			String laiyuan) {

		List<Progress> quanbuxiazai = DownloadManager.getInstance().getAll();
		JSONObject extra = new JSONObject();

		try {
			extra.put("laiyuan", laiyuan);
			extra.put("img", img);
		} catch (JSONException e) {

			e.printStackTrace();
		}

		boolean tianjiachenggong = true;
		for (int ZXC = 0; ZXC < quanbuxiazai.size(); ZXC++) {
			if (quanbuxiazai.get(ZXC).extra3.toString().equals(extra.toString())) {
				tianjiachenggong = false;

			}

		}

		if (tianjiachenggong) {

			GetRequest<File> request = OkGo.get(url);
			String tag = laiyuan.hashCode() + "_" + TimeUtil.timestamp(1);

			DownloadTask task = OkDownload.request(tag, request)
					.priority(100).extra1("MP4").extra2(wj)
					.extra3(extra.toString()).save()
					.register(new DownloadProgressListener(tag));

			try {
				String urlpath = new URL(url).getFile();
				if (urlpath.startsWith("/")) {
					urlpath = StringUtils.replace(urlpath, "/", "");
				}
				task.fileName(urlpath);

			} catch (MalformedURLException e) {
				e.printStackTrace();
			}
			task.start();
			Toast.makeText(AppContext.get(), "添加成功", Toast.LENGTH_SHORT).show();
		} else {
			Toast.makeText(AppContext.get(), "任务已存在", Toast.LENGTH_SHORT).show();
		}

	}

	static class DownloadProgressListener extends DownloadListener {

		DownloadProgressListener(String tag) {
			super(tag);
		}

		@Override
		public void onStart(Progress progress) {

		}

		@Override
		public void onProgress(Progress progress) {

			// Only updates made while loading refresh the notification. A fraction of 0.456
			// becomes 45 percent after truncation, and the text shows the current size, total size
			// and speed.
			if (progress.status == Progress.LOADING) {

				if (progress.hashCode() != 0) {
					int pb = (int) (progress.fraction * 100);
					DownloadNotifier.showProgress(
							AppContext.get(),
							progress.hashCode(),

							"<" + progress.extra2 + ">下载中",
							AppUtils.formatFileSize(progress.currentSize) + "/"
									+ AppUtils.formatFileSize(progress.totalSize)
									+ "/"
									+ AppUtils.formatFileSize(progress.speed),
							pb);
				}

			}
		}

		@Override
		public void onError(Progress progress) {
			// When the host cannot be resolved, the notification is relabelled and a retry is
			// scheduled on restartHandler two seconds later. An expired breakpoint file only
			// relabels the notification. Other errors are ignored.
			String xiazaicuowu = progress.exception.getMessage().toString();

			if (xiazaicuowu
					.contains("No address associated with hostname")) {
				if (progress.hashCode() != 0) {

					int pb = (int) (progress.fraction * 100);

					DownloadNotifier.showProgress(
							AppContext.get(),
							progress.hashCode(),
							"<" + progress.extra2 + ">下载中",
							AppUtils.formatFileSize(progress.currentSize) + "/"
									+ AppUtils.formatFileSize(progress.totalSize)
									+ "/" + "等待网络", pb);
				}
				restartHandler.removeMessages(0);
				restartHandler.sendEmptyMessageDelayed(0, 2 * 1000);

			} else if (xiazaicuowu
					.contains("breakpoint file has expired")) {
				if (progress.hashCode() != 0) {
					int pb = (int) (progress.fraction * 100);

					DownloadNotifier.showProgress(
							AppContext.get(),
							progress.hashCode(),
							"<" + progress.extra2 + ">下载中",
							AppUtils.formatFileSize(progress.currentSize) + "/"
									+ AppUtils.formatFileSize(progress.totalSize)
									+ "/" + "存储空间不足", pb);
				}

			}

		}

		@Override
		public void onFinish(File file, Progress progress) {
			handleFinish(file, progress);
		}

		public void handleFinish(File file, Progress progress) {

			if (progress.extra1.equals("apk")) {
				AppUtils.installApk(file.toString());
				DownloadNotifier.showInstall(
						AppContext.get(),
						progress.hashCode(),
						"<" + progress.extra2 + ">下载 完毕", "点击安装", file.toString());
			} else {

				AppContext
						.get()
						.sendBroadcast(
								new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
										Uri.parse("file://" + file.toString())));

				DownloadNotifier.showOpenFile(AppContext
						.get(), progress.hashCode(), progress.extra2.toString(),
						"下载 完毕-点击查看",
								file.toString());
				Toast.makeText(AppContext.get(), "下载成功", Toast.LENGTH_SHORT)
						.show();
			}

		}

		@Override
		public void onRemove(Progress progress) {

		}
	}

}
