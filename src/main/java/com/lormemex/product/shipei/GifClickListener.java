/*
 * Routes taps on a GIF image in the home feed, using the JSON string that the view carries in
 * getCanshu.
 */
package com.lormemex.product.shipei;

import android.view.View;

import com.lormemex.zsq.nav.UrlRouter;
import com.lormemex.zsqdlb.keshi.ImageGifView;

import org.json.JSONException;
import org.json.JSONObject;

class GifClickListener implements View.OnClickListener {
    final HomeFeedAdapter adapter;

    GifClickListener(HomeFeedAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        try {
            ImageGifView imageGifView = (ImageGifView) view;
            JSONObject item_json;
            try {
                // Text that does not parse falls back to an empty object. That object has no
                // jump_type, so optInt returns -1 and the generic router receives an empty JSON.
                item_json = new JSONObject(imageGifView.getCanshu());
            } catch (JSONException e) {
                e.printStackTrace();
                item_json = new JSONObject();
            }
            if (item_json.optInt("jump_type", -1) != -6) {
                UrlRouter.handleJumpJson(item_json, this.adapter.context);
            } else if (this.adapter.clickListener != null) {
                this.adapter.clickListener.onAdClick(item_json.optString("name"), item_json.optString("leixing"));
            } else {
                UrlRouter.handleJumpJson(item_json, this.adapter.context);
            }
        } catch (Exception e2) {
            e2.printStackTrace();
        }
    }
}
