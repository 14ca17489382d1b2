/*
 * Loads one goods item through a chain of requests. loadDetail fetches the goods web page (type
 * 3), and onResponse pulls gallery image URLs out of the page's embedded JSON into smallImages and
 * detailImages. It then sends the signed detail API request (type 2), whose reply gets those
 * images merged in before onDetailLoaded is called. loadLikeGoods is a separate signed request
 * (type 1) that ends in onListLoaded. goodsId, searchId and both image arrays are shared across
 * the steps, so a new loadDetail resets what an unfinished chain is filling.
 */
package com.lormemex.zsq.pinduoduo;

import android.net.Uri;

import com.base.app.AppContext;
import com.common.util.AppUtil;
import com.df.hzn.R;
import com.lormemex.zsq.cache.RecordStore;
import com.lormemex.zsq.net.HttpCallback;
import com.lormemex.zsq.net.HttpRequest;
import com.lormemex.zsq.net.ImageUrls;
import com.lormemex.zsq.net.goods.UserSession;
import com.lormemex.zsq.update.ApiUrls;
import com.lormemex.zsqdlb.util.StringUtils;
import com.lormemex.zsqdlb.util.TimeUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GoodsDetailLoader implements HttpCallback {
    /**
     * Set by loadDetail, then overwritten by the page's goodsID once the page parses, and used to
     * build the detail API URL.
     */
    String goodsId;
    /**
     * On a parse failure, each method receives an empty array or empty object rather than an
     * exception.
     */
    public interface DetailCallback {
        void onListLoaded(JSONArray data);
        void onDetailLoaded(JSONObject response);
    }

    /**
     * Only the detail API URL (type 2) is stored here, so its cached record can be deleted when
     * the reply reports a failure.
     */
    private String requestUrl;
    DetailCallback listener;
    /**
     * Filled from the goods page, and copied into the detail reply only when non-empty; see
     * detailImages below for the same rule.
     */
    JSONArray smallImages;
    JSONArray detailImages;
    String detailUrl="";
    String likeGoodsUrl="";
    String sessionKey="";
    String deviceKey="";
    String clientKey="";
    String searchId="";

    /**
     * initUrls runs before anything else, so both endpoint URLs exist before any load call.
     */
    public GoodsDetailLoader(DetailCallback listener) {
        initUrls();
        this.listener = listener;
    }

    public void initUrls() {
        // Both endpoints are built on the app_api string resource, so changing that resource moves
        // these requests.
        this.detailUrl =AppContext.get().getString(R.string.app_api)+"/v1/pdd/Good/detailV2";
        this.likeGoodsUrl =AppContext.get().getString(R.string.app_api)+"/v1/app/classify/getLikeGood";

        this.sessionKey = ImageUrls.decrypt("");
        this.deviceKey = ImageUrls.decrypt("");
        this.clientKey = ImageUrls.decrypt("");
        // signKey is static, so each new loader sets it again, and the new value applies to all
        // instances and to sign().
        signKey = ImageUrls.decrypt("");
    }

    public void loadLikeGoods() {
        String[] headerNames = {"token"};
        String[] headerValues = {UserSession.getToken()};

        // The signature is computed over the URL that already includes the timestamp and is then
        // appended, so the timestamp must be in place before buildSignQuery.
        String urlLikeGoods = likeGoodsUrl+"?timestamp="+ TimeUtil.getTimestamp(2);
        urlLikeGoods+=ImageUrls.buildSignQuery(urlLikeGoods);
        // Type 1 routes the reply to onListLoaded.
        sendRequest(1, urlLikeGoods, null, headerNames, headerValues, "utf-8", 10000, "GET", true, "");
    }

    String[] headerNames = new String[4];
    String[] headerValues = new String[4];
    static String signKey = "";


    /**
     * Fresh image arrays on each call keep an earlier item's images from being merged into this
     * one.
     */
    public void loadDetail(String goodsId,String searchId) {
        this.searchId = searchId;
        this.goodsId = goodsId;
        this.smallImages = new JSONArray();
        this.detailImages = new JSONArray();
        String[] headerNames = {"User-Agent", "Cookie"};
        String[] headerValues = {"Mozilla/5.0 (Linux; Android 9.0; HMA-AL00 Build/HUAWEIHMA-AL00; wv) AppleWebKit/537.36 (KHTML, like Gecko) Version/4.0 Chrome/57.0.2987.132 MQQBrowser/6.2 TBS/044408 Mobile Safari/537.36 MMWEBID/3759 MicroMessenger/7.0.3.1400(0x2700033A) Process/tools NetType/WIFI Language/zh_CN",
                ApiUrls.getCookie()};

        // The page request is the first step of the chain; its type 3 reply triggers the detail
        // API call.
        sendRequest(3, "https://mobile.yangkeduo.com/goods.html?goods_id="+goodsId, null, headerNames, headerValues, "utf-8", 10000, "GET", true, "");
    }
    /** loadDetail under the names the goods lists use. */
    public void load(String goodsId, String searchId) {
        loadDetail(goodsId, searchId);
    }

    /**
     * Same as load, another entry point that goes to loadDetail.
     */
    public void query(String goodsId, String searchId) {
        loadDetail(goodsId, searchId);
    }

    /**
     * Only type 2 records its URL in requestUrl. The other arguments pass straight to HttpRequest,
     * which reports back to this loader.
     */
    public void sendRequest(int requestType, String url, byte[] postData, String[] headerNames, String[] headerValues, String charset, int timeout, String method, boolean keepAlive, String userAgent) {
        if(requestType==2) {
            this.requestUrl = url;
        }
        new HttpRequest(requestType, url, postData,
                headerNames, headerValues, charset, timeout, this, method, keepAlive, userAgent, new int[0]);
    }

    @Override
    public void onBytes(byte[] data, String url, int requestType) {

    }

    // Request types: 1 = similar goods, 2 = detail API, 3 = goods web page
    @Override
    public void onResponse(String resultString, String respUrl,int requestType) {
        // For a type 1 reply, the data array is passed on; a malformed body gives an empty array,
        // so the listener still gets a call.
        if(requestType==1) {
            try {
                org.json.JSONObject obj = new org.json.JSONObject(resultString);
                listener.onListLoaded(obj.getJSONArray("data"));
            } catch (org.json.JSONException e) {
                e.printStackTrace();
                listener.onListLoaded(new JSONArray());
            }
        }
        if(requestType==2) {
            try {
                JSONObject obj = new JSONObject(resultString);

                try {
                    // When info reports a failure, the cached record for the request URL is
                    // removed so it is not reused. A toast is shown unless silent: code 114 shows
                    // its own toast, 133 shows none, and other codes show info.message.
                    if (!obj.getJSONObject("info").getBoolean("")) {
                        if (requestUrl != null) {
                            try {
                                Uri uri = Uri.parse(requestUrl);
                                if (uri != null) {
                                    // The record found for the parsed URI is hashed, and that hash
                                    // is the key delete expects.
                                    int cacheKey = RecordStore.getInstance(AppContext.get()).find(uri, requestUrl).hashCode();
                                    RecordStore.getInstance(AppContext.get()).delete(cacheKey);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }


                        if (obj.optInt("code") == 114) {
                            if (!silent) {
                                AppUtil.showToast("");
                            }
                        } else if (obj.optInt("code") != 133) {
                            if (!silent) {
                                AppUtil.showToast(obj.getJSONObject("info").getString("message"));
                            }
                        }
                    }
                } catch (Exception e) {
                    // Failures in this block are only logged, so a missing info object does not
                    // stop the listener call below.
                    e.printStackTrace();
                }

                boolean hasTricks = obj.getJSONObject("data").has("good_desc");


                // A good_desc holding the literal text "null" is replaced by an empty string.
                if (hasTricks && obj.getJSONObject("data").get("good_desc").equals("null")) {
                    obj.getJSONObject("data").put("good_desc", "");
                }


                try {
                    // Scraped images replace the API's fields only when the page step found some;
                    // otherwise the API's own values stay.
                    if (smallImages.length() > 0) {
                        obj.getJSONObject("data").put("good_small_images", smallImages);
                    }
                    if (detailImages.length() > 0) {
                        obj.getJSONObject("data").put("good_detail_images", detailImages);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }


                // Code 116 replaces the stored session before the listener sees the reply.
                if (obj.optInt("code") == 116) {
                    UserSession.setSession("");
                }

                listener.onDetailLoaded(obj);
            } catch (JSONException e) {
                e.printStackTrace();
                // An unparseable reply reaches the listener as an empty object.
                listener.onDetailLoaded(new JSONObject());
            }
        }

        if(requestType== 3){

            JSONObject root = null;
            try {
                // The page embeds its data as a script assignment. The text between the marker and
                // "};" is taken, and "}" is appended to restore the brace the end marker cuts off;
                // for example, {"a":{"b":1}}; becomes {"a":{"b":1}}.
                final String data = StringUtils.between(resultString, "window.rawData=", "};") + "}";
                root = new JSONObject(data).getJSONObject("store");

                // The id read from the page replaces the one passed to loadDetail.
                goodsId = root.getJSONObject("initDataObj").getJSONObject("goods").getString("goodsID");

                try {
                    final JSONArray smallImagesArray = root.getJSONObject("initDataObj").getJSONObject("goods").getJSONArray("topGallery");
                    String imgUrl = "";
                    for (int i = 0; i < smallImagesArray.length(); i++) {
                        imgUrl = smallImagesArray.getString(i);
                        if (!imgUrl.startsWith("http")) {
                            imgUrl = "http:" + imgUrl;
                        }
                        if (imgUrl.contains("?imageMogr")) {
                            imgUrl = StringUtils.split(imgUrl, "?imageMogr")[0];
                        }
                        smallImages.put(imgUrl);
                    }

                    final JSONArray detailImagesArray = root.getJSONObject("initDataObj").getJSONObject("goods").getJSONArray("detailGallery");
                    for (int i = 0; i < detailImagesArray.length(); i++) {
                        imgUrl = detailImagesArray.getJSONObject(i).getString("url");
                        if (!imgUrl.startsWith("http")) {
                            imgUrl = "http:" + imgUrl;
                        }
                        if (imgUrl.contains("?imageMogr")) {
                            imgUrl = StringUtils.split(imgUrl, "?imageMogr")[0];
                        }
                        detailImages.put(imgUrl);
                    }
                } catch (org.json.JSONException e) {
                    // A failure partway through keeps the images added before it, and those still
                    // get merged into the detail reply.
                    e.printStackTrace();
                }
            } catch (org.json.JSONException e) {
                // Even when the page cannot be parsed, control falls through and the detail API is
                // still requested with the goodsId passed to loadDetail.
                e.printStackTrace();
            }

            String[] headerNames = {"token"};
            String[] headerValues = {UserSession.getToken()};

            // search_id is added only for a non-empty searchId, and searchId must not be null
            // because its length is read. For example, good_id 123 with an empty searchId gives
            // "?good_id=123&timestamp=..." before signing.
            String urlWebDetail  = detailUrl +"?good_id="+ goodsId+(searchId .length()>0?"&search_id="+ searchId :"")+"&timestamp="+TimeUtil.getTimestamp(2);
            urlWebDetail+=ImageUrls.buildSignQuery(urlWebDetail);
            sendRequest(2, urlWebDetail, null, headerNames, headerValues, "utf-8", 10000, "GET", true, "");

        }




    }

    /**
     * Fills signKey lazily if it is still empty, then returns StringUtils.sign over the key and
     * the request path.
     */
    public static String sign(String requestPath) {
        if (signKey.length() == 0) {
            signKey = ImageUrls.decrypt("");
        }
        return StringUtils.sign(signKey, "", requestPath);
    }

    /**
     * Reads the "data" object of a detail reply and copies selected fields, plus the given url,
     * into a new flat object. Any JSONException returns an empty object rather than a partly
     * filled one.
     */
    public static JSONObject toGoodJson(JSONObject webDetailAllJson,String url) {
        JSONObject jsonObject = new JSONObject();
        try {

            JSONObject datajson = (JSONObject) webDetailAllJson.getJSONObject("data");

            jsonObject.put("types", 4);
            String 详情 = datajson.optString("good_desc");
            jsonObject.put("wenan", 详情.equals("null") ? "" : 详情);


            jsonObject.put("pinduoduo", true);

            String img = datajson.optString("good_main_image");//商品主图
            jsonObject.put("", img);
            jsonObject.put("good_price", datajson.optDouble("good_price"));
            jsonObject.put("coupon_price", datajson.optDouble("coupon_price"));//优惠券面值
            jsonObject.put("activity_id","");
            jsonObject.put("item_id", datajson.optString("good_id"));//商品id
            jsonObject.put("xiaoliang", datajson.optString("good_sold_num"));//销量

            jsonObject.put("good_title", datajson.optString("good_title"));
            jsonObject.put("buy_brokerage", datajson.optString("buy_brokerage"));//初始佣金
            // A brokerage that is missing, not a number, or at most zero is stored as -1; for
            // example, "0" gives -1, "abc" gives NaN and then -1, and "2.5" stays 2.5.
            if (datajson.has("buy_brokerage")){
                double buybo = datajson.optDouble("buy_brokerage");
                if (Double.isNaN(buybo))buybo=-1;
                if (buybo<=0)buybo=-1;
                jsonObject.put("",buybo);//初始佣金
            }else {
                jsonObject.put("",-1);
            }

            // optJSONArray returns null when the key is missing or not an array, hence the
            // fallback to an empty array.
            JSONArray dataImages = (JSONArray) webDetailAllJson.getJSONObject("data").optJSONArray("good_small_images");
            if (dataImages == null) dataImages = new JSONArray();

            // main image first, then the small images
            JSONArray imagesArr = new JSONArray();
            imagesArr.put(datajson.optString("good_main_image"));
            for (int i = 0;i < dataImages.length() ; i++) {
                imagesArr.put(dataImages.getString(i));
            }

            jsonObject.put("", datajson.opt(""));
            jsonObject.put("images",imagesArr);

            // optDouble yields NaN when good_price_last_coupon is missing, and that NaN is stored
            // as-is.
            jsonObject.put("end_Price", datajson.optDouble("good_price_last_coupon"));

            jsonObject.put("",datajson.optInt("good_isself"));
            jsonObject.put("","");
            jsonObject.put("seller_id","");

            jsonObject.put("url",
                    url
            );

            jsonObject.put("", datajson.optDouble("coupon_price"));
            // The text joins title, price, price after coupon, url, and a closing line in that
            // order.
            jsonObject.put("",
                    datajson.optString("good_title") + "" +
                            "" + datajson.optDouble("good_price") + "" +
                            "" + datajson.optDouble("good_price_last_coupon")
                            + "" +
                            url
                            + "\n打开领取优惠券"
            );



            String 店铺 = datajson.optString("dianpu");
            // dianpu is preferred, and shop_name is used when dianpu is empty or missing.
            jsonObject.put("shop_name", 店铺.length()==0 ? datajson.optString("shop_name"):店铺);
        } catch (org.json.JSONException e) {
            jsonObject = new JSONObject();
            e.printStackTrace();
        }
        return jsonObject;
    }

    /**
     * When true, failed detail replies show no toast; all other handling is unchanged.
     */
    public boolean silent = false;




    public void setSilent(boolean silent) {
        this.silent = silent;
    }

}
