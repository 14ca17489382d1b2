/*
 * Shows cached goods in an absolute-positioned layout. Its inner vertical content holds a
 * pull-to-refresh, six-span grid, and an overlay view and a back-to-top button sit on the same
 * layout. The constructor builds the whole tree, and an AskCacheListLoader made with the title
 * supplies items through a callback. loadData posts a load runnable only when loading is false,
 * and loadMore calls loadLatest on the loader. The touch, click, refresh and scroll listeners, the
 * span lookup, the decoration and the handler all receive this view and share its fields.
 */
package com.lormemex.banner.keshi;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsoluteLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import com.common.util.AppUtil;
import com.df.hzn.R;
import com.lormemex.zsq.net.goods.AskCacheListLoader;
import com.lormemex.product.shipei.GoodsAdapter;
import com.lormemex.product.shipei.SpanGridLayoutManager;
import com.lormemex.zsq.update.AppUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class OverlayProductView extends LinearLayout {

    public String title;

    ImageButton topButton;
    RecyclerView list;

    LinearLayout content;
    SwipeRefreshLayout refreshLayout;
    SpanGridLayoutManager layoutManager;
    GoodsAdapter adapter;

    Handler handler;

    boolean firstLoad;
    boolean hasExtra;

    AbsoluteLayout root;
    /**
     * The overlay view taken from the inflated layout; OverlayTouchListener decides what touches
     * on it do.
     */
    View overlay;

    AskCacheListLoader loader;

    boolean canLoadMore;

    boolean loadedAll;

    /**
     * Guards loadData, so a repeat call made while it is true posts nothing.
     */
    boolean loading;


    public OverlayProductView(Context context, String title) {
        super(context);

        this.loading = false;
        this.hasExtra = false;
        this.firstLoad = true;
        this.handler = new OverlayProductHandler(this);
        this.title = title;
        this.canLoadMore = false;
        this.loadedAll = false;
        // Field initializers, including scrollListener, have already run, so setupLayout can
        // attach that listener.
        setupLayout();
    }

    private void setupLayout() {
        initViews();
        this.refreshLayout = new SwipeRefreshLayout(this.getContext());
        this.refreshLayout.setColorSchemeResources(android.R.color.holo_red_light, android.R.color.holo_green_light,
                android.R.color.holo_blue_bright, android.R.color.holo_orange_light);
        this.refreshLayout
                .setOnRefreshListener(new OverlayProductRefreshListener(this));
        this.refreshLayout.setEnabled(true);

        this.refreshLayout.addView(this.list);

        LinearLayout.LayoutParams rootParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        // Weight 1 lets the refresh layout fill the space left in the vertical content.
        rootParams.weight = 1;
        this.content.addView(this.refreshLayout, rootParams);

        // root, not content, is the child added to this view; content sits inside root.
        this.addView(this.root, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);

        this.loader = new AskCacheListLoader(title, new OverlayProductLoaderCallback(this));

        this.adapter.setLoadMoreVisible(false);

        // 插入末尾的商品

        JSONObject dummyProduct;
        // A marker item whose "hunhe" key is -1, appended only when hasExtra is true; the
        // constructor sets it false before calling setupLayout.
        dummyProduct = new JSONObject();
        try {
            dummyProduct.put(
                    "hunhe", -1);

            if (this.hasExtra)
                this.adapter.items.add(dummyProduct);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Refreshes the adapter so it shows the current items list, with or without the marker.
        this.adapter.refreshAll();
    }


    public void initViews() {
        this.root = (AbsoluteLayout) LayoutInflater.from(getContext()).inflate(R.layout.leibie_bj, null);
        this.content = root.findViewById(R.id.root);
        // Vertical, so the refresh layout stacks within content.
        this.content.setOrientation(LinearLayout.VERTICAL);
        this.overlay = root.findViewById(R.id.fugai);
        overlay.setOnTouchListener(new OverlayTouchListener(this));
        this.topButton = root.findViewById(R.id.zhiding);
        this.topButton.setOnClickListener(new OverlayTopClickListener(
                this));
        this.topButton.setColorFilter(Color.parseColor("#808080"));
        this.list = (RecyclerView) LayoutInflater.from(getContext()).inflate(R.layout.recyclerview, null);
        AppUtils.disableItemAnimations(this.list);
        this.list.setBackgroundColor(Color.parseColor("#EFF0F6"));

        // Six spans; OverlaySpanSizeLookup decides each position's width.
        this.layoutManager = new SpanGridLayoutManager(this.getContext(), 6);
        this.list.setLayoutManager(this.layoutManager);

        this.layoutManager
                .setSpanSizeLookup(new OverlaySpanSizeLookup(
                        this));

        this.list
                .addItemDecoration(new OverlaySpacingDecoration(
                        this));

        this.adapter = new GoodsAdapter(this.getContext());

        this.list.setAdapter(this.adapter);
        // Two dp of padding on the left and right, and none on the top or bottom.
        this.list.setPadding(AppUtil.dpToPx(2), 0, AppUtil.dpToPx(2), 0);

        this.list.setOnScrollListener(this.scrollListener);
    }

    public void loadData() {
        if (!this.loading) {
            this.loading = true;
            this.refreshLayout.post(new OverlayProductLoadRunnable(this));
        }
    }

    protected void loadMore() {
        // An empty adapter hides the load-more footer before the loader fetches.
        if (this.adapter.items.size() == 0) {
            this.adapter.setLoadMoreVisible(false);
        }

        this.loader.loadLatest();
    }

    RecyclerView.OnScrollListener scrollListener = new OverlayProductScrollListener(this);
}
