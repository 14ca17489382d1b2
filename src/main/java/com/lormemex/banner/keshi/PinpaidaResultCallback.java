/*
 * Handles the goods lookup started by XOkpinpaida, which shows imageLoaderHelper before calling
 * loadProduct. The helper is dismissed for every code, 122 starts the authorizer, and 200 or 116
 * opens okxiangqing with the result JSON.
 */
package com.lormemex.banner.keshi;

import android.content.Intent;

import com.lormemex.detail.okxiangqing;
import com.lormemex.zsq.net.goods.GoodsFetcher;
import com.lormemex.zsq.net.goods.TaobaoAuthorizer;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Goods lookup result: asks for authorization on code 122, opens the detail page
 * on 200 or 116.
 */
class PinpaidaResultCallback implements GoodsFetcher.GoodsCallback {
    private final XOkpinpaida host;

    PinpaidaResultCallback(XOkpinpaida host) {
        this.host = host;
    }

    /**
     * Not used by this flow; left empty.
     */
    @Override
    public void onImageList(List<String> imageUrls) {
    }

    @Override
    public void onJsonArray(JSONArray jsonArray) {
    }

    @Override
    public void onResult(JSONObject jsonObject, int code) {
        // Dismissed before branching, so the loader closes even for codes that start nothing.
        host.imageLoaderHelper.dismiss();
        if (code == 122) {
            new TaobaoAuthorizer(host.context);
        } else if (code == 200 || code == 116) {
            Intent it3 = new Intent(host.context, okxiangqing.class);
            // Passed as a string under "json2" for the detail page.
            it3.putExtra("json2", jsonObject.toString());
            host.context.startActivity(it3);
        }
    }
}
