/*
 * Applies ranked-goods results to a ProductRankPage. The first page rebuilds the adapter's header
 * and item lists and scrolls to the top, while later pages only append. Both paths store the
 * returned minId in filterText and set loadingMore from whether the page was empty.
 */
package com.lormemex.zsq.net.lei.goodslist;

import com.lormemex.detail.Activityjkjby;
import com.lormemex.detail.Zhuye;
import com.lormemex.zsq.update.ApiUrls;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class GoodsPageListener implements ProductRankLoader.Callback2 {
    final ProductRankPage owner;

    GoodsPageListener(ProductRankPage page) {
        this.owner = page;
    }

    @Override
    public void onFirstPageLoaded(JSONArray data, String minId, int daojishi) {
        int itemCount;
        // The context may be either of two screens. A failed cast to Activityjkjby falls through
        // to Zhuye, and if both fail only stack traces are printed.
        try {
            (((Activityjkjby) this.owner.getContext())).refreshData();
        } catch (Exception e) {
            e.printStackTrace();

            try {
                (((Zhuye) this.owner.getContext())).refreshLog();
            } catch (Exception e1) {
                e1.printStackTrace();
            }
        }

        owner.swLayout.setRefreshing(false);
        this.owner.filterText = minId;
        this.owner.adapter.items = new ArrayList<>();
        // In the large layout, a placeholder image header is added only for channel "-1";
        // otherwise a countdown header is added instead.
        if (this.owner.largeLayout) {
            if (this.owner.channelId.equals("-1")) {
                try {
                    JSONObject header = new JSONObject();
                    header.put("hunhe", -14);
                    header.put("", 0);
                    header.put("img", ApiUrls.getPlaceholderImage());
                    this.owner.adapter.items.add(header);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        } else {
            // Refresh again once the countdown has elapsed
            this.owner.helper.removeMessages(0);
            // Example: daojishi 30 schedules message 0 after 30000 ms. Removing the old message
            // first keeps only one pending.
            this.owner.helper.sendEmptyMessageDelayed(0, (long)(daojishi * 1000));
            try {
                JSONObject header = new JSONObject();
                header.put("type", -16);
                header.put("daojinshi", daojishi);
                this.owner.adapter.items.add(header);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        // Goods go into hotItems while headers stay in items; any entry that fails getJSONObject
        // is skipped.
        this.owner.adapter.hotItems = new ArrayList<>();

        for (itemCount = 0; itemCount < data.length(); ++itemCount) {
            try {
                this.owner.adapter.hotItems.add(data.getJSONObject(itemCount));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        this.owner.adapter.setLoadingVisible(true);
        // An empty page turns the footer spinner off and clears loadingMore.
        if (data.length() > 0) {
            this.owner.adapter.setFooterLoading(true);
            this.owner.loadingMore = true;
        } else {
            this.owner.adapter.setFooterLoading(false);
            this.owner.loadingMore = false;
        }

        this.owner.recyclerView.scrollToPosition(0);
        this.owner.adapter.notifyDataSetChanged();
        this.owner.hasMore = false;
    }

    @Override
    public void onPageLoaded(JSONArray data, String minId) {
        // This appends to the existing hotItems and leaves the headers and scroll position as they
        // are; minId replaces the stored cursor.
        this.owner.filterText = minId;

        int index;
        for (index = 0; index < data.length(); ++index) {
            try {
                this.owner.adapter.hotItems.add(data.getJSONObject(index));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        this.owner.adapter.setLoadingVisible(true);
        if (data.length() > 0) {
            this.owner.adapter.setFooterLoading(true);
            this.owner.loadingMore = true;
        } else {
            this.owner.adapter.setFooterLoading(false);
            this.owner.loadingMore = false;
        }

        this.owner.adapter.notifyDataSetChanged();
        this.owner.hasMore = false;
    }

    @Override
    public void onNoData(JSONArray data) {
    }
}
