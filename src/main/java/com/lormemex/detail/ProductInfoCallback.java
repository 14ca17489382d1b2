/*
 * Fills okxiangqingjd's question, shop and description data from product info callbacks.
 * onSummaryLoaded shows the question section and up to two entries. onShopLoaded stores the shop
 * id and shows the shop's name, image and three level ratings, and onDescriptionLoaded writes the
 * description into the cached detail JSON.
 */
package com.lormemex.detail;

import android.view.View;

import com.lormemex.zsq.Jingdong.ProductInfoRequest.ProductInfoListener;
import com.nostra13.universalimageloader.core.ImageLoader;

import org.json.JSONException;

class ProductInfoCallback implements ProductInfoListener {
    final okxiangqingjd owner;
    ProductInfoCallback(okxiangqingjd activity) {
        this.owner = activity;
    }

    public void onSummaryLoaded(String description, String img1, String content1, String name1, String img2, String content2, String name2) {
        owner.wenLayout.setVisibility(View.VISIBLE);
        owner.wenText.setText(description);
        // An entry is shown only when its image URL, content and name are all non-empty; a partly
        // filled entry keeps its layout's earlier visibility.
        if (img1.length() > 0 && content1.length() > 0 && name1.length() > 0) {
            owner.wenTi1Layout.setVisibility(View.VISIBLE);
            ImageLoader.getInstance().displayImage(img1, owner.wenTi1Image, owner.imageOptions);
            owner.wenTi1Text.setText(content1);
            owner.wenTi1Sub.setText(name1);
        }
        if (img2.length() > 0 && content2.length() > 0 && name2.length() > 0) {
            owner.wenTi2Layout.setVisibility(View.VISIBLE);
            ImageLoader.getInstance().displayImage(img2, owner.wenTi2Image, owner.imageOptions);
            owner.wenTi2Text.setText(content2);
            owner.wenTi2Sub.setText(name2);
        }
    }


    public void onShopLoaded(String shopId, String shopthumnails, String shopName, String productQuality, String serieceQuality, String shipQuality, String shopLevel, String quality_level, String ship_level) {
        owner.shopId = shopId;
        ImageLoader.getInstance().displayImage(shopthumnails, owner.shopImage, owner.plainImageOptions);
        owner.shopNameText.setText(shopName);
        // If any of the three level strings is empty, the whole rating block is hidden and no
        // score is set. The shop view is still shown.
        if (shopLevel.length() == 0 || quality_level.length() == 0 || ship_level.length() == 0) {
            owner.descLayout.setVisibility(View.GONE);
        } else {
            owner.shopText1.setText(shopLevel);
            owner.shopText2.setText(quality_level);
            owner.shopText3.setText(ship_level);
            owner.shopFen1.setText(productQuality);
            // Each rating row colours its score and its level label by the level string, and gives
            // the label a matching background.
            owner.setLevelTextColor(owner.shopFen1, shopLevel);
            owner.setLevelTextColor(owner.shopText1, shopLevel);
            owner.setLevelBackground(owner.shopText1, shopLevel);
            owner.shopFen2.setText(serieceQuality);
            owner.setLevelTextColor(owner.shopFen2, quality_level);
            owner.setLevelTextColor(owner.shopText2, quality_level);
            owner.setLevelBackground(owner.shopText2, quality_level);
            owner.shopFen3.setText(shipQuality);
            owner.setLevelTextColor(owner.shopFen3, ship_level);
            owner.setLevelTextColor(owner.shopText3, ship_level);
            owner.setLevelBackground(owner.shopText3, ship_level);
        }
        owner.shopView.setVisibility(View.VISIBLE);
    }

    public void onDescriptionLoaded(String description) {
        try {
            // Writes into the "data" object of dataJson; if that object is missing, the
            // JSONException is printed and nothing is stored.
            owner.dataJson.getJSONObject("data").put("good_desc", description);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
