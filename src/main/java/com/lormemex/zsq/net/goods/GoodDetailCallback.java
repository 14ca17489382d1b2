/*
 * Finishes ClipGoodLoader's code-121 path. It converts a GoodsFetcher detail reply into the flat
 * product JSON and reports it, or reports the loader's saved resultData when the lookup does not
 * succeed. It reads the loader's callback, clipContent and resultData fields directly.
 */
package com.lormemex.zsq.net.goods;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class GoodDetailCallback implements GoodsFetcher.GoodsCallback{
    final ClipGoodLoader loader;

    GoodDetailCallback(ClipGoodLoader loader) {
        this.loader = loader;
    }

    @Override
    public void onResult(JSONObject result, int code) {
        // Any code other than 200 reports resultData, the server data that ClipGoodLoader saved
        // before starting the lookup.
        if (code != 200) {
            loader.callback.onResult(loader.clipContent, loader.resultData);
        } else {
            try {
                JSONObject root = new JSONObject();
                JSONObject data = new JSONObject();
                JSONObject dataInfo = new JSONObject();
                dataInfo.put("", true);
                dataInfo.put("message", "");
                root.put("info", dataInfo);
                root.put("code", 200);
                // A good_type of 0 marks this path, as against 1 from ClipShareCallback.
                // coupon_url starts empty because no coupon is known.
                data.put("good_type", 0);
                data.put("coupon_url", "");
                // item_id, title, main_image and price are required. If one is missing, the catch
                // below falls back to resultData rather than to an empty string.
                data.put("good_item_id", result.getJSONObject("data").getString("item_id"));
                data.put("good_title", result.getJSONObject("data").getString("title"));
                data.put("good_main_image", result.getJSONObject("data").getString("main_image"));
                data.put("good_price", result.getJSONObject("data").getString("price"));
                data.put("istmall", result.getJSONObject("data").optString("istmall"));
                data.put("", result.getJSONObject("data").optString(""));
                data.put("buy_brokerage", result.getJSONObject("data").optString("buy_brokerage"));
                data.put("selfbuy_brokerage", result.getJSONObject("data").optString("selfbuy_brokerage"));
                data.put("coupon_activity_id", "");
                data.put("coupon_price", 0);
                data.put("coupon_start_time", 0);
                data.put("coupon_end_time", 0);
                // price_last_coupon repeats price, and all coupon fields are zero, since no coupon
                // applies.
                data.put("price_last_coupon", result.getJSONObject("data").getString("price"));
                root.put("data", data);
                // Only data is reported, so the root built around it never reaches the caller.
                loader.callback.onResult(loader.clipContent, data.toString());
            } catch (JSONException e) {
                e.printStackTrace();
                loader.callback.onResult(loader.clipContent, loader.resultData);
            }
        }
    }

    /**
     * Image lists and arrays are ignored, so the loader's callback does not fire for them.
     */
    @Override
    public void onImageList(List<String> list) {
    }

    @Override
    public void onJsonArray(JSONArray array) {
    }
}
