/*
 * Turns the reply of a ClipGoodLoader lookup, started by InputCallback, into a launch of Caotao.
 * It first dismisses the detail activity's loading dialog. If Caotao.running is set and the reply
 * parses as JSON, it opens Caotao with leixing 1 and the whole JSON; otherwise it falls through to
 * opening Caotao with leixing 2 and plain text.
 */
package com.lormemex.detail;

import android.content.Intent;

import java.text.DecimalFormat;

import org.json.JSONException;
import org.json.JSONObject;

class ClipResultCallback implements com.lormemex.zsq.net.goods.ClipGoodLoader.ResultCallback {
    final InputCallback inputCallback;

    ClipResultCallback(InputCallback inputCallback) {
        this.inputCallback = inputCallback;
    }

    @Override
    public void onResult(String t, String neirongb) {
        inputCallback.detailActivity.loadingDialog.dismiss();
        String datacha = "";
        try {
            JSONObject json = new JSONObject(neirongb);
            // The JSON path is tried only when Caotao.running is true; when it is false, control
            // drops to the leixing 2 launch below with datacha still empty, so the original text t
            // is sent.
            if (Caotao.running) {
                datacha = json.optString("data");
                try {
                    DecimalFormat df = new DecimalFormat("#0.00");
                    double Price = json.optDouble("good_price");
                    // optDouble yields NaN for a missing or non-numeric field, so each price
                    // defaults to 0; for example, good_price 30 with no coupon_price gives yue
                    // 30.00.
                    if (Double.isNaN(Price)) Price = 0;
                    double CouponPrice = json.optDouble("coupon_price");
                    if (Double.isNaN(CouponPrice)) CouponPrice = 0;
                    double yue = Price - CouponPrice;
                    String descString = (json.getString("good_title") + "\n------------\n原价：" + df.format(Price) + "元\n券后：" + df.format(yue) + "元\n优惠券：" + df.format(CouponPrice) + "元");
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
                try {
                    Intent intent = new Intent(com.base.app.AppContext.get(), Caotao.class);
                    intent.putExtra("leixing", 1);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra("neirong", json.toString());
                    com.base.app.AppContext.get().startActivity(intent);
                    // Returning here skips the fallback launch; if startActivity throws, the catch
                    // logs it and the leixing 2 launch below runs instead.
                    return;
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        Intent intent = new Intent(com.base.app.AppContext.get(), Caotao.class);
        intent.putExtra("leixing", 2);
        String neirong2 = t;
        // A non-empty data field from the reply replaces the original text t as the content sent
        // to Caotao.
        if (datacha.length() > 0) neirong2 = datacha;
        intent.putExtra("neirong", neirong2);
        // FLAG_ACTIVITY_NEW_TASK is required because the activity is started from the application
        // context rather than from an activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            com.base.app.AppContext.get().startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
