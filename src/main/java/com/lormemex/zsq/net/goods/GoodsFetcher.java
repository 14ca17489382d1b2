/*
 * Loads a product's details, picture lists and similar goods over HTTP, and turns the replies into
 * the JSON shapes the callback and the screens use. Each load method builds a URL and headers and
 * calls sendRequest with an integer type. The reply comes back to onResponse with that same type,
 * and its branch either reports to GoodsCallback or starts the next request. Types 21 and 22 chain
 * into loadDetail (type 2), and type 2 can fall back to loadMtopDetail (type 1001); type 19 can
 * fall back to type 20, and type 17 chains to 18. The four-slot header arrays and the fields
 * currentItemId, itemNumId, detailUrl and favoriteUrl are shared between these steps, so one
 * step's writes are what a later step reads. The static to*Json helpers flatten a detail reply
 * into a display record and do not touch instance state.
 */
package com.lormemex.zsq.net.goods;

import android.net.Uri;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;

import com.base.app.AppContext;
import com.common.util.AppUtil;
import com.lormemex.zsq.cache.RecordStore;
import com.lormemex.zsq.net.HttpCallback;
import com.lormemex.zsq.net.HttpRequest;
import com.lormemex.zsq.net.ImageUrls;
import com.lormemex.zsqdlb.util.Base64Utils;
import com.lormemex.zsqdlb.util.StringUtils;
import com.lormemex.zsqdlb.util.TimeUtil;
import com.lormemex.zsqdlb.util.UrlEncoder;
import com.df.hzn.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as its own HttpCallback: every request made through sendRequest reports back to onResponse
 * on this instance.
 */
public class GoodsFetcher implements HttpCallback {

	/**
	 * Endpoints and key that initUrls fills; they start as empty strings so that no field is null
	 * if one is read before initUrls runs.
	 */
	String detailBase = "",secretKey="",descBase="",goodFirstApi="",likeBase="",shareBase="";

	/**
	 * The last paths sent with type 2 and type 3; the failure branches in onResponse use them to
	 * remove the stored record for that URL.
	 */
	String detailUrl,favoriteUrl;

	String detailApi="", likeApi ="";
	public String referer = "", userAgent = "", cookie = "";
	/**
	 * itemId is set from requestUrl in the type 17 branch; itemNumId is set by
	 * loadDescriptionJsonp and read by type 17; currentItemId is set by loadMtopDetail and
	 * forwarded as originalUrl by the type 19 fallback and by loadGoodInfo.
	 */
	String itemId, itemNumId, currentItemId = "";
	/**
	 * Static, so it is shared by every instance; initUrls overwrites it, and absoluteUrl fills it
	 * lazily when it is empty.
	 */
	static String cachedHost = "";
	/**
	 * Parallel header arrays: aKey[i] is sent with value aVal[i]; loadMtopDetail,
	 * loadDescriptionJsonp and the type 17 and 19 branches each overwrite all four slots before
	 * sending.
	 */
	String[] aKey = new String[4], aVal = new String[4];
	GoodsCallback callback;
	/**
	 * When true, the type 2 and type 1001 branches skip their toasts; the type 22 failure toast is
	 * shown regardless.
	 */
	public boolean quiet = false;

	/**
	 * onResult receives detail replies (types 2, 3, 21, 22 and 1001), onImageList receives picture
	 * lists (types 18, 19 and 20), and onJsonArray receives lists of goods (types 1 and 23).
	 */
	public static interface GoodsCallback {
		void onResult(JSONObject result, int code);

		void onImageList(List<String> urls);

		void onJsonArray(JSONArray array);
	}

	/**
	 * initUrls runs before anything else, so the application context and its string resources must
	 * already be available when a fetcher is built.
	 */
	public GoodsFetcher(GoodsCallback cb) {
		initUrls();
		
		callback = cb;
	}
	
	/**
	 * Builds every endpoint from the app_api string resource. Calling it again also resets the
	 * static cachedHost for all instances.
	 */
	public void initUrls() {
		detailApi = AppContext.getContext().getString(R.string.app_api) + "/v1/app/good/getDetial";//淘宝详情
		likeApi = AppContext.getContext().getString(R.string.app_api) + "/v1/app/classify/getLikeGood";//猜你喜欢

		goodFirstApi = AppContext.getContext().getString(R.string.app_api) + "/v1/app/goodFirst/info";

		detailBase = ImageUrls.decrypt("");
		shareBase = ImageUrls.decrypt("");
		secretKey = ImageUrls.decrypt("");
		cachedHost = ImageUrls.decrypt("");
		descBase = ImageUrls.decrypt("");
		likeBase = ImageUrls.decrypt("") + "/v1/api/good/fd/getLikeGood?appid="+AppContext.getContext().getString(R.string.app_appid);
	}
	/**
	 * The token header authenticates the call. The signature from ImageUrls.buildSignQuery is
	 * computed over the complete path, timestamp included, so it has to be appended last. The
	 * reply is handled by the type 2 branch.
	 */
	public void loadDetail(String itemId, String coupon_activity_id) {
		String[] rKey = new String[] {"token"};
		String[] rVal = new String[] {UserSession.getToken()};
		String path = detailApi+"?item_id="+itemId+"&activityid="+coupon_activity_id + "&timestamp=" + TimeUtil.timestamp(2);
		path= path+ImageUrls.buildSignQuery(path);
		sendRequest(2, path, null, rKey, rVal, "utf-8", 10000, "GET", true, "");
	}
	/**
	 * Same request as loadDetail, but sent as type 3 with itemId as originalUrl; the type 3 branch
	 * treats its requestUrl argument as the item id when it builds the fallback result.
	 */
	public void loadItemDetail(String itemId, String coupon_activity_id) {
		String[] rKey = new String[] {"token"};
		String[] rVal = new String[] {UserSession.getToken()};
		String path = detailApi+"?item_id="+itemId+"&activityid="+coupon_activity_id + "&timestamp=" + TimeUtil.timestamp(2);
		path= path+ImageUrls.buildSignQuery(path);
		sendRequest(3, path, null, rKey, rVal, "utf-8", 10000, "GET", true, itemId);
	}


