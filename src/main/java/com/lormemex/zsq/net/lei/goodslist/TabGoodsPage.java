package com.lormemex.zsq.net.lei.goodslist;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.common.util.AppUtil;
import com.lormemex.product.shipei.HorizontalLayoutManager;
import com.lormemex.product.shipei.ProductAdapter2;
import com.lormemex.zsq.update.AppUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * The one-hour flash sale strip (一小时疯抢) under the hour tabs of the home feed: one row of goods
 * cards that scrolls sideways, loaded by FastBuyLoader for the hour picked with setPageCount.
 * The strip sizes itself to its cards when goods arrive and shrinks to nothing when there are
 * none, so the holder can add it with a height of 1.
 */
public class TabGoodsPage extends LinearLayout implements FastBuyLoader.Callback2 {

    final String categoryId;
    final boolean compact;
    final int itemWidth;
    RecyclerView recyclerView;
    HorizontalLayoutManager layoutManager;
    ProductAdapter2 adapter;
    FastBuyLoader loader;

    public TabGoodsPage(Context context, String categoryId, boolean compact) {
        super(context);
        this.categoryId = categoryId == null ? "" : categoryId;
        this.compact = compact;
        setOrientation(VERTICAL);
        int screenWidth = getResources().getDisplayMetrics().widthPixels;
        // Three cards fill the width, as in the feed's horizontal rows.
        itemWidth = (screenWidth - AppUtil.dp(compact ? 40 : 90)) / 3;
        recyclerView = new RecyclerView(context);
        AppUtils.disableItemAnimations(recyclerView);
        layoutManager = new HorizontalLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new ProductAdapter2(context, false, itemWidth);
        recyclerView.setAdapter(adapter);
        recyclerView.addItemDecoration(new SpacingItemDecoration(this));
        addView(recyclerView, -1, -1);
        loader = new FastBuyLoader(labelFor(0), this);
    }

    /** The hour of the tab at this index (the tabs run from 6 to 10 o'clock). */
    String labelFor(int index) {
        switch (index) {
            case 0: return "6";
            case 1: return "7";
            case 2: return "8";
            case 3: return "9";
            case 4: return "10";
        }
        return "";
    }

    /** Picks the hour tab whose goods load() fetches. */
    public void setPageCount(int pageIndex) {
        loader.hourType = labelFor(pageIndex);
    }

    public void load() {
        loader.requestHourGoods();
    }

    void show(JSONArray goods) {
        adapter.items = new ArrayList<JSONObject>();
        for (int i = 0; i < goods.length(); i++) {
            try {
                adapter.items.add(goods.getJSONObject(i));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        adapter.notifyDataSetChanged();
        recyclerView.scrollToPosition(0);
        ViewGroup.LayoutParams params = getLayoutParams();
        if (params != null) {
            params.height = adapter.items.size() > 0 ? itemWidth + AppUtil.dp(90) : 1;
            setLayoutParams(params);
        }
    }

    @Override
    public void onItems(JSONArray items) {
        show(items);
    }

    @Override
    public void onItemsPaged(JSONArray items, String cursor, int countdown) {
        show(items);
    }

    @Override
    public void onItemsWithCursor(JSONArray items, String cursor) {
        show(items);
    }
}
