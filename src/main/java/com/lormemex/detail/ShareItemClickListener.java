/*
 * Shares a Maixc list item through Maixc.shareItem. It passes the title, an absolute URL built by
 * GoodsFetcher.absoluteUrl, the video image, and a string joining the app identifier with the item
 * and coupon ids. A missing field makes its JSON read throw; the exception is printed and the tap
 * ends without sharing.
 */
package com.lormemex.detail;

import android.view.View;

import com.df.hzn.R;
import com.lormemex.zsq.net.goods.GoodsFetcher;

import org.json.JSONException;

class ShareItemClickListener implements View.OnClickListener {
    final Maixc.ItemAdapter adapter;
    private final int position;

    ShareItemClickListener(Maixc.ItemAdapter itemAdapter, int itemPosition) {
        this.adapter = itemAdapter;
        this.position = itemPosition;
    }

    @Override
    public void onClick(View view) {
        try {
            String string = adapter.outer.goodsData.goodsList.items.get(position).getString("");
            String string2 = adapter.outer.goodsData.goodsList.items.get(position).getString("good_vid_image");
            // An empty value in the first field read means nothing is shared, and the later fields
            // are never read.
            if (string.length() > 0) {
                try {
                    String string3 = adapter.outer.goodsData.goodsList.items.get(position).getString("good_title");
                    String absoluteUrl = GoodsFetcher.absoluteUrl(string);
                    String string4 = adapter.outer.goodsData.goodsList.items.get(position).getString("good_item_id");
                    String string5 = adapter.outer.goodsData.goodsList.items.get(position).getString("coupon_activity_id");
                    Maixc.shareItem(adapter.outer, string3, absoluteUrl, string2, (adapter.outer.getString(R.string.app_biaoshi) + "") + string4 + "" + string5);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        } catch (JSONException e2) {
            e2.printStackTrace();
        }
    }
}