	/**
	 * Records the path for types 2 and 3 before the request is made, so a failing reply can locate
	 * its stored record. The HttpRequest is given this object as its callback and the same type,
	 * which is how onResponse knows which branch to run.
	 */
	public void sendRequest(int type, String path, byte[] body, String[] key, String[] val, String charset, int timeout, String method, boolean noCache, String originalUrl) {
		if (type == 2) {
			detailUrl = path;
		}
		if (type == 3) {
			favoriteUrl = path;
		}
		new HttpRequest(type, path, body, key, val, charset, timeout, this, method, noCache, originalUrl);
	}


	/**
	 * The branches are separate ifs keyed on the request type. Only the type 2 and type 19
	 * fallbacks return early, and they do so to avoid reporting to the callback before the chained
	 * request answers.
	 */
	@Override
    public void onResponse(String response, String requestUrl, int type) {

		
		// Type 23 (loadLikeGoods) expects data.list. On a parse failure it still calls back with
		// an empty array, so the caller always gets an answer.
		if (type == 23) {
			JSONObject json;
			try {
				json = new JSONObject(response);
				JSONArray array=json.getJSONObject("data").getJSONArray("list");
				callback.onJsonArray(array);
			} catch (JSONException e) {
				e.printStackTrace();
				callback.onJsonArray(new JSONArray());
			}

		}

		// For type 1, data itself is the array.
		if (type == 1) {
			JSONObject json;
			try {
				json = new JSONObject(response);
				JSONArray array=json.getJSONArray("data");
				callback.onJsonArray(array);
			} catch (JSONException e) {
				e.printStackTrace();
				callback.onJsonArray(new JSONArray());
			}

		}

		// If the info flag is false, the stored record for favoriteUrl is removed, and the caller
		// gets a stub {"data":{"item_id":requestUrl}} with code 0 instead of the server's reply.
		if (type == 3) {
            try {
                JSONObject json = new JSONObject(response);
                if (!json.getJSONObject("info").getBoolean("")) {
                    if (favoriteUrl != null) {
                        try {
                            Uri uri = Uri.parse(favoriteUrl);
                            if (uri != null) {
                                // The record key here is the hash of the token followed by
                                // RecordStore's key for the URL, whereas the type 2 branch hashes
                                // RecordStore's key alone.
                                RecordStore.getInstance(AppContext.getContext()).remove((UserSession.getToken()+RecordStore.getInstance(AppContext.getContext()).getKey(uri, favoriteUrl)).hashCode());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                    JSONObject data = new JSONObject();
                    JSONObject data2 = new JSONObject();
                    try {
                        data2.put("item_id", requestUrl);
                        data.put("data",data2);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    callback.onResult(data, 0);
                } else {
                    callback.onResult(json, json.optInt("code"));
                }



            } catch (JSONException e) {
                // A body that is not JSON, or that has no info object, produces the same item_id
                // stub with code 0.
                e.printStackTrace();

                JSONObject data = new JSONObject();
                JSONObject data2 = new JSONObject();
                try {

					data2.put("item_id", requestUrl);
					data.put("data",data2);
                } catch (JSONException e1) {
                    e1.printStackTrace();
                }
                callback.onResult(data, 0);
            }

		}


		// Type 21 produces no callback of its own: it reads goods_id and starts loadDetail with no
		// activity id, so the result arrives later through the type 2 branch.
		if (type == 21) {
			//大淘客获取item_id
			JSONObject json;

			try {
				json = new JSONObject(response);

				loadDetail(json.getJSONObject("data").getString("goods_id"),"");
			} catch (JSONException e) {
				e.printStackTrace();
				callback.onResult(new JSONObject(), 0);
			}

		}


		// Type 2 is the main detail reply. A false info flag removes the stored record and then
		// picks a reaction from code: 115 with an item_id switches to loadMtopDetail and returns
		// without a callback, 122 is silent, 114 toasts the code number, and any other code toasts
		// info.message.
		if (type == 2) {
			try {
                JSONObject json = new JSONObject(response);
                try {

                    if (!json.getJSONObject("info").getBoolean("")) {

                        if (detailUrl != null) {
                            try {
                                Uri uri = Uri.parse(detailUrl);
                                if (uri != null) {
                                    RecordStore.getInstance(AppContext.getContext()).remove(RecordStore.getInstance(AppContext.getContext()).getKey(uri, detailUrl).hashCode());
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }


						String item_id = "";

						try {
							item_id = json.getJSONObject("data").optString("item_id");
						} catch (Exception e) {
							e.printStackTrace();
						}

						if (json.optInt("code") == 115 && item_id.length() > 0 ) {
							loadMtopDetail(item_id);
							return;
						} else if (json.optInt("code") == 122) {

						} else if (json.optInt("code") == 114) {
							if (!quiet) {
								AppUtil.showToast(json.optInt("code") + "");
							}
						} else {
							if (!quiet)
								AppUtil.showToast(json.getJSONObject("info").getString("message"));
						}




					}

                } catch (Exception e) {
                    // Errors while handling a failed reply are swallowed so that the reply still
                    // reaches the checks and the callback below.
                    e.printStackTrace();
                }
                // A desc holding the literal text "null" is blanked, so callers that display it
                // show nothing.
                if (json.getJSONObject("data").has("desc") && json.getJSONObject("data").get("desc").equals("null")) {
                    json.getJSONObject("data").put("desc", "");
                }


                // Code 116 clears the stored session.
                if (json.optInt("code") == 116) {
                    UserSession.setSession("");
                }

				// Code 116 with no title but with an item_id, for example
				// {"code":116,"data":{"item_id":"42","title":""}}, retries through
				// loadMtopDetail("42") and skips the callback.
				if (json.optInt("code") == 116 && json.getJSONObject("data").optString("title").length() == 0  ) {


					String item_id = "";

					try {
						item_id = json.getJSONObject("data").optString("item_id");
					} catch (Exception e) {

							e.printStackTrace();

					}

					if (item_id.length() > 0) {

						loadMtopDetail(item_id);
						return;
					}
				}

                callback.onResult(json, json.optInt("code"));
            } catch (JSONException e) {
                // When the body cannot be parsed, the toast is shown unless quiet, and the caller
                // gets an empty object with code 0.
                e.printStackTrace();
                if (!quiet)
				AppUtil.showToast("");
				callback.onResult(new JSONObject(), 0);
			}
		}

		// Reads itemNumId, which loadDescriptionJsonp stored; if it was never set, the string
		// concatenation writes the text null into the payload. With itemNumId "123" the payload is
		// {"item_num_id":"123","type":"0"}. It is URL-encoded, signed through buildSign with the
		// timestamp, and sent as type 18, with the incoming requestUrl used as the Cookie header.
		if (type == 17) {
			this.itemId = requestUrl;
			String str2,url,utf8,concat;
			String str1 = TimeUtil.timestamp(1);
			concat = "{\"item_num_id\":\"" + itemNumId + "\",\"type\":\"0\"}";
			utf8 = UrlEncoder.encode(concat,"utf-8");
			str2 = StringUtils.between(itemId, "", "_");
			url = shareBase + str1 + "&sign=" + buildSign(str2, str1, "", concat) + secretKey + utf8;
			aKey[0] = "Cookie";
			aVal[0] = itemId;
			aKey[1] = "Referer";
			aVal[1] = url;
			aKey[2] = "user-agent";
			aVal[2] = AppUtil.getUserAgent();
			aKey[3] = "accept";
			aVal[3] = "*/*";
			sendRequest(18, url, null, aKey, aVal, "utf-8", 5000, "GET", false, null);
		}
		if (type == 18) {
			// strip the JSONP wrapper
			int i = 1 + StringUtils.indexOf(response, "(", 0);
			String s = StringUtils.substring(response, i, response.length() - i - 1);


			try {
				JSONArray array = new JSONObject(s).getJSONObject("data").getJSONArray("images");
				List<String> list = new ArrayList<String>();
				for (int j = 0; j < array.length(); j++) {
					String url = array.getString(j);

					if (StringUtils.indexOf(url, "http", 0) != 0)
						url = "http:" + url;

					if (!url.contains(".gif"))
						list.add(url);
				}

				callback.onImageList(list);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}


		if (type == 20) {



			try {
				JSONArray array = new JSONObject(response).getJSONObject("data").getJSONObject("wdescContent").getJSONArray("pages");
				List<String> list = new ArrayList<String>();
				for (int j = 0; j < array.length(); j++) {
					try {
						String url = StringUtils.between( array.getString(j),">http","<");
						if (url.length() > 0) {
							url = "http" + url;
						}
						if (url.length() > 10) {
							if (!url.startsWith("http")) {
								url = "http:"+url;
							}
							list.add(url);
						}
					} catch (Exception e) {
						e.printStackTrace();
					}


				}

				callback.onImageList(list);
			} catch (JSONException e) {
				e.printStackTrace();
			}



		}
		// Type 19 is the JSONP description reply. Code -9999 switches to an mtop description
		// request (type 20) sent with WebView cookies and returns. Otherwise each model.children
		// entry's params supply one picture URL.
		if (type == 19) {

			int i = 1 + StringUtils.indexOf(response, "(", 0);
			String s = StringUtils.substring(response, i, response.length() - i - 1);


			try {
				JSONObject end = new JSONObject(s);

				if (end.optInt("code") == -9999) {
					aKey[0] = "accept";
					aVal[0] = "*/*";
					aKey[1] = "Referer";
					aVal[1] = ImageUrls.decrypt("");
					aKey[2] = "user-agent";
					aVal[2] = AppUtil.getUserAgent();
					aKey[3] = "Cookie";
					aVal[3] = getCookie2("");
					// CookieManager.getCookie returns null when there are no cookies for the URL,
					// so the header falls back to an empty string.
					if (aVal[3] == null){
						aVal[3] = "";
					}


					String url = "" + TimeUtil.timestamp(1)+ "&api=mtop.taobao.detail.getdesc&v=6.0&ttid=2016%40taobao_h5_2.0.0&isSec=0&ecode=0&AntiFlood=true&AntiCreep=true&H5Request=true&data=%7B%22spm%22%3A%22a217e.12269107.1257388.4.5910349fgDLPSL%22%2C%22id%22%3A%22" +  requestUrl + "";
					url = url + ImageUrls.buildSignQuery(url);
					// currentItemId, set by the last loadMtopDetail, is forwarded as originalUrl.
					sendRequest(20, url, null, aKey, aVal, "UTF-8", 10000, "GET", true, currentItemId);
					return;

				}


				JSONArray array = end.getJSONObject("model").getJSONArray("children");
				List<String> list = new ArrayList<String>();
				for (int j = 0; j < array.length(); j++) {
					try {
					String url = array.getJSONObject(j).getJSONObject("params").getString("");
					if (!url.startsWith("http")) {
						url = "http:"+url;
					}
					list.add(url);
					} catch (Exception e) {
						// A child without the expected params is skipped, so the list may be
						// shorter than the children array.
						e.printStackTrace();
					}
				}

				callback.onImageList(list);
			} catch (JSONException e) {
				e.printStackTrace();
				// Unlike type 18, a parse failure here still reports, with an empty list.
				callback.onImageList(new ArrayList<String>());
			}
		}

		// Rebuilds the mtop detail reply in the shape the type 2 backend returns: code 200, an
		// info object and data with item_id, title, images, prices and sales. Coupon fields are
		// zeroed. The first apiStack entry's value is itself a JSON string, so it is parsed a
		// second time to get item and price.
		if (type == 1001) {
			JSONObject json;
			try {
				json = new JSONObject(response);
				JSONObject data = new JSONObject();
				data.put("code",200);

                String wenan = "";
                
                JSONObject info = new JSONObject();
                info.put("", true);
                info.put("message", wenan);
				data.put("info", info);

                JSONObject json2 = new JSONObject();
                String upshop_id = json.getJSONObject("data").getJSONObject("item").getString("itemId");
				json2.put("item_id", json.getJSONObject("data").getJSONObject("item").getString("itemId"));
                json2.put("title", json.getJSONObject("data").getJSONObject("item").getString("title"));
				json2.put("category_name", json.getJSONObject("data").getJSONObject("seller").getString("shopName"));
				json2.put("category_id", 0);
				String istamll = json.getJSONObject("data").getJSONObject("seller").optString("shopType").toString();
				if  (istamll.equals("")) {
					istamll = "1";
				} else {
					istamll = "0";
				}
				json2.put("istmall", istamll);
				JSONArray images = json.getJSONObject("data").getJSONObject("item").getJSONArray("images");
				JSONArray moreImages = new JSONArray();
				for (int i=0;i<images.length();i++){
					moreImages.put(ImageUrls.addHttpPrefix(images.getString(i)));
				}
                json2.put("small_images", moreImages);
                // main_image is the first picture; if images is empty, get(0) throws and the whole
                // reply falls to the catch, which shows the off-shelf toast and returns an empty
                // object.
                json2.put("main_image", moreImages.get(0));

                json2.put("good_detail_images", "");
                String apiStackValue = json.getJSONObject("data").getJSONArray("apiStack").getJSONObject(0).getString("value");
                JSONObject mid = new JSONObject(apiStackValue);
                String text = "";
                try {

                	// A product with no video leaves the video id empty instead of failing the
                	// conversion.
                	text = mid.getJSONObject("item").getJSONArray("videos").getJSONObject(0).getString("videoId");
				} catch (Exception e) {
					e.printStackTrace();
				}
                json2.put("", text);
                text = "";
                try {
                    // The first extra price is preferred; if it is missing, the catch falls back
                    // to price.price.priceText, and if that is missing too the exception leaves
                    // the block and fails the whole conversion.
                    text = mid.getJSONObject("price").getJSONArray("extraPrices").getJSONObject(0).getString("priceText");
                } catch (Exception e) {
                    e.printStackTrace();
					text = mid.getJSONObject("price").getJSONObject("price").getString("priceText");

				}
                json2.put("price", text);
                json2.put("moth_amount",mid.getJSONObject("item").optString("vagueSellCount"));
                json2.put("activityid", "");
                json2.put("coupon_end_time", 0);
                json2.put("coupon_start_time", 0);
                json2.put("coupon_condition", "0");
                json2.put("coupon_price", "0");
                text = mid.getJSONObject("price").getJSONObject("price").getString("priceText");
                json2.put("price_last_coupon",text);
                json2.put("priceTag",mid.getJSONObject("price").optJSONArray("priceTag"));
                json2.put("seller_id",upshop_id);
                json2.put("buy_url","");
                json2.put("","");

				// Only a logged-in user gets a buy URL carrying their pid and relationId; the
				// brokerage fields are set to "0.0".
				if (UserSession.isAuthenticated()) {
					json2.put("buy_url","" + upshop_id + "&pid="+UserSession.getPidValue()+"&relationId="+UserSession.getRelationId());
					json2.put("","");
					json2.put("buy_brokerage","0.0");
					json2.put("selfbuy_brokerage","0.0");
				}

                // A ranged price such as "12.90-15.00" is cut to its first part, "12.90"; a value
                // that starts with "-" is left as it is.
                if (!json2.optString("price").startsWith("-")){
                    json2.put("price",StringUtils.split(json2.optString("price"),"-")[0]);
                }
                if (!json2.optString("price_last_coupon").startsWith("-")){
                    json2.put("price_last_coupon",StringUtils.split(json2.optString("price_last_coupon"),"-")[0]);
                }

				data.put("data", json2);
				callback.onResult(data, data.optInt("code"));
			} catch (JSONException e) {
				e.printStackTrace();
				if (!quiet)
				AppUtil.showToast("该宝贝已下架或非淘客宝贝!");
				callback.onResult(new JSONObject(), 0);
			}

		}


		// Type 22 clears the session on code 116, then chains to loadDetail with good_item_id and
		// coupon_activity_id, which is empty when absent. A missing good_item_id makes it toast
		// and report an empty object with code 0.
		if (type == 22) {
			JSONObject json;

			try {
				json = new JSONObject(response);

				if (json.optInt("code") == 116) {
					UserSession.setSession("");
				}




				loadDetail(json.getJSONObject("data").getString("good_item_id"),json.getJSONObject("data").optString("coupon_activity_id"));
			} catch (JSONException e) {
				e.printStackTrace();
				AppUtil.showToast("");
				callback.onResult(new JSONObject(), 0);
			}




		}

	}

	/**
	 * Joins the four parts with "&", Base64-encodes the default-charset bytes, and hex-encodes
	 * that Base64 text. For example, "a","b","","d" gives "a&b&&d", then "YSZiJiZk", and then the
	 * hex of those eight characters.
	 */
	public static String buildSign(String one,String two,String three,String four) {
		String f = one + "&" + two + "&" + three + "&" + four;
		byte[] bytes = f.getBytes();
		byte[] encoded = Base64Utils.encode(bytes).getBytes();
		String s = StringUtils.toHex(encoded);
		return s;
	}
    /**
     * All requests in this class are text requests, so binary replies are ignored.
     */
    @Override
	public void onBinary(byte[] respData, String path, int type) {
	}


	/**
	 * Syncs CookieSyncManager before reading, so that cookies set by WebView pages are included;
	 * the result can be null.
	 */
	public String getCookie2(String url) {
		CookieSyncManager.createInstance(AppContext.getContext()).sync();
		return CookieManager.getInstance().getCookie(url);
	}

	/**
	 * Sets every header slot, including WebView cookies, and records currentItemId. The signed URL
	 * is sent as type 1001 with itemId as originalUrl, and onResponse converts the reply into the
	 * type 2 shape.
	 */
	public void loadMtopDetail(String itemId) {
		aKey[0] = "accept";
		aVal[0] = "*/*";
		aKey[1] = "Referer";
		aVal[1] = ImageUrls.decrypt("");
		aKey[2] = "user-agent";
		aVal[2] = AppUtil.getUserAgent();



		aKey[3] = "Cookie";
		aVal[3] = getCookie2("");
		if (aVal[3] == null){
			aVal[3] = "";
		}


		currentItemId = itemId;

		currentItemId = itemId;
		String url =ImageUrls.decrypt("") + "/h5/mtop.taobao.detail.getdetail/6.0/?appKey=APP_KEY&t=" + TimeUtil.timestamp(1)
        + "&api=mtop.taobao.detail.getdetail&v=6.0&ttid=2016%40taobao_h5_2.0.0&isSec=0&ecode=0&AntiFlood=true&AntiCreep=true&H5Request=true&data=%7B%22exParams%22%3A%22%7B%5C%22id%5C%22%3A%5C%22" +  itemId + "" + itemId +"";
		url = url + ImageUrls.buildSignQuery(url);
		sendRequest(1001, url, null, aKey, aVal, "UTF-8", 10000, "GET", true, itemId);
	}



	/**
	 * Stores itemNumId for the type 17 branch. The "_" timestamp makes each URL unique, and
	 * callback=descnew makes the reply JSONP, which the type 19 branch unwraps. The empty charset
	 * argument is passed to HttpRequest as it is.
	 */
	public void loadDescriptionJsonp(String itemNumId) {
		this.itemNumId = itemNumId;
		String url = descBase + "?item_id=" + itemNumId + "&_=" + TimeUtil.now() + "&callback=descnew";
		aKey[0] = "Cookie";
		aVal[0] = "";
		aKey[1] = "Referer";
		aVal[1] = url;
		aKey[2] = "user-agent";
		aVal[2] = AppUtil.getUserAgent();
		aKey[3] = "accept";
		aVal[3] = "*/*";
		sendRequest(19, url, null, aKey, aVal, "", 5000, "GET", true, itemNumId);
	}

	public static String absoluteUrl(String url) {
		if (!url.startsWith("http")) {
			if (url.startsWith("//")) {
				url = "http:" + url;
			} else {

				if (cachedHost.length() == 0)
					cachedHost = ImageUrls.decrypt("");
				url = StringUtils.replace(cachedHost, "", url);

			}
		}
		return url;
	}
	
	/**
	 * Flattens a detail reply, either the backend's or the one type 1001 builds, into a display
	 * record with types 4. Android's JSONObject.put rejects NaN, so a missing price, coupon_price
	 * or price_last_coupon, which optDouble turns into NaN, sends the code to the catch and
	 * returns an empty object.
	 */
	public static JSONObject toItemJson(JSONObject json, String requestUrl) {
		JSONObject result = new JSONObject();
		try {
			JSONObject data = json.getJSONObject("data");
			result.put("types", 4);
			String wenan = data.optString("desc");

			if (wenan.equals("null")){
				wenan = "";
			}

            result.put("wenan", wenan);
			result.put("", data.optString("main_image"));
			result.put("good_price", data.optDouble("price"));
			result.put("coupon_price", data.optDouble("coupon_price"));
			result.put("activity_id", data.optString("activityid"));
            result.put("item_id", data.optString("item_id"));
			result.put("good_title", data.optString("title"));
			result.put("buy_brokerage", data.optString("buy_brokerage"));
			if (data.has("buy_brokerage")) {
				result.put("", data.optDouble("buy_brokerage"));
			} else {
				result.put("", -1);
			}

			try {
				result.put("next_grade_name", data.optString("next_grade_name"));
				result.put("next_buy_brokerage", data.optString("next_buy_brokerage"));
			} catch (Exception e) {
				e.printStackTrace();
			}

			// The picture list starts with main_image, followed by each small image whose hash
			// differs from the main image's.
			JSONArray duotu = json.getJSONObject("data").optJSONArray("small_images");
			if (duotu == null) {
				duotu = new JSONArray();
			}

			JSONArray resultArray = new JSONArray();
			String allTu = data.optString("main_image");
			resultArray.put(allTu);

			// skip images identical to the main image
			for (int i=0;i<duotu.length();i++){
			    if (duotu.getString(i).hashCode() != allTu.hashCode()) {
                    resultArray.put(duotu.getString(i));
                }

			}

			// xiaoliang copies moth_amount as it is; when that key is absent, put with null leaves
			// xiaoliang unset.
			result.put("xiaoliang", data.opt("moth_amount"));
			result.put("", data.opt(""));
			result.put("images", resultArray);
			result.put("end_Price", data.optDouble("price_last_coupon"));

			result.put("", data.optInt("istmall"));

			result.put("", data.optString(""));
            result.put("seller_id",data.optString("seller_id"));
			result.put("url",requestUrl);
			result.put("",data.optDouble("coupon_price"));
			result.put("buy_num", data.optString("buy_num"));
			// The shop name comes from dianpu and falls back to shop_name when dianpu is empty or
			// absent.
			String dianpu = data.optString("dianpu");
			if (dianpu.length() == 0) {
				dianpu = data.optString("shop_name");
			}

			result.put("shop_name",dianpu);

		} catch (JSONException e) {
			e.printStackTrace();
			result = new JSONObject();
		}
		return result;

	}
	
	/**
	 * Same record as toItemJson except that images holds only small_images, with no main image in
	 * front, and buy_num is not copied.
	 */
	public static JSONObject toItemJsonPlain(JSONObject json, String requestUrl) {
		JSONObject result = new JSONObject();
		try {
			JSONObject data = json.getJSONObject("data");
			result.put("types", 4);
			String wenan = data.optString("desc");
			if (wenan.equals("null")){
				wenan = "";
			}

            result.put("wenan", wenan);
			result.put("", data.optString("main_image"));
			result.put("good_price", data.optDouble("price"));
			result.put("coupon_price", data.optDouble("coupon_price"));
			result.put("activity_id", data.optString("activityid"));
            result.put("item_id", data.optString("item_id"));
			result.put("good_title", data.optString("title"));
			result.put("buy_brokerage", data.optString("buy_brokerage"));
			if (data.has("buy_brokerage")) {
				result.put("", data.optDouble("buy_brokerage"));
			} else {
				result.put("", -1);
			}

			try {
				result.put("next_grade_name", data.optString("next_grade_name"));
				result.put("next_buy_brokerage", data.optString("next_buy_brokerage"));
			} catch (Exception e) {
				e.printStackTrace();
			}

			JSONArray duotu = json.getJSONObject("data").optJSONArray("small_images");
			if (duotu == null) {
				duotu = new JSONArray();
			}

			JSONArray resultArray = new JSONArray();

			for (int i=0;i<duotu.length();i++){
                    resultArray.put(duotu.getString(i));

			}

			result.put("xiaoliang", data.opt("moth_amount"));
			result.put("", data.opt(""));
			result.put("images", resultArray);
			result.put("end_Price", data.optDouble("price_last_coupon"));
			
			result.put("", data.optInt("istmall"));
			
			result.put("", data.optString(""));
            result.put("seller_id",data.optString("seller_id"));
			result.put("url",requestUrl);
			result.put("",data.optDouble("coupon_price"));
			String dianpu = data.optString("dianpu");
			if (dianpu.length() == 0) {
				dianpu = data.optString("shop_name");
			}

			result.put("shop_name", dianpu);
			
		} catch (JSONException e) {
			e.printStackTrace();
			result = new JSONObject();
		}
		return result;
	}

    /**
     * Like toItemJson, with a pintuan flag set and every small image kept after the main image. It
     * adds a share text made of title, price, final price and requestUrl, followed by a fixed line
     * about copying the code into the shopping app.
     */
    public static JSONObject toPintuanJson(JSONObject json, String requestUrl) {
        JSONObject result = new JSONObject();
        try {
            JSONObject data = json.getJSONObject("data");
            result.put("types", 4);
            String wenan = data.optString("desc");
            if (wenan.equals("null")){
                wenan = "";
            }

            result.put("wenan", wenan);
            result.put("pintuan", true);
            result.put("", data.optString("main_image"));
            result.put("good_price", data.optDouble("price"));
            result.put("coupon_price", data.optDouble("coupon_price"));
            result.put("activity_id", data.optString("activityid"));
            result.put("item_id", data.optString("item_id"));
            result.put("good_title", data.optString("title"));
            result.put("buy_brokerage", data.optString("buy_brokerage"));
            if (data.has("buy_brokerage")) {
                result.put("", data.optDouble("buy_brokerage"));
            } else {
                result.put("", -1);
            }

            try {
                result.put("next_grade_name", data.optString("next_grade_name"));
                result.put("next_buy_brokerage", data.optString("next_buy_brokerage"));
            } catch (Exception e) {
                e.printStackTrace();
            }

            JSONArray duotu = json.getJSONObject("data").optJSONArray("small_images");
            if (duotu == null) {
                duotu = new JSONArray();
            }

            JSONArray resultArray = new JSONArray();
            String allTu = data.optString("main_image");
            resultArray.put(allTu);
            for (int i=0;i<duotu.length();i++){
                    resultArray.put(duotu.getString(i));

            }

            result.put("xiaoliang", data.opt("moth_amount"));
            result.put("", data.opt(""));
            result.put("images", resultArray);
            result.put("end_Price", data.optDouble("price_last_coupon"));

            result.put("", data.optInt("istmall"));

            result.put("", data.optString(""));
            result.put("seller_id",data.optString("seller_id"));
            result.put("url",requestUrl);
            result.put("",data.optDouble("coupon_price"));

            result.put("",data.optString("title")+""+data.optDouble("price")+""+data.optDouble("price_last_coupon")+""+requestUrl + "\n一键复制口令打开手机淘宝，领券优惠购");

        } catch (JSONException e) {
            e.printStackTrace();
            result = new JSONObject();
        }
        return result;
    }

	/**
	 * Takes a flat object, not a data wrapper, and builds a record with types 0, fixed item_id
	 * 88888 and zeroed prices. An empty images array makes get(0) throw, so the result is an empty
	 * object.
	 */
	public static JSONObject toHechengJson(JSONObject json, String requestUrl) {
		JSONObject result = new JSONObject();
		
		try {
			JSONArray array = json.getJSONArray("images");
			
			result.put("types", 0);
			String wenan = json.optString("wenan");
			if (wenan.equals("null")){
				wenan = "";
			}


			// For a logged-in user, the invite code is put into the text.
			if (UserSession.isAuthenticated()) {
				wenan = StringUtils.replace(wenan, "", UserSession.getInviteCode());
			}

			result.put("wenan", wenan);
			
			
			result.put("", array.get(0));
			result.put("good_price", 0);
			result.put("coupon_price", 0);
			result.put("activity_id", 0);
            result.put("item_id", 88888);
			result.put("good_title", "");
			result.put("", -1);

            result.put("images", array);
			result.put("end_Price", 0);
			
			result.put("", 0);
			
			result.put("", "");
            result.put("seller_id", "");
			result.put("url","");
			result.put("",0);
			
			result.put("xiaoliang",json.opt("moth_amount"));
			result.put("", wenan);

			String parameter = json.optString("code_site");
			// code_site longer than 10 characters is parsed as a JSON object into hechengmx; if
			// that parse fails, hecheng goes back to false and the rest of the record is kept.
			if (parameter.length() > 10) {
				result.put("hecheng", true);
				try {
					result.put("hechengmx", new JSONObject(parameter));
				} catch (JSONException e) {
					e.printStackTrace();
					result.put("hecheng", false);
				}
			} else {
				result.put("hecheng", false);
			}
			
			
		} catch (JSONException e) {
			e.printStackTrace();
			result = new JSONObject();
		}
		return result;
	}
	/**
	 * Builds the same display record as toPintuanJson, but stores the discount argument, copies
	 * coupon_condition, and leaves out the brokerage text, the next-grade fields and the share
	 * text.
	 */
	public static JSONObject toCouponJson(JSONObject json, String requestUrl,String discount) {
		JSONObject result = new JSONObject();
		try {
			JSONObject data = json.getJSONObject("data");
			result.put("types", 4);
			String wenan = data.optString("desc");

			if (wenan.equals("null")){
				wenan = "";
			}

            result.put("wenan", wenan);
			result.put("", data.optString("main_image"));
			result.put("good_price", data.optDouble("price"));
			result.put("coupon_price", data.optDouble("coupon_price"));
			result.put("activity_id", data.optString("activityid"));
            result.put("item_id", data.optString("item_id"));
			result.put("good_title", data.optString("title"));
			if (data.has("buy_brokerage")) {
				result.put("", data.optDouble("buy_brokerage"));
			} else {
				result.put("", -1);
			}

			JSONArray duotu = json.getJSONObject("data").optJSONArray("small_images");
			if (duotu == null) {
				duotu = new JSONArray();
			}

			JSONArray resultArray = new JSONArray();
			String allTu = data.optString("main_image");
			resultArray.put(allTu);
			for (int i=0;i<duotu.length();i++){
                    resultArray.put(duotu.getString(i));

			}

			result.put("xiaoliang", data.opt("moth_amount"));
			result.put("", discount);
			result.put("images", resultArray);
			result.put("end_Price", data.optDouble("price_last_coupon"));

			result.put("", data.optInt("istmall"));

			result.put("", data.optString(""));
            result.put("seller_id",data.optString("seller_id"));
			result.put("url",requestUrl);
			result.put("",data.optDouble("coupon_price"));
			result.put("coupon_condition",data.optDouble("coupon_condition"));

		} catch (JSONException e) {
			e.printStackTrace();
			result = new JSONObject();
		}
		return result;

	}

	public void setQuiet(boolean b) {
		quiet = b;
	}

	/**
	 * Queries a third-party detail service with the given id as a GET. The type 21 branch reads
	 * goods_id from the reply and continues with loadDetail.
	 */
	public void loadDataokeDetail(String parameter) {
		String[] key = new String[] {"Content-Type", "Accept", "User-Agent"};
		String[] val = new String[] {"application/x-www-form-urlencoded;charset=utf-8", "application/json", ""};

		String url = "http://mapi.dataoke.com/?v=28&app_version=3.2.1&requestId=REQUEST_ID&id="+parameter+"&app_id=APP_ID&origin=dtk&uid=null&remove_recommend=1&r=details%2Fdetails";
		sendRequest(21, url, null, key, val, "utf-8", 10000, "GET", true, "");
	}


	/**
	 * The item id is also passed as a body, although the method is GET. The reply goes to the type
	 * 22 branch, which chains to loadDetail, and currentItemId is forwarded as originalUrl.
	 */
	public void loadGoodInfo(String item_id) {
		String[] rKey = new String[] {"token"};
		String[] rVal = new String[] {UserSession.getToken()};
		String path = goodFirstApi+"";
		path = path + ""+item_id+"&timestamp="+ TimeUtil.timestamp(2);
		String params = ""+item_id+"";
		path= path+ImageUrls.buildSignQuery(path);
		sendRequest(22, path, params.getBytes(), rKey, rVal, "utf-8", 10000, "GET", true, currentItemId);
	}


	/** The Taobao detail page's name for loadDescriptionJsonp: the item's detail pictures (onImageList). */
	public void loadDetailImages(String itemId) {
		loadDescriptionJsonp(itemId);
	}

	/** The Taobao detail page's name for loadLikeGoods: the goods like this one (onJsonArray). */
	public void loadExtraInfo(String itemId) {
		loadLikeGoods(itemId);
	}

	/**
	 * likeBase already carries an appid query, so each further parameter starts with "&". The
	 * signature is added last, and the type 23 branch reads data.list.
	 */
	public void loadLikeGoods(String item_id ) {
		String[] rKey = new String[] {"token"};
		String[] rVal = new String[] {UserSession.getToken()};
		String path = likeBase + "&uid="+UserSession.getUserPlaceholder()+"&good_id=" + item_id + "&timestamp=" + TimeUtil.timestamp(2);
		path = path + ImageUrls.buildSignQuery(path);
		sendRequest(23, path, null, rKey, rVal, "utf-8", 10000, "GET", true, "");


	}
}
