package com.lormemex.zsq.net.goods;

/**
 * The JD goods detail request the home screen's price-drop check uses: query(goodId, couponUrl)
 * looks one JD goods up again (with its coupon link) and hands the answer to the callback, as in
 * JdGoodsRequest.
 */
public class CouponGoodsQuery extends JdGoodsRequest {
    public CouponGoodsQuery(GoodsDetailCallback callback) {
        super(callback);
    }

    public void query(String goodId, String couponUrl) {
        load(goodId, couponUrl);
    }
}
