package com.lormemex.zsq.pinduoduo;

/**
 * The PDD goods API under the name Caotao's detail callbacks use: GoodsDetailLoader loads the
 * goods (DetailCallback) and toGoodJson turns its answer into the share page's JSON.
 */
public class PddGoodsApi extends GoodsDetailLoader {

    public PddGoodsApi(DetailCallback listener) {
        super(listener);
    }
}
