/*
 * Receives a clipboard goods lookup result for Chaquan and dismisses the popup. It then stores a
 * formatted price and coupon summary in CouponDb before asking the activity to loadMore. Any parse
 * failure or other exception stores a not-found record instead, so loadMore runs in both cases.
 */
package com.lormemex.detail;

import com.base.app.AppContext;
import com.lormemex.zsq.db.CouponDb;
import com.lormemex.zsq.net.goods.ClipGoodLoader;

import java.text.DecimalFormat;

import org.json.JSONException;
import org.json.JSONObject;

class CouponQueryCallback implements ClipGoodLoader.ResultCallback {
    final Chaquan activity;
    CouponQueryCallback(Chaquan a) { activity = a; }

    @Override
    public void onResult(String keyword, String json) {
        activity.popup.dismiss();
        try {
            JSONObject data = new JSONObject(json);
            DecimalFormat df = new DecimalFormat("#0.00");
            double goodPrice = data.optDouble("good_price");
            // optDouble returns NaN for a missing or non-numeric field, and zeroing it keeps the
            // formatted text numeric.
            if (Double.isNaN(goodPrice)) goodPrice = 0.0;
            double couponPrice = data.optDouble("coupon_price");
            if (Double.isNaN(couponPrice)) couponPrice = 0.0;
            // For example, good_price 59.9 and coupon_price 10 give 49.90 once formatted with
            // #0.00.
            double discounted = goodPrice - couponPrice;
            String text = data.getString("good_title") + "\n------------\n原价：" + df.format(goodPrice)
                    + "元\n券后：" + df.format(discounted) + "元\n优惠券：" + df.format(couponPrice) + "元";
            // getString throws if good_item_id is missing, which sends control to the not-found
            // path even though the text was already built.
            CouponDb.get(AppContext.get()).saveCoupon("", "", text, data.getString("good_item_id"), data.optString("coupon_activity_id"));
            activity.loadMore();
            // Returning here keeps the not-found record below from also being written after a
            // successful save.
            return;
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        CouponDb.get(AppContext.get()).saveNotFound("", "", "未找到优惠券", "", "");
        activity.loadMore();
    }
}
