package com.lormemex.zsq.net.goods;

/**
 * The Taobao goods API under the name Caotao's detail callbacks use: GoodsFetcher loads the item
 * (GoodsCallback) and toItemJson turns its answer into the share page's JSON.
 */
public class TaobaoGoodsApi extends GoodsFetcher {

	public TaobaoGoodsApi(GoodsCallback callback) {
		super(callback);
	}
}
