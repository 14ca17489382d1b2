package com.lormemex.zsq.pinduoduo;

import com.lormemex.zsq.net.HttpCallback;
import com.lormemex.zsq.net.HttpRequest;
import com.lormemex.zsq.net.ImageUrls;
import com.lormemex.zsq.net.goods.UserSession;
import com.lormemex.zsqdlb.util.TimeUtil;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * The shop and service facts of a PDD goods for its detail page: GET app_api
 * /v1/pdd/Good/shopInfo?goods_id=. The answer's data (mall_name, mall_logo, sales_tip, scores
 * [{name, score, level}], service_tags, ship_from, shipping, comment {count, nickname, avatar,
 * content}) goes to the listener as it came; a failed answer hands on nothing.
 */
public class ShopInfoLoader implements HttpCallback {

    public interface Listener {
        void onShopInfo(JSONObject data);
    }

    static final int SHOP = 1;
    final Listener listener;

    public ShopInfoLoader(Listener listener) {
        this.listener = listener;
    }

    public void load(String goodsId) {
        String id;
        try {
            id = URLEncoder.encode(goodsId == null ? "" : goodsId, "utf-8");
        } catch (UnsupportedEncodingException e) {
            id = "";
        }
        String url = "/v1/pdd/Good/shopInfo?goods_id=" + id + "&timestamp=" + TimeUtil.getTimestamp(2);
        url += ImageUrls.buildSignQuery(url);
        new HttpRequest(SHOP, url, null, new String[]{"token"}, new String[]{UserSession.getToken()},
                "utf-8", 10000, this, "GET", true, "");
    }

    @Override
    public void onResponse(String result, String tag, int code) {
        if (code != SHOP) {
            return;
        }
        try {
            JSONObject data = new JSONObject(result).optJSONObject("data");
            if (data != null) {
                listener.onShopInfo(data);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
