/*
 * Receives goods-list results for a 新包邮9块9主页 owner and discards them, because both callback bodies
 * are empty and neither first-page nor more-page loads change anything.
 */
package com.lormemex.banner.keshi;

import org.json.JSONArray;

import com.lormemex.zsq.net.goods.GoodListLoader;

class NoopJsonCallback implements GoodListLoader.GoodListCallback {
	   final 新包邮9块9主页 owner;
		NoopJsonCallback(新包邮9块9主页 owner) {
	       this.owner = owner;
	   }
		@Override
		public void onGoodsList(JSONArray goodsList, String keyword) {


		}
		@Override
		public void onGoodsMore(JSONArray newGoods, JSONArray totalGoods,String keyword) {

		}
	}
