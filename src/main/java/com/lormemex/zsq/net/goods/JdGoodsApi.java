package com.lormemex.zsq.net.goods;

import org.json.JSONObject;

/**
 * The JD goods API under the name Caotao's buy button and JD callbacks use: JdGoodsFetcher loads
 * the goods (GoodsDetailCallback) and builds the share page's JSON.
 */
public class JdGoodsApi extends JdGoodsFetcher {

    public JdGoodsApi(GoodsDetailCallback callback) {
        super(callback);
    }

    public static JSONObject buildShareJson(JSONObject detail, String buyUrl) {
        return toShareJson(detail, buyUrl);
    }
}
