/*
 * Opens the shop page in Liulanqi for the shopId that ProductInfoCallback.onShopLoaded stores,
 * with "zulian" 4 as in the other browser link. Start failures are only printed.
 */
package com.lormemex.detail;

import android.content.Intent;
import android.view.View;

class OpenShopClickListener implements View.OnClickListener {
    final okxiangqingjd owner;
    OpenShopClickListener(okxiangqingjd activity) {
        this.owner = activity;
    }

    public void onClick(View v) {
        Intent intent = new Intent(owner, Liulanqi.class);
        intent.putExtra("url", "https://shop.m.jd.com/?shopId=" + owner.shopId);
        intent.putExtra("zulian", 4);
        try {
            owner.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
