/*
 * Resolves shared product links to a product id and a URL, and maps deeplink JSON to a pair of id
 * and URL. parse and fetchWithReferer issue a GET request that uses the URL as its own referer,
 * and the HTTP layer reports back through onPageResult. A result starting with "http" is reduced
 * to an id by extractProductId and passed to the callback. Otherwise an hrl='...' value is
 * extracted and requested again, and if none is found the callback gets empty strings.
 * extractBaseUrl and resolveJumpUrls are static helpers that do not depend on this request flow.
 */
package com.lormemex.dftb.link;

import android.net.Uri;

import com.common.util.AppUtil;
import com.lormemex.detail.application;
import com.lormemex.zsq.net.HttpCallback;
import com.lormemex.zsq.net.HttpRequest;
import com.lormemex.zsq.net.goods.UserSession;
import com.lormemex.zsqdlb.util.StringUtils;
import com.lormemex.zsqdlb.util.UrlEncoder;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class ProductLinkParser implements HttpCallback {

	public interface UrlCallback {
		public void onUrlResolved(String skuId, String shareUrl);
	}

	UrlCallback callback;

	public ProductLinkParser(UrlCallback callback) {
		this.callback = callback;
	}

	/**
	 * Uses request type 2, the only type onPageResult handles, with the cache flag set to true.
	 */
	public void fetchWithReferer(String url) {

		startRequest(2, url, null, new String[] { "referer" },
				new String[] { url }, "utf-8", 10000, "GET", true, "");
	}

	/** Resolves the link: the browser's name for fetchWithReferer. */
	public void parse(String url) {
		fetchWithReferer(url);
	}

	/**
	 * Passes this object as the HTTP callback, so results arrive in onPageResult or onBytesResult.
	 */
	public void startRequest(final int type, final String url, final byte[] postbody, String[] headerKey,
			String[] headerValue, final String encoding, int outtime, String method, final boolean cache,
			String tag) {
		new HttpRequest(type, url, postbody, headerKey, headerValue, encoding, outtime, this, method, cache, tag,
				new int[] {});
	}

	@Override
	public void onPageResult(String url, String tag, int type) {
		// Results of any other type are ignored, so the callback never fires for them.
		if (type == 2) {
			if (url.startsWith("http")) {
				String skuid;
				String shareUrl = url;
				skuid = extractProductId(url);
				callback.onUrlResolved(skuid, shareUrl);
			} else {
				// 页面内的跳转地址
				String hrl = StringUtils.between(url, "hrl='", "'");
				if (hrl.startsWith("http")) {
					startRequest(2, hrl, null, new String[] { "referer" },
							new String[] { hrl }, "utf-8", 10000, "GET", false, "");
				} else {
					callback.onUrlResolved("", "");
				}
			}
		}
	}

	/**
	 * Tries the host-specific rules in order, and a later matching prefix overwrites an earlier
	 * result. For any text between "/product/" and ".html", such as /product/12345.html, the id is
	 * 12345. A value that does not start with "http" returns an empty string.
	 */
	public static String extractProductId(String url) {
		String skuid = "";
		if (url.startsWith("http")) {

			if (url.startsWith("https://item.m.jd.com")) {
				skuid = StringUtils.between(url, "/product/", ".html");
				// If the /product/ form is missing, the id is taken from an "item." path segment,
				// and if that is not all digits it falls back to the wareId query parameter.
				if (skuid.length() == 0) {
					skuid = StringUtils.between(url, "item.jd.com/", ".html");
					if (!application.isAllDigits(skuid)) {
						skuid = Uri.parse(url).getQueryParameter("wareId");
						if (skuid == null) {
							skuid = "";
						}
					}
				}
			}
			if (url.startsWith("https://wqitem.jd.com/item/view")) {
				skuid = Uri.parse(url).getQueryParameter("sku");
				if (skuid == null) {
					skuid = "";
				}
			}
			if (url.startsWith("https://daojia.jd.com/html/index.html")) {
				skuid = Uri.parse(url).getQueryParameter("sku");
				if (skuid == null) {
					skuid = "";
				}
			}
			// 以上没取到,使用通用方法尝试自动取
			if (skuid.length() == 0 && url.contains(".jd.com")) {
				Uri uri = Uri.parse(url);
				skuid = uri.getQueryParameter("sku");
				if (skuid == null) {
					skuid = "";
				}
				if (skuid.length() == 0) {
					skuid = uri.getQueryParameter("skuid");
					if (skuid == null) {
						skuid = "";
					}
				}
				if (skuid.length() == 0) {
					skuid = uri.getQueryParameter("skuId");
					if (skuid == null) {
						skuid = "";
					}
				}
				try {
					String zhuapiao = uri.getQueryParameter("dealId");
					if (zhuapiao == null) {
						zhuapiao = "";
					}
					// Any non-empty dealId clears the id found in this block.
					if (zhuapiao.length() > 0) {
						skuid = "";
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			// The last fallback repeats the /product/ extraction for the broader host pattern.
			if (skuid.length() == 0 && url.contains(".jd.")) {
				skuid = StringUtils.between(url, "/product/", ".html");
			}

		}
		return skuid;
	}

	@Override
	public void onBytesResult(byte[] gg, String tag, int type) {
	}

	public static String extractBaseUrl(String gouwuqanurl) {
		String shopgoodsurlmingling;
		shopgoodsurlmingling = "";

		String tryfindstr = "qwertyuiopasdfghjklzxcvbnmQWERTYUIOPASDFGHJKLZXCVBNM0123456789/=%():.?&";
		if (gouwuqanurl.contains("http://")) {
			shopgoodsurlmingling = "http://";
			// 一步一步挑选http://
			int off = StringUtils.indexOf(gouwuqanurl, "http://", 0) + 7;
			while (off < gouwuqanurl.length()) {
				String tmp = StringUtils.substring(gouwuqanurl, off, 1);
				if (tryfindstr.contains(tmp)) {
					shopgoodsurlmingling = shopgoodsurlmingling + tmp;
				} else {
					break;
				}
				off = off + 1;
			}
		} else if (gouwuqanurl.contains("https://")) {
			shopgoodsurlmingling = "https://";
			int off = StringUtils.indexOf(gouwuqanurl, "https://", 0) + 8;
			while (off < gouwuqanurl.length()) {
				String tmp = StringUtils.substring(gouwuqanurl, off, 1);
				if (tryfindstr.contains(tmp)) {
					shopgoodsurlmingling = shopgoodsurlmingling + tmp;
				} else {
					break;
				}
				off = off + 1;

			}

		}

		return shopgoodsurlmingling;

	}

	/**
	 * Maps deeplink JSON to an array of an id and a URL, chosen by the "des" field; either element
	 * can be empty. Invalid JSON is only logged, and the method then returns two empty strings.
	 */
	public static String[] resolveJumpUrls(String deeplink) {
		String[] urls = new String[] { "", "" };
		try {
			JSONObject jb = new JSONObject(deeplink);

			if (jb.optString("des").equals("worthbuy_detail")) {
				// 值得买详情
				urls[0] = "";
				urls[1] = "https://h5.m.jd.com/active/jmp/zhidemai/index.html?ad_od=1&id=" + jb.optString("id");

			} else if (jb.optString("des").equals("productList")) {
				// 领取该优惠券后可购买的商品列表
				urls[0] = "";
				urls[1] = "https://so.m.jd.com/list/couponSearch.action?couponbatch=" + jb.optString("couponId");

			} else if (jb.optString("des").equals("productDetail")) {
				// 商品详情
				urls[0] = jb.optString("skuId");
				urls[1] = "";

			} else if (jb.optString("des").equals("m")) {
				// 直接使用链接
				urls[0] = extractProductId(jb.optString("url"));
				urls[1] = jb.optString("url");

			} else if (jb.optString("des").equals("couponCenter")) {
				// 优惠券
				urls[0] = "";
				urls[1] = jb.optString("url");

			} else if (jb.optString("des").equals("getCoupon")) {

				urls[0] = "";
				urls[1] = jb.optString("url");

			} else if (jb.optString("des").equals("jddjxy")) {
				// 按固定样式拼接链接
				urls[0] = "";
				urls[1] = "https://h5.m.jd.com/active/yard-channel/index.html?themeId=" + jb.optString("themeId")
						+ "&babelChannel=" + jb.optString("babelChannel");
			} else if (jb.optString("des").equals("lookSimilar")) {
				// 找相似商品
				urls[0] = "";
				urls[1] = "https://home.m.jd.com/myjd/similar/list.action?skuId=" + jb.optString("sku_id");

			} else if (jb.optString("des").equals("faxian_article")) {
				// 发现-详情页
				urls[0] = "";
				urls[1] = "https://h5.m.jd.com/active/faxian/html/innerpage.html?id=" + jb.optString("id");
			} else if (jb.optString("des").equals("ThirdPartyLogin")) {
				// 授权登录跳转
				urls[0] = "";
				urls[1] = jb.optString("browserlogin_fromurl");
			} else if (jb.optString("des").equals("inventoryDetail")) {
				urls[0] = "";
				urls[1] = "https://h5.m.jd.com/active/youpin/goods/ablum.html?id=" + jb.optString("id");

			} else if (jb.optString("des").equals("jshopMain")) {
				// 店铺
				urls[0] = "";
				urls[1] = "https://shop.m.jd.com/?shopId=866961" + jb.optString("shopId");
			} else if (jb.optString("des").equals("share")) {
				// 分享
				urls[0] = "";
				urls[1] = "";

			} else if (jb.optString("des").equals("VideoImmersion")) {
				// 发现-沉浸视频,所有参数拼到链接上,modeid固定为1
				Iterator<String> iterator = jb.keys();
				String canshu = "";
				while (iterator.hasNext()) {
					if (canshu.length() > 0) {
						canshu = canshu + "&";
					}
					String key = iterator.next();
					String value;
					if (key.equals("modeid")) {
						value = "1";
					} else {
						value = jb.optString(key);
					}

					canshu = canshu + key + "=" + value;
				}

				urls[0] = "";
				urls[1] = "https://h5.m.jd.com/active/faxian/video/indexShu.html?" + canshu;
			} else if (jb.optString("type").equals("10") && jb.has("payId")) {
				// 支付id放在第3个位置
				urls = new String[] { "", "", jb.optString("payId") };

			} else {
				// 未识别的命令,指定账号时记录下来
				if(UserSession.getNicknameOrPhone().equals("123456789")) {
					AppUtil.saveJson(deeplink);
					AppUtil.trackJson(deeplink);
				}
				
			}
		} catch (JSONException e) {

			e.printStackTrace();
		}

		// A percent-encoded https URL is decoded before it is returned.
		if (urls[1].startsWith("https%3A%2F%2")) {
			urls[1] = UrlEncoder.decode(urls[1], "utf-8");
		}

		return urls;
	}

}
