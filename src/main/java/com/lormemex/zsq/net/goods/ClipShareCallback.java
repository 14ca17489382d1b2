/*
 * Turns a GoodsDetailApi reply into the flat product JSON that ClipGoodLoader reports, and
 * delivers it through the loader's callback together with the loader's clip text. It runs only for
 * the lookup started by fetchDetail.
 */
package com.lormemex.zsq.net.goods;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class ClipShareCallback implements GoodsDetailApi.GoodsDetailCallback {
    final ClipGoodLoader loader;

    ClipShareCallback(ClipGoodLoader loader) {
        this.loader = loader;
    }

    @Override
    public void onResult(JSONObject response) {
        JSONObject root = new JSONObject();
        JSONObject data = new JSONObject();
        JSONObject info = new JSONObject();

        // good_id, good_title, good_main_image, good_price and good_price_last_coupon are read
        // with get or getString. If any one is missing, the whole result becomes an empty string.
        // coupon_url and buy_brokerage default to empty strings.
        try {
            info.put("", true);
            info.put("message", "");
            // A good_type of 1 marks results from this path. GoodDetailCallback writes 0 instead.
            data.put("good_type", 1);
            data.put("good_item_id", response.getJSONObject("data").get("good_id"));
            data.put("good_title", response.getJSONObject("data").getString("good_title"));
            data.put("good_main_image", response.getJSONObject("data").getString("good_main_image"));
            data.put("good_price", response.getJSONObject("data").getString("good_price"));
            data.put("coupon_url", response.getJSONObject("data").optString("coupon_url"));
            data.put("buy_brokerage", response.getJSONObject("data").optString("buy_brokerage"));
            data.put("coupon_activity_id", "");
            // The coupon fields are fixed at zero, because the detail reply supplies no coupon
            // times here.
            data.put("coupon_price", 0);
            data.put("coupon_start_time", 0);
            data.put("coupon_end_time", 0);
            data.put("price_last_coupon", response.getJSONObject("data").getString("good_price_last_coupon"));
            root.put("info", info);
            root.put("data", data);
            root.put("code", 200);
            // Only the data object reaches onResult, so the info and code built above are not part
            // of the reported string.
            loader.callback.onResult(loader.clipContent, root.getJSONObject("data").toString());
        } catch (JSONException e) {
            e.printStackTrace();
            loader.callback.onResult(loader.clipContent, "");
        }

    }

    /**
     * Array replies are ignored, so the loader's callback never fires for them.
     */
    @Override
    public void onArray(JSONArray array) {

    }

    @Override
    public void onJsonArray(JSONArray array) {

    }
}
