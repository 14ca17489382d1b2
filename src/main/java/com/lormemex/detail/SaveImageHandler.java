/*
 * Takes a data-URL string from msg.obj and decodes the text after "base64,". It writes the bytes
 * to a PNG in the cache directory, then reports the path through SaveImageRunnable. If either step
 * yields null, nothing is written and no callback runs.
 */
package com.lormemex.detail;

import android.os.Handler;
import android.os.Message;

import com.lormemex.zsqdlb.util.Base64Utils;
import com.lormemex.zsqdlb.util.FileUtil;
import com.lormemex.zsqdlb.util.StringUtils;
import com.nostra13.universalimageloader.utils.StorageUtils;

/**
 * 把 base64 图片数据写入缓存目录，完成后在主线程回调
 */
class SaveImageHandler extends Handler {

	final Liulanqi2 browser;

	SaveImageHandler(Liulanqi2 browser) {
		this.browser = browser;
	}

	@Override
	public void dispatchMessage(Message msg) {
		super.dispatchMessage(msg);
		String Base_str = StringUtils.substringAfter((String)msg.obj, "base64,");
		if (Base_str != null) {
			byte[] decodedBytes = Base64Utils.decode(Base_str);

			if (decodedBytes != null) {

				// The name uses the hash of the encoded text, so the same image maps to the same
				// file; for example, a hash of -42 gives Fenxiang_-42.png.
				String path = StorageUtils.getOwnCacheDirectory(browser,
						application.cacheRoot + "/Cache")
						.toString() + "/Fenxiang_" + Base_str.hashCode() + ".png";
				FileUtil.writeBytes(path, decodedBytes);
				browser.runOnUiThread(new SaveImageRunnable(this, path));

			}
		}
	}
}
