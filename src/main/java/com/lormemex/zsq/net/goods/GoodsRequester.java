package com.lormemex.zsq.net.goods;

/** The JD detail page's name for its requests: a GoodsDetailLoader. */
public class GoodsRequester extends GoodsDetailLoader {

    public GoodsRequester(GoodsDetailCallback callback) {
        super(callback);
    }
}
