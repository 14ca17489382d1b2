/*
 * Goods pass from GoodListLoader's callback into add, which fills adapter.secondaryItems and sets
 * adapter.hasMore and the loading bar. The scroll listener reads hasMore and loadingMore to ask
 * for the next page, and add releases loadingMore when any page arrives. The grid has six spans,
 * so goods cards of three spans sit two to a row. The loader is created after the listeners that
 * call it, which works because they only run on later scroll and refresh events.
 */
package com.lormemex.banner.keshi;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsoluteLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import com.df.hzn.R;
import com.lormemex.jingdong.huadong.ChildRecyclerView;
import com.lormemex.jingdong.huadong.Okjingdongrongqi;
import com.lormemex.product.shipei.HomeFeedAdapter;
import com.lormemex.product.shipei.SpanGridLayoutManager;
import com.lormemex.zsq.net.goods.GoodListLoader;
import com.lormemex.zsq.update.AppUtils;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * The 9.9 goods of one sub-category (GoodListLoader, 20 a page) in a two-column grid with
 * pull-to-refresh. Inside the category hub (basic false) the list is a ChildRecyclerView that
 * scrolls with the outer list; on its own page (Activityjkjby2, basic true) it is a plain list.
 * activate loads the first page once; loadData reloads it.
 */
public class SubCategoryView extends Okjingdongrongqi {

    public String categoryId;
    /**
     * Fixed at construction; it decides which RecyclerView class the list is, and through that
     * what getCurrentChildRecyclerView returns.
     */
    final boolean basic;
    AbsoluteLayout root;
    ImageButton topButton;
    SwipeRefreshLayout refreshLayout;
    RecyclerView list;
    SpanGridLayoutManager layoutManager;
    HomeFeedAdapter adapter;
    GoodListLoader loader;
    /**
     * Once true, activate does nothing; loadData also sets it, so a page already loaded directly
     * is not loaded again by activate.
     */
    boolean activated = false;
    /**
     * Set before a next-page request and cleared in add, so the many onScrolled calls near the end
     * ask for a page only once until it arrives.
     */
    boolean loadingMore = false;

    public SubCategoryView(Context context, String categoryId, boolean basic) {
        super(context);
        this.categoryId = categoryId;
        this.basic = basic;
        root = (AbsoluteLayout) LayoutInflater.from(context).inflate(R.layout.leibie_bj, null);
        LinearLayout content = (LinearLayout) root.findViewById(R.id.root);
        topButton = (ImageButton) root.findViewById(R.id.zhiding);
        topButton.setColorFilter(Color.parseColor("#808080"));
        topButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                list.scrollToPosition(0);
                topButton.setVisibility(View.GONE);
            }
        });
        list = basic ? new RecyclerView(context) : new ChildRecyclerView(context);
        AppUtils.disableItemAnimations(list);
        list.setBackgroundColor(Color.parseColor("#F6F6F6"));
        layoutManager = new SpanGridLayoutManager(context, 6);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Types 0 and -97 take half of the six spans, so two cards share a row; any other
                // type, such as the loading bar, fills the row.
                int type = adapter.getItemViewType(position);
                return type == 0 || type == -97 ? 3 : 6;
            }
        });
        list.setLayoutManager(layoutManager);
        adapter = new HomeFeedAdapter(context);
        list.setAdapter(adapter);
        list.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                int first = layoutManager.findFirstVisibleItemPosition();
                int last = layoutManager.findLastVisibleItemPosition();
                topButton.setVisibility(first > 2 ? View.VISIBLE : View.GONE);
                // Only a downward scroll counts. The request starts when the last visible position
                // is within three of the end: with 41 adapter items it fires once the last visible
                // position reaches 38.
                if (dy > 0 && adapter.hasMore && !loadingMore && last >= adapter.getItemCount() - 3) {
                    loadingMore = true;
                    loader.loadNextPage("");
                }
            }
        });
        refreshLayout = new SwipeRefreshLayout(context);
        refreshLayout.setColorSchemeResources(android.R.color.holo_red_light, android.R.color.holo_green_light,
                android.R.color.holo_blue_bright, android.R.color.holo_orange_light);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The spinner shown by the pull is stopped in onGoodsMore when the first page
                // arrives.
                loader.loadFirstPage();
            }
        });
        refreshLayout.addView(list);
        content.addView(refreshLayout, -1, -1);
        addView(root, -1, -1);
        // GoodListLoader hands the first page to onGoodsMore and the later pages to onGoodsList.
        loader = new GoodListLoader(categoryId, new GoodListLoader.GoodListCallback() {
            @Override
            public void onGoodsMore(JSONArray goodsPage, JSONArray goodsList, String from) {
                // The first page replaces everything: the spinner stops, the old goods are
                // cleared, and the list returns to the top so the new page is seen from its start.
                refreshLayout.setRefreshing(false);
                adapter.secondaryItems.clear();
                add(goodsPage);
                list.scrollToPosition(0);
            }

            @Override
            public void onGoodsList(JSONArray goodsPage, String from) {
                add(goodsPage);
            }
        });
    }

    private void add(JSONArray goods) {
        for (int i = 0; i < goods.length(); i++) {
            try {
                adapter.secondaryItems.add(goods.getJSONObject(i));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // A page of fewer than 20 ends paging and hides the loading bar; a last page of exactly 20
        // still leaves hasMore true, so one more page is asked for when scrolled near the end.
        adapter.hasMore = goods.length() >= 20;
        adapter.setLoadingBarVisible(adapter.hasMore);
        adapter.notifyDataSetChanged();
        // Clearing the guard only after the adapter is updated lets the next scroll near the end
        // ask for the following page.
        loadingMore = false;
    }

    @Override
    public void activate() {
        if (!activated) {
            activated = true;
            loadData();
        }
    }

    @Override
    public void loadData() {
        // Marks the view activated, so a later activate does not start a second first-page load.
        activated = true;
        // View.post runs the spinner and the request from the message queue, or once the view is
        // attached if it is not attached yet.
        refreshLayout.post(new Runnable() {
            @Override
            public void run() {
                refreshLayout.setRefreshing(true);
                loader.loadFirstPage();
            }
        });
    }

    /** Null on its own page, where the list is a plain RecyclerView. */
    @Override
    public ChildRecyclerView getCurrentChildRecyclerView() {
        // Returns null when basic is true, so the caller gets no inner list to scroll along with.
        return list instanceof ChildRecyclerView ? (ChildRecyclerView) list : null;
    }
}
