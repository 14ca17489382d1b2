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
        owner.summaryLayout.setVisibility(View.VISIBLE);
        owner.summaryText.setText(description);
        if (img1.length() > 0 && content1.length() > 0 && name1.length() > 0) {
            owner.tagLayout1.setVisibility(View.VISIBLE);
            ImageLoader.getInstance().displayImage(img1, owner.tagImage1, owner.imageOptions);
            owner.tagText1.setText(content1);
            owner.tagSub1.setText(name1);
        }
        if (img2.length() > 0 && content2.length() > 0 && name2.length() > 0) {
            owner.tagLayout2.setVisibility(View.VISIBLE);
            ImageLoader.getInstance().displayImage(img2, owner.tagImage2, owner.imageOptions);
            owner.tagText2.setText(content2);
            owner.tagSub2.setText(name2);
        }
    }


    public void onShopLoaded(String shopId, String shopthumnails, String shopName, String productQuality, String serieceQuality, String shipQuality, String shopLevel, String quality_level, String ship_level) {
        owner.shopId = shopId;
        ImageLoader.getInstance().displayImage(shopthumnails, owner.shopLogo, owner.shopLogoOptions);
        owner.shopName.setText(shopName);
        if (shopLevel.length() == 0 || quality_level.length() == 0 || ship_level.length() == 0) {
            owner.shopPanel.setVisibility(View.GONE);
        } else {
            owner.shopLabel1.setText(shopLevel);
            owner.shopLabel2.setText(quality_level);
            owner.shopLabel3.setText(ship_level);
            owner.shopScore1.setText(productQuality);
            owner.setLevelTextColor(owner.shopScore1, shopLevel);
            owner.setLevelTextColor(owner.shopLabel1, shopLevel);
            owner.setLevelBackground(owner.shopLabel1, shopLevel);
            owner.shopScore2.setText(serieceQuality);
            owner.setLevelTextColor(owner.shopScore2, quality_level);
            owner.setLevelTextColor(owner.shopLabel2, quality_level);
            owner.setLevelBackground(owner.shopLabel2, quality_level);
            owner.shopScore3.setText(shipQuality);
            owner.setLevelTextColor(owner.shopScore3, ship_level);
            owner.setLevelTextColor(owner.shopLabel3, ship_level);
            owner.setLevelBackground(owner.shopLabel3, ship_level);
        }
        owner.shopContainer.setVisibility(View.VISIBLE);
    }

    public void onDescriptionLoaded(String description) {
        try {
            owner.dataJson.getJSONObject("data").put("good_desc", description);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
