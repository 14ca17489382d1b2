package com.lormemex.zsq.net.goods;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The JD goods detail request under the name ClipGoodLoader uses for a pasted JD link:
 * load(goodId, couponUrl) as in JdGoodsRequest, the whole answer to onResult.
 */
public class GoodsDetailApi extends JdGoodsRequest {

    public interface GoodsDetailCallback extends JdGoodsRequest.GoodsDetailCallback {
        void onResult(JSONObject response);

        void onArray(JSONArray array);

        void onJsonArray(JSONArray array);

        @Override
        default void onDetail(JSONObject item) {
            onResult(item);
        }
    }

    public GoodsDetailApi(GoodsDetailCallback callback) {
        super(callback);
    }
}
