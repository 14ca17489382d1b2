/*
 * Updates the title bar with the page title whenever the title changes. It also decides from the
 * URL whether souquanDingTopView and the search bar show, whenever the URL changes or
 * souquanDingView is hidden. The last title is kept in shareLink and the last URL in shareTitle.
 * Each pass ends by queuing the next message on hideHandler.
 */
package com.lormemex.detail;

import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.lormemex.zsqdlb.util.StringUtils;

/**
 * 每 100ms 检查一次当前页面的标题和地址，按页面类型显示或隐藏搜券栏
 */
class PageUpdateHandler extends Handler {

	final Liulanqi browser;

	PageUpdateHandler(Liulanqi browser) {
		this.browser = browser;
	}

	@Override
	public void dispatchMessage(Message msg) {
		super.dispatchMessage(msg);
		String url="",t2="";
		try {
			// If getUrl returns null, toString throws, and the catch leaves url empty while the
			// title keeps its old value.
			url=browser.webView.getUrl().toString();
			
			browser.title = browser.webView.getTitle();
		} catch (Exception e) {
			e.printStackTrace();
			url="";
		}
		if (url==null)
			url="";
		if (browser.title==null)
			browser.title="";
		
		// Comparing hash codes skips setText while the title stays the same.
		if (browser.title.hashCode() != browser.shareLink.hashCode()) {
			browser.titleView
					.setText(browser.title);
			browser.shareLink = browser.title;
		}

		if (url.hashCode() != browser.shareTitle.hashCode()
				|| browser.souquanDingView.getVisibility() == View.GONE) {

			if (browser.shareTitle == null)
				browser.shareTitle = "";
			
			
			
			// Taobao and Tmall cart or order-confirm pages show the top bar; any other URL hides
			// it unless a JD check below shows it again.
			if (url.contains("tmall.com/wow/trade/act/cart")
					|| url.contains("tmall.com/order/confirmOrderWap.htm")
					|| url.contains("m.taobao.com/cart/index.html")
					|| url.contains("taobao.com/mlapp/cart.html")) {
				browser.souquanDingTopView
						.setVisibility(View.VISIBLE);
			} else {
				browser.souquanDingTopView
						.setVisibility(View.GONE);
			}

			if (url.startsWith("https://item.m.jd.com")) {
				t2 = StringUtils.substringBetween(url, "/product/", ".html");
				if (t2.length() > 0)
					browser.souquanDingTopView
							.setVisibility(View.VISIBLE);
			}

			if (url.startsWith("https://wqitem.jd.com/item/view")) {
				Uri uri_fx = Uri.parse(url);
				t2 = uri_fx.getQueryParameter("sku");
				if (t2 == null)
					t2 = "";
				if (t2.length() > 0)
					browser.souquanDingTopView
							.setVisibility(View.VISIBLE);
			}

			// Only in page mode 3: Taobao item pages drive the search bar by item id, other pages
			// by the JD id held in t2.
			if (browser.pageMode == 3&& url.startsWith("http")) {
				if (url.contains("item.htm?")
						|| url.contains("detail.htm?")
						|| url.contains("container.html?")
						|| (url.contains("taobao.com") && url
								.contains("mtp.htm?"))) {

					if (url.contains("item.htm?")
							|| url.contains("detail.htm?")
							|| url.contains("mtp.htm?")) {

						Uri uri_fx = Uri.parse(url);
						String itemId = uri_fx.getQueryParameter("id");
						browser.pendingUrl = itemId;
					} else if (url.contains("container.html?")) {

						Uri uri_fx = Uri.parse(url);
						String itemId = uri_fx
								.getQueryParameter("itemId");
						browser.pendingUrl = itemId;
					}
					if (browser.pendingUrl == null)
						browser.pendingUrl = "";

					if (browser.pendingUrl.length() == 0) {
						browser.hideSouquanBar();
					} else {
						browser.showSouquanBar(0);
					}

				} else {

					
					// t2 keeps its initial empty value unless a JD check above matched, so non-JD
					// pages hide the bar here.
					if (t2.length() > 5) {
						browser.pendingLink = t2;
						browser.showSouquanBar(1);
					}else {
						browser.hideSouquanBar();
					}
				}
			}
			
		}
		browser.shareTitle=url;

		browser.hideHandler.sendEmptyMessageDelayed(0, 100);
	}
}
