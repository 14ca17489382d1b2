/*
 * Fills the PDD detail page's shop, shipping, service and comment blocks from one JSON object of
 * shop facts. Each block shows or hides itself depending on whether its key came with data.
 * Colours and backgrounds for the score levels come from the owning page's helpers.
 */
package com.lormemex.detail;

import android.view.View;
import android.widget.TextView;

import com.lormemex.zsq.pinduoduo.ShopInfoLoader;
import com.nostra13.universalimageloader.core.ImageLoader;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Fills the PDD detail page's shop block (logo, name, the three scores with their levels), the
 * shipping and service lines and the first comment from the shop facts. Parts that did not come
 * stay hidden.
 */
class ShopInfoCallback implements ShopInfoLoader.Listener {
    final okxiangqingpdd owner;

    ShopInfoCallback(okxiangqingpdd owner) {
        this.owner = owner;
    }

    @Override
    public void onShopInfo(JSONObject data) {
        // optString gives "" for a missing key. Without a mall name, the logo and scores are
        // skipped and the whole shop block is hidden.
        String name = data.optString("mall_name");
        if (name.length() > 0) {
            owner.shopNameTv.setText(name);
            String logo = data.optString("mall_logo");
            if (logo.length() > 0) {
                ImageLoader.getInstance().displayImage(logo, owner.shopImg, owner.smallImageOptions);
            }
            JSONArray scores = data.optJSONArray("scores");
            // The two arrays are paired by index with the first three score entries. When the
            // scores array is missing, all three pairs are hidden; with only two entries, just the
            // third pair is hidden.
            TextView[] labels = {owner.shopText1, owner.shopText2, owner.shopText3};
            TextView[] values = {owner.shopFen1, owner.shopFen2, owner.shopFen3};
            for (int i = 0; i < 3; i++) {
                JSONObject score = scores != null ? scores.optJSONObject(i) : null;
                if (score == null) {
                    labels[i].setVisibility(View.GONE);
                    values[i].setVisibility(View.GONE);
                    continue;
                }
                String level = score.optString("level");
                // The value text joins name and score with a space, for example name "A" and score
                // "4.9" give "A 4.9". The level sets the text colour of both views but the
                // background of the label only.
                values[i].setText(score.optString("name") + " " + score.optString("score"));
                labels[i].setText(level);
                owner.setLevelTextColor(values[i], level);
                owner.setLevelTextColor(labels[i], level);
                owner.setLevelBackground(labels[i], level);
            }
            owner.shopBg.setVisibility(View.VISIBLE);
        } else {
            owner.shopBg.setVisibility(View.GONE);
        }

        String sales = data.optString("sales_tip");
        owner.soldTv.setText(sales.length() > 0 ? sales : "");
        owner.shipFromTv.setText(data.optString("ship_from"));
        String shipping = data.optString("shipping");
        // A missing or empty shipping value shows "包邮". The shipping block is made visible in
        // every case, unlike the other blocks.
        owner.shippingTv.setText(shipping.length() > 0 ? shipping : "包邮");
        owner.shippingBg.setVisibility(View.VISIBLE);

        JSONArray tags = data.optJSONArray("service_tags");
        if (tags != null && tags.length() > 0) {
            StringBuilder text = new StringBuilder();
            // The separator goes before every tag except the first, so ["a","b"] becomes "a · b".
            for (int i = 0; i < tags.length(); i++) {
                if (text.length() > 0) {
                    text.append(" · ");
                }
                text.append(tags.optString(i));
            }
            owner.serviceTv.setText(text.toString());
            owner.serviceBg.setVisibility(View.VISIBLE);
        } else {
            owner.serviceBg.setVisibility(View.GONE);
        }

        JSONObject comment = data.optJSONObject("comment");
        // The comment block appears only when there is comment text. A count of 12 gives the
        // heading "商品评价(12)", and a missing count leaves the parentheses empty.
        if (comment != null && comment.optString("content").length() > 0) {
            owner.commentTv.setText("商品评价(" + comment.optString("count") + ")");
            owner.commentUserName.setText(comment.optString("nickname"));
            owner.commentText.setText(comment.optString("content"));
            String avatar = comment.optString("avatar");
            // When there is no avatar, the image view is left untouched, so it keeps whatever it
            // showed before.
            if (avatar.length() > 0) {
                ImageLoader.getInstance().displayImage(avatar, owner.commentUserImg, owner.largeImageOptions);
            }
            owner.commentBg.setVisibility(View.VISIBLE);
        } else {
            owner.commentBg.setVisibility(View.GONE);
        }
    }
}
