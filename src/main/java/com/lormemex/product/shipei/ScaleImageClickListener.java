/*
 * Sends a tap on a feed ScaleImageView to the destination described by the JSON string stored in
 * the view.
 */
package com.lormemex.product.shipei;

import android.view.View;

import com.lormemex.zsq.nav.UrlRouter;
import com.okkeshi.Yinying.ScaleImageView;

import org.json.JSONException;
import org.json.JSONObject;

class ScaleImageClickListener implements View.OnClickListener {
    final HomeFeedAdapter adapter;

    ScaleImageClickListener(HomeFeedAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        try {
            // The cast fails if this listener is set on another view type; the outer catch then
            // logs it and nothing happens.
            ScaleImageView scaleImageView = (ScaleImageView) view;
            JSONObject item_json;
            try {
                item_json = new JSONObject(scaleImageView.getCanshu());
            } catch (JSONException e) {
                e.printStackTrace();
                item_json = new JSONObject();
            }
            // Any jump_type other than -6, including the -1 default for a missing key, goes to
            // UrlRouter.handleJumpJson. A value of -6 goes to onAdClick only when a clickListener
            // is set.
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
