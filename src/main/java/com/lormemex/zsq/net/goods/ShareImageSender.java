package com.lormemex.zsq.net.goods;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;

import com.common.util.AppUtil;
import com.lormemex.detail.Liulanqi;
import com.lormemex.detail.application;
import com.lormemex.zsqdlb.util.FileUtil;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.nostra13.universalimageloader.utils.StorageUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;

/**
 * Shares to WeChat through its system share targets (no WeChat SDK here): scene 0 is a chat
 * (ShareImgUI), scene 1 Moments (ShareToTimeLineUI). A picture goes as the shared file with the
 * text beside it; a picture given by address is fetched first, and one that cannot be had leaves
 * the text alone.
 */
public class ShareImageSender {
	static final String WECHAT = "com.tencent.mm";
	static final String CHAT_UI = "com.tencent.mm.ui.tools.ShareImgUI";
	static final String MOMENTS_UI = "com.tencent.mm.ui.tools.ShareToTimeLineUI";

	Context context;

	public void init(Context context) {
		this.context = context;
	}

	public void attach(Context context) {
		init(context);
	}

	/** Shares the image file at path. */
	public void sendImage(String path, int scene) {
		share(path, "", scene);
	}

	/** Shares the title and text with the picture at imageUrl (an address or a file path). */
	public void send(String title, String text, String imageUrl, int scene) {
		final String words = join(title, text, "");
		if (imageUrl == null || imageUrl.length() == 0) {
			share(null, words, scene);
		} else if (!imageUrl.startsWith("http")) {
			share(imageUrl, words, scene);
		} else {
			ImageLoader.getInstance().loadImage(imageUrl, new PictureListener(words, scene));
		}
	}

	/** Shares the title, text and link with a picture given as its bytes. */
	public void sendWithImage(String title, String text, String link, byte[] image, int scene) {
		String words = join(title, text, link);
		if (image == null || image.length == 0) {
			share(null, words, scene);
			return;
		}
		String path = cacheFile(image.hashCode());
		share(FileUtil.writeBytes(path, image) ? path : null, words, scene);
	}

	String cacheFile(int key) {
		return StorageUtils.getOwnCacheDirectory(context, application.cacheRoot + "/Cache")
				+ "/Fenxiang_" + key + ".png";
	}

	static String join(String title, String text, String link) {
		StringBuilder sb = new StringBuilder();
		for (String part : new String[] {title, text, link}) {
			if (part != null && part.length() > 0) {
				if (sb.length() > 0) {
					sb.append('\n');
				}
				sb.append(part);
			}
		}
		return sb.toString();
	}

	void share(String imagePath, String text, int scene) {
		if (!Liulanqi.isAppInstalled(WECHAT)) {
			AppUtil.showToast("还未安装微信");
			return;
		}
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setComponent(new ComponentName(WECHAT, scene == 1 ? MOMENTS_UI : CHAT_UI));
		if (imagePath != null && new File(imagePath).exists()) {
			Uri uri = FileUris.getFileUri(context, new File(imagePath));
			intent.setType("image/*");
			intent.putExtra(Intent.EXTRA_STREAM, uri);
			intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
		} else {
			intent.setType("text/plain");
		}
		if (text != null && text.length() > 0) {
			intent.putExtra(Intent.EXTRA_TEXT, text);
			intent.putExtra("Kdescription", text);
		}
		if (!(context instanceof android.app.Activity)) {
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		try {
			context.startActivity(intent);
		} catch (Exception e) {
			e.printStackTrace();
			AppUtil.showToast("分享失败");
		}
	}

	/** The fetched picture is kept in the cache folder and shared; a failed fetch shares the text. */
	class PictureListener extends SimpleImageLoadingListener {
		final String words;
		final int scene;

		PictureListener(String words, int scene) {
			this.words = words;
			this.scene = scene;
		}

		@Override
		public void onLoadingComplete(String imageUri, View view, Bitmap bitmap) {
			String path = null;
			if (bitmap != null) {
				ByteArrayOutputStream out = new ByteArrayOutputStream();
				bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
				path = cacheFile(imageUri.hashCode());
				if (!FileUtil.writeBytes(path, out.toByteArray())) {
					path = null;
				}
			}
			share(path, words, scene);
		}

		@Override
		public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
			share(null, words, scene);
		}
	}
}
