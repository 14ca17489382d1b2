/*
 * onCreate reads the extras, wires the bar buttons and the error view's two buttons, then sets up
 * the WebView with PageClient, TitleClient and Bridge before loading the address. PageClient
 * switches between errorView and webView as pages start or fail, and TitleClient fills the bar
 * from the page only while the title field is empty. A picture from the page passes from
 * Bridge.share to saveImageHandler, whose saved path comes back through onImageSaved into a
 * ShareTargetDialog.
 */
package com.lormemex.detail;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import com.df.hzn.R;
import com.lormemex.zsq.duihua.ShareTargetDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * A plain web page (a goods' page from the 抖券 cards): extras "url" and "biaoti". Back goes back
 * in the page, then closes; a page that fails shows the error view (settings, reload). A page may
 * hand a picture (a base64 data address) to share through the bridge's share method.
 */
public class Liulanqi2 extends okActivity {
	WebView webView;
	TextView titleView;
	View errorView;
	String url = "";
	String title = "";
	SaveImageHandler saveImageHandler = new SaveImageHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.liulanqi);
		StatusBarHelper.applyImmersive(this, new View[]{findViewById(R.id.chenjin)});
		// If the intent has no extras, getExtras() returns null and the resulting exception is
		// caught here, so url stays "" and the check below closes the screen.
		try {
			url = getIntent().getExtras().getString("url");
			title = getIntent().getExtras().getString("biaoti");
		} catch (Exception e) {
			e.printStackTrace();
		}
		// A missing "biaoti" becomes "" so the title checks in TitleClient can call length() on
		// it.
		if (title == null) {
			title = "";
		}
		// Without an address there is nothing to show, so the screen closes before any view is
		// looked up.
		if (url == null || url.length() == 0) {
			finish();
			return;
		}
		titleView = (TextView) findViewById(R.id.biaoti);
		titleView.setText(title);
		((ImageView) findViewById(R.id.houtui)).setOnClickListener(new BackClickListener2(this));
		((ImageView) findViewById(R.id.guanbi)).setOnClickListener(new CloseClickListener22(this));
		((ImageView) findViewById(R.id.shauxin)).setOnClickListener(new ReloadClickListener2(this));
		// errorView and titleView must be found before loadUrl, because the clients use them as
		// soon as the page starts.
		errorView = findViewById(R.id.cuowu_bj);
		errorView.findViewById(R.id.wangluo).setOnClickListener(new SettingsClickListener(this));
		errorView.findViewById(R.id.chongzai).setOnClickListener(new ReloadClickListener3(this));

		webView = (WebView) findViewById(R.id.web);
		WebSettings settings = webView.getSettings();
		settings.setJavaScriptEnabled(true);
		settings.setDomStorageEnabled(true);
		settings.setUseWideViewPort(true);
		settings.setLoadWithOverviewMode(true);
		webView.setWebViewClient(new PageClient());
		webView.setWebChromeClient(new TitleClient());
		// The page reaches share() through this object, and share() runs only because it carries
		// @JavascriptInterface.
		webView.addJavascriptInterface(new Bridge(), "");
		webView.loadUrl(url);
	}

	@Override
	public void onBackPressed() {
		// Each back press steps one page back in the WebView's history, and the screen closes only
		// once no history is left.
		if (webView != null && webView.canGoBack()) {
			webView.goBack();
		} else {
			finish();
		}
	}

	/** The picture the page handed over is saved: offer it to the share targets. */
	public void onImageSaved(String path) {
		// The share dialog takes a list, so the single saved path is wrapped in one.
		List<String> paths = new ArrayList<String>();
		paths.add(path);
		ShareTargetDialog dialog = new ShareTargetDialog(this);
		dialog.showTitle = false;
		dialog.share(paths, "", "");
	}

	/** The page's bridge: share(dataUri) saves the picture (SaveImageHandler) and shares it. */
	class Bridge {
		@JavascriptInterface
		public void share(String dataUri) {
			Message message = new Message();
			message.obj = dataUri;
			// dispatchMessage hands the data address to the handler at once rather than queuing
			// it, with the address in message.obj.
			saveImageHandler.dispatchMessage(message);
		}
	}

	class PageClient extends WebViewClient {
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String link) {
			// Returning false lets the WebView load web addresses itself.
			if (link.startsWith("http://") || link.startsWith("https://")) {
				return false;
			}
			// Any other scheme goes to an app through a VIEW intent. If no app takes it, the
			// exception is caught and the link is still kept out of the page.
			try {
				startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(link)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
			} catch (Exception e) {
				e.printStackTrace();
			}
			return true;
		}

		@Override
		public void onPageStarted(WebView view, String link, android.graphics.Bitmap favicon) {
			super.onPageStarted(view, link, favicon);
			// A new load, such as a reload from the error view, hides the error view and shows the
			// page again.
			errorView.setVisibility(View.GONE);
			webView.setVisibility(View.VISIBLE);
		}

		@Override
		public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
			super.onReceivedError(view, request, error);
			// Only a failed main page switches to the error view, so a missing image or script
			// leaves the page visible.
			if (request.isForMainFrame()) {
				errorView.setVisibility(View.VISIBLE);
				webView.setVisibility(View.INVISIBLE);
			}
		}
	}

	class TitleClient extends WebChromeClient {
		@Override
		public void onReceivedTitle(WebView view, String pageTitle) {
			super.onReceivedTitle(view, pageTitle);
			// A title passed in the extras wins; the page's own title is used only when none was
			// given.
			if (title.length() == 0) {
				titleView.setText(pageTitle);
			}
		}
	}
}
