package com.lormemex.zsq.net.goods;

/**
 * The JD goods detail request under the name the goods list adapter uses: load(goodId,
 * couponUrl) and the answer to the callback, as in JdGoodsRequest.
 */
public class GoodsDetailFetcher extends JdGoodsRequest {
    public GoodsDetailFetcher(GoodsDetailCallback callback) {
        super(callback);
    }
}
