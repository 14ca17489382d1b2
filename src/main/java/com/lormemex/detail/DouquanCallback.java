package com.lormemex.detail;

import android.view.View;
import android.widget.ImageView;

import com.lormemex.zsq.net.goods.DouquanLoader;
import com.nostra13.universalimageloader.core.ImageLoader;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The buyer-show preview of the Taobao detail page: up to four covers of the goods' short videos
 * (good_vid_image), each with its play mark; the block shows only when there is one.
 */
class DouquanCallback implements DouquanLoader.DouquanListener {
    final okxiangqing owner;

    DouquanCallback(okxiangqing owner) {
        this.owner = owner;
    }

    @Override
    public void onFirstPageLoaded(JSONArray arr) {
        ImageView[] images = {owner.xiuImage1, owner.xiuImage2, owner.xiuImage3, owner.xiuImage4};
        View[] marks = {owner.xiuVideo1, owner.xiuVideo2, owner.xiuVideo3, owner.xiuVideo4};
        int shown = 0;
        for (int i = 0; i < images.length; i++) {
            JSONObject item = arr.optJSONObject(i);
            String cover = item == null ? "" : item.optString("good_vid_image", item.optString("img"));
            if (cover.length() == 0) {
                images[i].setVisibility(View.INVISIBLE);
                marks[i].setVisibility(View.GONE);
                continue;
            }
            shown++;
            images[i].setVisibility(View.VISIBLE);
            marks[i].setVisibility(View.VISIBLE);
            ImageLoader.getInstance().displayImage(cover, images[i], owner.imageOptions);
        }
        owner.xiuLayout.setVisibility(shown > 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onPageLoaded(JSONArray arr) {
    }
}
