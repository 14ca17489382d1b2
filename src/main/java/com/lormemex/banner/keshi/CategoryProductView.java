/*
 * Shows one category's goods as a pull-to-refresh, six-span grid inside a paging container, and
 * builds its views only on the first loadData call. loadData lays out the views once, then posts a
 * load runnable unless a load is already marked in progress. The loader is created with the title
 * and reports back through a callback that holds this view. The refresh listener, scroll listener,
 * span lookup, spacing decoration and top button each receive this view, so they share its list,
 * adapter, loader and the loading, canLoadMore and loadedAll flags.
 */
package com.lormemex.banner.keshi;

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
import com.lormemex.jingdong.huadong.Okjingdongrongqi2;
import com.lormemex.zsq.net.goods.GoodListLoader;
import com.lormemex.product.shipei.RankAdapter;
import com.lormemex.product.shipei.SpanGridLayoutManager;
import com.lormemex.zsq.update.AppUtils;

public class CategoryProductView extends Okjingdongrongqi2 {

    public String title;

    boolean showTop;

    Handler handler;

    /**
     * Set true right after setupLayout runs in loadData, so the view tree is built at most once;
     * until then refreshLayout, list and adapter are null, and getCurrentChildRecyclerView returns
     * null.
     */
    boolean hasLoaded;
    boolean firstLoad;

    SwipeRefreshLayout refreshLayout;

    RecyclerView list;
    SpanGridLayoutManager layoutManager;
    RankAdapter adapter;

    AbsoluteLayout root;
    LinearLayout content;

    ImageButton topButton;

    GoodListLoader loader;

    boolean canLoadMore;

    boolean loadedAll;

    /**
     * Guards loadData: while it is true, further calls post nothing.
     */
    boolean loading;

    String searchText;

    public CategoryProductView(Context context, String title, boolean showTop) {
        super(context);
        this.handler = new CategoryProductHandler(this);
        this.loading = false;
        this.hasLoaded = false;
        this.firstLoad = true;
        this.title = title;
        this.canLoadMore = false;
        this.loadedAll = false;
        this.searchText = "";
        this.showTop = showTop;
    }

    /**
     * initViews must run first, because it creates the list, content, root and adapter that the
     * following steps wrap, attach and configure.
     */
    private void setupLayout() {
        initViews();
        this.refreshLayout = new SwipeRefreshLayout(this.getContext());
        this.refreshLayout.setColorSchemeResources(android.R.color.holo_red_light, android.R.color.holo_green_light,
                android.R.color.holo_blue_bright, android.R.color.holo_orange_light);
        this.refreshLayout
                .setOnRefreshListener(new CategoryProductRefreshListener(
                        this));

        // The RecyclerView sits inside the SwipeRefreshLayout, so a pull on the list fires the
        // refresh listener.
        this.refreshLayout.addView(this.list);

        this.content.addView(this.refreshLayout, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);

        this.addView(this.root, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);

        this.loader = new GoodListLoader(title, new CategoryProductLoaderCallback(
                this));

        // The load-more footer starts hidden.
        this.adapter.setLoadMoreVisible(false);
    }

    @Override
    public void loadData() {
        // views are built lazily on the first load
        if (!hasLoaded) {
            setupLayout();
            hasLoaded = true;
        }

        if (!this.loading) {
            this.loading = true;
            // Posting puts the load on the UI thread's queue, behind the layout work just done,
            // rather than running it inside this call.
            this.refreshLayout.post(new CategoryProductLoadRunnable(
                    this));
        }
    }

    public void loadMore() {
        // With an empty adapter, the load-more footer is hidden before the loader is asked for
        // goods.
        if (this.adapter.items.size() == 0) {
            this.adapter.setLoadMoreVisible(false);
        }

        this.loader.loadGoods();
    }

    public void initViews() {
        this.root = (AbsoluteLayout) LayoutInflater.from(getContext()).inflate(R.layout.leibie_bj, null);
        this.content = root.findViewById(R.id.root);
        this.topButton = root.findViewById(R.id.zhiding);
        this.topButton.setOnClickListener(new CategoryTopClickListener(
                this));
        this.topButton.setColorFilter(Color.parseColor("#808080"));
        this.list = new RecyclerView(this.getContext());
        this.list.setBackgroundColor(Color.parseColor("#f7f7f7"));
        AppUtils.disableItemAnimations(this.list);

        // The grid has six spans, and CategorySpanSizeLookup decides how many each position takes.
        this.layoutManager = new SpanGridLayoutManager(this.getContext(), 6);
        this.list.setLayoutManager(this.layoutManager);

        this.layoutManager
                .setSpanSizeLookup(new CategorySpanSizeLookup(
                        this));

        this.list
                .addItemDecoration(new GridSpacingDecoration(
                        this));

        this.adapter = new RankAdapter(this.getContext());
        this.adapter.style = 2;
        this.list.setAdapter(this.adapter);

        this.list.setOnScrollListener(this.scrollListener);
    }

    /**
     * Field initializers run before the constructor body, so this listener exists by the time
     * initViews attaches it.
     */
    RecyclerView.OnScrollListener scrollListener = new CategoryProductScrollListener(
            this);

    @Override
    public RecyclerView getCurrentChildRecyclerView() {
        return this.list;
    }
}
