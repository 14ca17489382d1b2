/*
 * Completes an add-to-favourites started from a Maixc list row. It dismisses the loading dialog
 * and then, unless the result code is 122, stores the returned JSON in FavoriteStore under
 * data.item_id and marks the row's icon and label as favourited. Array and image-list results are
 * ignored.
 */
package com.lormemex.detail;

import android.widget.ImageView;
import android.widget.TextView;

import com.lormemex.zsq.data.FavoriteStore;
import com.lormemex.zsq.net.goods.GoodsFetcher;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class FavoriteResultCallback implements GoodsFetcher.GoodsCallback {
    final FavoriteClickListener parent;
    private final ImageView icon;
    private final TextView label;

    FavoriteResultCallback(FavoriteClickListener listener, ImageView imageView, TextView textView) {
        this.parent = listener;
        this.icon = imageView;
        this.label = textView;
    }

    @Override
    public void onResult(JSONObject jSONObject, int i) {
        parent.adapter.outer.loadingDialog.dismiss();
        // With code 122 nothing is saved and the row stays unmarked. A result missing data or
        // item_id throws, is caught, and also leaves the row unmarked; the dialog is already
        // closed either way.
        if (i != 122) {
            try {
                String itemId = jSONObject.getJSONObject("data").getString("item_id");
                String activityId = jSONObject.getJSONObject("data").optString("activityid");
                FavoriteStore.getInstance(parent.adapter.outer).save(itemId, jSONObject.toString(), 0);
                parent.adapter.outer.updateFavoriteState(true, icon, label);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onJsonArray(JSONArray jSONArray) {
    }

    @Override
    public void onImageList(List<String> list) {
    }
}
