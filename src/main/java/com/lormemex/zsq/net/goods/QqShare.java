/*
 * Shares links to QQ and Qzone through the Tencent SDK. init must run before any share call: it
 * stores the activity and creates the static Tencent instance with the app id from AppIdProvider.
 * Every share method reads both and reuses one ShareListener. Each method builds a Bundle with
 * req_type 1, a title, a summary and a target URL. The QQ variants add appName from the package
 * name, and the image variants add an image URL, as one string for QQ and as a one-item list for
 * Qzone.
 */
package com.lormemex.zsq.net.goods;

import android.app.Activity;
import android.os.Bundle;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;

import java.util.ArrayList;

public class QqShare {

	public Activity activity;
	/**
	 * Static, so all QqShare objects share the instance created by the most recent init.
	 */
	static Tencent tencent;

	public void init(Activity activity) {
		this.activity = activity;
		tencent = Tencent.createInstance(AppIdProvider.getQqAppId(activity), activity);
	}

	/**
	 * Created when the object is constructed, with this object as its owner.
	 */
	IUiListener listener = new ShareListener(this);

	public void shareToQQ(String title, String summary, String url) {
		Bundle params = new Bundle();
		params.putInt("req_type", 1);
		params.putString("title", title);
		params.putString("summary", summary);
		params.putString("targetUrl",
				url);
		params.putString("appName",
				activity.getPackageName());
		tencent.shareToQQ(activity, params,
				listener);
	}

	public void shareToQzone(String title, String summary, String url) {
		Bundle params = new Bundle();
		params.putInt("req_type", 1);
		params.putString("title", title);
		params.putString("summary", summary);
		params.putString("targetUrl",
				url);
		tencent.shareToQzone(activity, params,
				listener);
	}

	public void shareImageToQzone(String title, String summary, String url,String imgUrl) {
		Bundle params = new Bundle();
		params.putInt("req_type", 1);
		params.putString("title", title);
		params.putString("summary", summary);
		params.putString("targetUrl", url);
		 // Qzone takes the image as a list, so the single URL is wrapped in one.
		 ArrayList<String> imageUrls = new ArrayList<String>();
		imageUrls.add(imgUrl);
		params.putStringArrayList("imageUrl", imageUrls);
		tencent.shareToQzone(activity, params,
				listener);
	}

	public void shareImageToQQ(String title, String summary, String url,String imgUrl) {
		Bundle params = new Bundle();
		params.putInt("req_type", 1);
		params.putString("title",title);
		params.putString("summary", summary);
		params.putString("targetUrl", url);
		params.putString("imageUrl", imgUrl);
		params.putString("appName",activity.getPackageName());
		tencent.shareToQQ(activity, params,
				listener);
	}

	// The names the in-app browser calls: QQ takes a link with or without its picture, Qzone the same.
	public void attach(Activity activity) { init(activity); }
	public void shareWebPage(String title, String summary, String url) { shareToQQ(title, summary, url); }
	public void shareLinkImage(String title, String summary, String url, String imgUrl) { shareImageToQQ(title, summary, url, imgUrl); }
	/**
	 * Despite their names, shareTextLink and shareTextImage send to Qzone, while shareWebPage and
	 * shareLinkImage send to QQ.
	 */
	public void shareTextLink(String title, String summary, String url) { shareToQzone(title, summary, url); }
	public void shareTextImage(String title, String summary, String url, String imgUrl) { shareImageToQzone(title, summary, url, imgUrl); }
}
