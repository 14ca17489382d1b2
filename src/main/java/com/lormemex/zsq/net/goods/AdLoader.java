/*
 * Fetches the ad configuration from the app API, shows any copy cached in preferences first, then
 * refreshes it over HTTP and hands the parsed results to an AdCallback. Replies arrive through
 * onResponse keyed by request id. Id 4 is the network reply: it is re-run as id 2 and then
 * forwarded to an optional pair listener. Id 2 caches, parses and sorts the entries, while ids 1
 * and 3 pass a data list on more directly. The fields cachedData and loaded let a repeated
 * identical reply end in onUnchanged instead of a full reparse.
 */
package com.lormemex.zsq.net.goods;

import com.base.app.AppContext;
import com.df.hzn.R;
import com.lormemex.zsq.net.HttpCallback;
import com.lormemex.zsq.net.HttpRequest;
import com.lormemex.zsq.net.ImageUrls;
import com.lormemex.zsq.update.AppUtils;
import com.lormemex.zsqdlb.util.PrefsUtil;
import com.lormemex.zsqdlb.util.TimeUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AdLoader implements HttpCallback {
    String adUrl = "";
    String adListUrl = "";
    /**
     * Holds the cached response read in loadAds. The id-2 branch compares each reply against it by
     * hashCode.
     */
    String cachedData = "";
    AdCallback callback;
    /**
     * Set only after a complete successful id-2 parse. The cached pass in loadAds therefore always
     * parses, even though its content equals cachedData.
     */
    boolean loaded = false;
    /**
     * Optional receiver of the raw network body. It is called after the body has gone through the
     * id-2 parser.
     */
    AdRequest.PairCallback listener;

    public AdLoader(AdCallback callback) {
        this.callback = callback;
        updateApiUrl();
    }

    /**
     * Rebuilds both endpoint fields from the app_api string resource, so calling it again picks up
     * a changed base address.
     */
    public void updateApiUrl() {
        adUrl = AppContext.get().getString(R.string.app_api) + ImageUrls.decrypt("");
        adListUrl = AppContext.get().getString(R.string.app_api) + "/v1/app/getAdV2";
    }

    public void loadAds() {
        final String[] names = new String[]{"Content-Type"};
        final String[] values = new String[]{"application/json"};
        String url = AppContext.get().getString(R.string.app_api) + "/v1/app/getAdV2";
        // Asks for ad types 0 through 10 in one request.
        url += "?leixing=0,1,2,3,4,5,6,7,8,9,10";
        // The timestamp goes in before buildSignQuery runs at the request call, so the signature
        // is computed over a URL that already contains it.
        url += "&timestamp=" + TimeUtil.getTimestamp(2);
        // show the cached response first, then refresh from the server
        cachedData = PrefsUtil.getString("huancun", "", "");
        // On a first run the cache is empty, so nothing is shown until the network replies.
        if (cachedData.length() > 0) {
            onResponse(cachedData, "", 2);
        }
        // Uses request id 4, a 10-second timeout and GET. HttpRequest reports back through
        // onResponse with that id.
        request(4, url + ImageUrls.buildSignQuery(url), null, names, values, "utf-8", 10000, "GET", true, "");
    }

    /**
     * Constructing the HttpRequest is what starts the call, with this object as its callback.
     */
    public void request(int requestType, String urlStr, byte[] postData, String[] propertyNames, String[] propertyValues, String charSet, int timeoutMs, String method, boolean readCache, String clipContent) {
        new HttpRequest(requestType, urlStr, postData, propertyNames, propertyValues, charSet, timeoutMs, this, method, readCache, clipContent);
    }

    @Override
    public void onBytes(byte[] bs, String url, int requestId) {
    }

    @Override
    public void onResponse(String content, String url, int requestId) {
        // Parses through the id-2 branch first, then passes the raw body to the listener. The
        // listener still fires when that parse ends in onUnchanged or onLoadFailed, because those
        // only return from the inner call.
        if (requestId == 4) {
            onResponse(content, url, 2);
            if (listener != null) {
                listener.onPair(content, url);
            }
        }
        if (requestId == 1) {
            // A malformed body still produces exactly one onAdList call, with an empty array.
            try {
                JSONObject js = new JSONObject(content);
                callback.onAdList(js.getJSONArray("data"));
            } catch (JSONException e) {
                e.printStackTrace();
                callback.onAdList(new JSONArray());
            }
        }
        if (requestId == 2) {
            // Example: the cache holds X. The cached pass parses X and sets loaded. A network
            // reply of X then matches the hash while loaded is true, so only onUnchanged fires.
            if (content.length() > 0 && content.hashCode() == cachedData.hashCode() && loaded) {
                callback.onUnchanged();
                return;
            }
            // Only non-empty replies overwrite the cache. An empty body keeps the old copy, then
            // fails to parse below and reports onLoadFailed.
            if (content.length() > 0) {
                PrefsUtil.putString("huancun", "", content);
            }
            try {
                JSONArray adsArray = new JSONArray();
                JSONObject js = new JSONObject(content);
                JSONArray jsonArray1 = js.getJSONArray("data");
                // Records whether any entry supplied a special list. If none did, onSpecialList is
                // still called, with an empty array.
                boolean getSpecial = false;
                for (int i = 0; i < jsonArray1.length(); i++) {
                    JSONObject item = jsonArray1.getJSONObject(i);
                    // Type 1 and type 3 entries with a non-empty nested array are also reported
                    // one at a time through onAdItem. They still go through the sorting below.
                    if (item.getInt("type") == 1 && jsonArray1.getJSONObject(i).getJSONArray("").length() > 0) {
                        callback.onAdItem(jsonArray1.getJSONObject(i));
                    }
                    if (item.getInt("type") == 3 && jsonArray1.getJSONObject(i).getJSONArray("").length() > 0) {
                        callback.onAdItem(jsonArray1.getJSONObject(i));
                    }

                    // Example: a type 2 entry with six nested items becomes type 21, while one
                    // with five stays type 2.
                    if (item.getInt("type") == 2 && jsonArray1.getJSONObject(i).getJSONArray("").length() > 5) {
                        item.put("type", 21);
                    }

                    // When name holds JSON, the inner value replaces it. Otherwise the parse error
                    // is logged and the plain name is kept. A missing name gives an empty string.
                    String name = item.optString("name");
                    String attrs = name;
                    try {
                        JSONObject sevenFree = new JSONObject(attrs);
                        name = sevenFree.getString("");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Type 10 entries are not kept as they are. Each test below that matches
                    // retypes the entry and appends it to adsArray, and one test sends a nested
                    // array to onSpecialList instead.
                    if (item.getInt("type") == 10) {
                        if (name.equals("")) {
                            item.put("type", 11);
                            adsArray.put(item);
                        }
                        if (name.equals("")) {
                            item.put("type", 13);
                            adsArray.put(item);
                        }

                        if (name.equals("")) {
                            item.put("type", 9);
                            adsArray.put(item);
                        }

                        if (name.contains("")) {
                            item.put("type", 5);
                            adsArray.put(item);
                        }

                        if (name.equals("")) {
                            item.put("type", 12);
                            adsArray.put(item);
                        }

                        if (name.equals("")) {
                            getSpecial = true;
                            JSONArray specialArray = item.getJSONArray("");
                            callback.onSpecialList(specialArray);
                        }
                    } else {
                        // Every other type is kept unless its name contains the installed app's
                        // version name, read for this package through AppUtils.
                        String vName = "" + AppUtils.getVersionNames(AppContext.get(), AppContext.get().getPackageName()) + "";
                        if (!name.contains(vName)) {
                            adsArray.put(item);
                        }
                    }
                }
                if (!getSpecial) {
                    callback.onSpecialList(new JSONArray());
                }
                // onAds comes after all onAdItem and onSpecialList calls of this pass. Setting
                // loaded afterwards is what lets later identical replies short-circuit.
                callback.onAds(adsArray);
                loaded = true;
            } catch (JSONException e) {
                e.printStackTrace();
                callback.onAds(new JSONArray());
                callback.onLoadFailed();
            }
        }

        // Makes the same onAdItem calls as id 2, but passes the data array to onAds unchanged,
        // with no caching or retyping. A parse error reports only onLoadFailed.
        if (requestId == 3) {
            try {
                JSONObject js = new JSONObject(content);
                JSONArray jsonArray1 = js.getJSONArray("data");
                for (int i = 0; i < jsonArray1.length(); i++) {
                    JSONObject item = jsonArray1.getJSONObject(i);
                    if (item.getInt("type") == 1 && jsonArray1.getJSONObject(i).getJSONArray("").length() > 0) {
                        callback.onAdItem(jsonArray1.getJSONObject(i));
                    }
                    if (item.getInt("type") == 3 && jsonArray1.getJSONObject(i).getJSONArray("").length() > 0) {
                        callback.onAdItem(jsonArray1.getJSONObject(i));
                    }
                }
                callback.onAds(jsonArray1);
            } catch (JSONException e) {
                e.printStackTrace();
                callback.onLoadFailed();
            }
        }


    }

    public void setListener(AdRequest.PairCallback listener) {
        this.listener = listener;
    }

    /**
     * In a successful id-2 pass, onAdItem calls come first, then onSpecialList, then onAds.
     * onUnchanged replaces all three when the reply matches the cache.
     */
    public interface AdCallback {
        public void onAds(JSONArray ads);

        public void onAdItem(JSONObject adItem);

        public void onAdList(JSONArray ads);

        public void onLoadFailed();

        public void onUnchanged();

        void onSpecialList(JSONArray specialList);
    }

}
