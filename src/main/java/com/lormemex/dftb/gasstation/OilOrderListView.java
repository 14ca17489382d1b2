/*
 * One order list page for a single order status. It is a six-span grid RecyclerView inside a
 * SwipeRefreshLayout, placed in an inflated layout with a back-to-top button. The status string
 * given to the constructor goes to OrderListFetcher together with a RefuelDataCallback bound to
 * this view. lazyLoad starts loading by posting AutoRefreshTask, and refresh asks the fetcher for
 * the first page. Flags such as loading, firstPage, hasMore and loadingMore are package-private so
 * the helper listeners and callbacks can read and change them.
 */
package com.lormemex.dftb.gasstation;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.widget.AbsoluteLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import com.df.hzn.R;
import com.lormemex.jingdong.huadong.ChildRecyclerView;
import com.lormemex.jingdong.huadong.Okjingdongrongqi;
import com.lormemex.banner.keshi.ActivityHandler;
import com.lormemex.product.shipei.SpanGridLayoutManager;
import com.lormemex.zsq.update.AppUtils;

public class OilOrderListView extends Okjingdongrongqi {
    public String orderType;
    public SwipeRefreshLayout refreshLayout;
    AbsoluteLayout listLayout;
    RecyclerView recyclerView;
    LinearLayout containerLayout;
    SpanGridLayoutManager layoutManager;
    GasStationAdapter adapter;
    OrderListFetcher orderLoader;
    ImageButton topButton;
    ActivityHandler dialogHelper;
    boolean loading = false;
    boolean firstPage = true;
    /**
     * Field initializers run before the constructor body, so handler and scrollListener already
     * exist when bindViews attaches scrollListener.
     */
    Handler handler = new DispatchMessageHandler(this);
    boolean hasMore = false;
    boolean loadingMore = false;
    RecyclerView.OnScrollListener scrollListener = new RefuelScrollListener(this);

    public OilOrderListView(Context context, String refuelType) {
        super(context);
        this.orderType = refuelType;
        initLayout();
    }

    private void initLayout() {
        // bindViews must run first: it creates recyclerView, containerLayout, listLayout and
        // adapter, all used below.
        bindViews();
        refreshLayout = new SwipeRefreshLayout(getContext());
        refreshLayout.setColorSchemeResources(
                android.R.color.holo_red_light,
                android.R.color.holo_green_light,
                android.R.color.holo_blue_bright,
                android.R.color.holo_orange_light
        );
        refreshLayout.setOnRefreshListener(new RefuelRefreshListener(this));
        refreshLayout.setEnabled(true);
        // Nesting order: recyclerView inside refreshLayout, refreshLayout inside the inflated
        // root, and the inflated layout filling this view.
        refreshLayout.addView(recyclerView);
        containerLayout.addView(refreshLayout, -1, -1);
        addView(listLayout, -1, -1);
        orderLoader = new OrderListFetcher(orderType, new RefuelDataCallback(this));
        adapter.setLoadingVisible(false);
    }

    @Override
    public void lazyLoad() {
        // Once loading is true, further calls do nothing until other code clears it, so
        // AutoRefreshTask is posted at most once per clear.
        if (!loading) {
            loading = true;
            refreshLayout.post(new AutoRefreshTask(this));
        }
    }

    @Override
    public void refresh() {
        // setLoadingVisible(false) is applied only when the adapter holds no items; with items
        // present the current state is kept during the fetch.
        if (adapter.items.size() == 0) {
            adapter.setLoadingVisible(false);
        }
        orderLoader.loadFirstPage();
    }

    public void bindViews() {
        listLayout = (AbsoluteLayout) LayoutInflater.from(getContext()).inflate(R.layout.leibie_bj, null);
        containerLayout = (LinearLayout) listLayout.findViewById(R.id.root);
        topButton = (ImageButton) listLayout.findViewById(R.id.zhiding);
        topButton.setOnClickListener(new BackToTopClickListener(this));
        topButton.setColorFilter(Color.parseColor("#808080"));

        recyclerView = new ChildRecyclerView(getContext());
        recyclerView.setBackgroundColor(Color.parseColor("#FFFFFF"));
        AppUtils.disableItemAnimations(recyclerView);
        // Grid of 6 spans; GridSpanSizeLookup decides how many spans each item takes.
        layoutManager = new SpanGridLayoutManager(getContext(), 6);
        recyclerView.setLayoutManager(layoutManager);
        layoutManager.setSpanSizeLookup(new GridSpanSizeLookup(this));
        recyclerView.addItemDecoration(new GridSpacingDecoration(this));
        adapter = new GasStationAdapter(getContext());
        adapter.viewType = 1;
        recyclerView.setAdapter(adapter);
        recyclerView.setOnScrollListener(scrollListener);
        // The context must be an Activity, or this cast throws ClassCastException.
        dialogHelper = new RefreshHandler(this, (Activity) getContext());
    }

    @Override
    public ChildRecyclerView getCurrentChildRecyclerView() {
        return (ChildRecyclerView) recyclerView;
    }
}
