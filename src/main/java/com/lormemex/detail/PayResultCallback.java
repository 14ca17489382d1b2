package com.lormemex.detail;

import android.content.Intent;

import org.json.JSONException;
import org.json.JSONObject;

import com.lormemex.zsq.update.ApiUrls;

/**
 * Turns a ClipGoodLoader reply into a Caotao launch and passes the clipboard text along as
 * datacha. When Caotao.running is set and the reply parses with a good_title, Caotao opens with
 * leixing 1 and the full JSON, and the clipboard is overwritten. Otherwise, unless
 * ApiUrls.isCommissionHidden is true, Caotao opens with leixing 2, either the data text or
 * clipText, and ext_data.
 */
class PayResultCallback implements com.lormemex.zsq.net.goods.ClipGoodLoader.ResultCallback {
    @Override
    public void onResult(String clipText, String jsonStr) {
        String neirong = "";
        JSONObject detail = new JSONObject();
        try {
            JSONObject json = new JSONObject(jsonStr);
            // When Caotao.running is false, neirong stays empty and detail stays an empty object,
            // so the fallback sends clipText and {} as ext_data.
            if (Caotao.running) {
                neirong = json.optString("data");
                try {
                    // ext_data is read in its own try, so a missing key leaves detail empty
                    // without stopping the price step.
                    detail = json.getJSONObject("ext_data");
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
                try {
                    java.text.DecimalFormat df = new java.text.DecimalFormat("#0.00");
                    double Price = json.optDouble("good_price");
                    if (Double.isNaN(Price)) Price = 0;
                    double CouponPrice = json.optDouble("coupon_price");
                    if (Double.isNaN(CouponPrice)) CouponPrice = 0;
                    double yue = Price - CouponPrice;
                    // getString throws when good_title is missing, which jumps to the catch before
                    // any launch, so the leixing 2 path runs instead.
                    String descString = (json.getString("good_title") + "\n------------\n原价：" + df.format(Price) + "元\n券后：" + df.format(yue) + "元\n优惠券：" + df.format(CouponPrice) + "元");
                    Intent intent = new Intent(com.base.app.AppContext.get(), Caotao.class);
                    intent.putExtra("leixing", 1);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra("neirong", json.toString());
                    intent.putExtra("datacha", clipText);
                    com.base.app.AppContext.get().startActivity(intent);
                    // After a successful launch, the clipboard is set to a single wide space and
                    // then to an empty string, replacing the text that was looked up.
                    com.common.util.AppUtil.setClipboard("　");
                    com.common.util.AppUtil.setClipboard("");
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
        // This check runs only on the fallback path; when it is true, only a notice is shown and
        // Caotao is not opened.
        if (ApiUrls.isCommissionHidden()) {
            com.common.util.AppUtil.showNotice("暂无佣金");
        } else {
            Intent intent = new Intent(com.base.app.AppContext.get(), Caotao.class);
            intent.putExtra("leixing", 2);
            String neirong2 = clipText;
            if (neirong.length() > 0) neirong2 = neirong;
            intent.putExtra("neirong", neirong2);
            intent.putExtra("ext_data", detail.toString());
            String datacha = "";
            // datacha ends up equal to neirong2: the data text when it is non-empty, otherwise
            // clipText.
            if (neirong.length() > 0) datacha = neirong;
            if (datacha.length() <= 0) datacha = clipText;
            intent.putExtra("datacha", datacha);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            try {
                com.base.app.AppContext.get().startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
