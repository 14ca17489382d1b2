package com.lormemex.banner.keshi;

import org.json.JSONArray;

import com.lormemex.zsq.net.goods.GoodListLoader;

/**
 * Both callbacks ignore their results, so a load given this callback changes nothing on screen.
 */
class NoopJsonCallback implements GoodListLoader.GoodListCallback {
	   final u65b0u5305u90ae9u57579u4e3bu9875 owner;
		NoopJsonCallback(u65b0u5305u90ae9u57579u4e3bu9875 owner) {
	       this.owner = owner;
	   }
		@Override
		public void onGoodsList(JSONArray goodsList, String keyword) {


		}
		@Override
		public void onGoodsMore(JSONArray newGoods, JSONArray totalGoods,String keyword) {

		}
	}
