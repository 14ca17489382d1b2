/*
 * Takes ClipGoodLoader's response for text chosen through ShareTextCallback and opens the Caotao
 * activity with it. If the response parses as JSON and Caotao.running is set, the whole parsed
 * object is sent with leixing 1. Otherwise leixing 2 is sent, carrying either the response's data
 * string or the original text.
 */
package com.lormemex.detail;

import android.content.Intent;

import com.base.app.AppContext;
import com.lormemex.zsq.net.goods.ClipGoodLoader;

import java.text.DecimalFormat;

import org.json.JSONObject;

class ShareParseCallback implements ClipGoodLoader.ResultCallback {
    final ShareTextCallback owner;

    ShareParseCallback(ShareTextCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(String originalText, String response) {
        owner.owner.loadingDialog.dismiss();
        // Stays empty unless the running branch reads data. The fallback uses it only if that
        // branch then fails, for example when startActivity throws.
        String fallbackDetailJson = "";
        try {
            JSONObject detailObj = new JSONObject(response);
            if (Caotao.running) {
                fallbackDetailJson = detailObj.optString("data");
                try {
                    DecimalFormat df = new DecimalFormat("#0.00");
                    double price = detailObj.optDouble("good_price");
                    // optDouble returns NaN for a missing or non-numeric key, so both amounts fall
                    // back to 0.0.
                    if (Double.isNaN(price))
                        price = 0.0;
                    double coupon = detailObj.optDouble("coupon_price");
                    if (Double.isNaN(coupon))
                        coupon = 0.0;
                    // the summary text is built but not used
                    new StringBuilder(detailObj.getString("good_title")).append("\n------------\n原价：").append(df.format(price)).append("元").append("\n券后：").append(df.format(price - coupon)).append("元").append("\n优惠券：").append(df.format(coupon)).append("元").toString();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                Intent intent = new Intent(AppContext.get(), Caotao.class);
                intent.putExtra("leixing", 1);
                // FLAG_ACTIVITY_NEW_TASK is needed because the application context, not an
                // activity, starts Caotao.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("neirong", detailObj.toString());
                AppContext.get().startActivity(intent);
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // fall back to showing the plain text
        Intent intent = new Intent(AppContext.get(), Caotao.class);
        intent.putExtra("leixing", 2);
        intent.putExtra("neirong", fallbackDetailJson.length() > 0 ? fallbackDetailJson : originalText);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            AppContext.get().startActivity(intent);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
