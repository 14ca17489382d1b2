/*
 * Reacts to package-added broadcasts by matching the installed package name against the extra3
 * value of each finished download. Each match gets a launch notification keyed by the download's
 * hash code, a toast, and removal of its task with true passed to remove.
 */
package com.cymetor;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.base.app.AppContext;
import com.lzy.okgo.db.DownloadManager;
import com.lzy.okgo.model.Progress;
import com.lzy.okserver.OkDownload;

import java.util.List;

public class Appins extends BroadcastReceiver {
	@Override
	public void onReceive(Context context, Intent intent) {
		// For a package: data URI the scheme-specific part is the package name itself.
		String packageName = intent.getData().getSchemeSpecificPart();

		List<Progress> downs = DownloadManager.getInstance().getFinished();

		for (int i = 0; i < downs.size(); i++) {
			Progress down = downs.get(i);

			if (down.extra3.toString().equals(packageName)) {
				DownloadNotifier.showLaunch(AppContext.get(), down.hashCode(), "<" + down.extra2
						+ ">安装 完毕", "点击启动", packageName);
				Toast.makeText(context, down.extra2 + "安装成功_安装包已删除", Toast.LENGTH_SHORT)
						.show();

				OkDownload
						.restore(down).remove(true);
			}

		}

	}

}
