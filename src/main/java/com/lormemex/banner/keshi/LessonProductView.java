/*
 * Lists items in a six-span, pull-to-refresh grid backed by a NewsAdapter and by a
 * ProductListLoader created with the title. It builds its whole view tree in the constructor, and
 * loadData posts a RefreshRunnable only the first time it is called. The listeners, the span
 * lookup, the spacing decoration and the loader callback each receive this view. They work on its
 * list, adapter, loader and flags.
 */
package com.lormemex.banner.keshi;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.widget.AbsoluteLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import com.df.hzn.R;
import com.lormemex.jingdong.huadong.Okjingdongrongqi2;
import com.lormemex.zsq.net.goods.ProductListLoader;
import com.lormemex.product.shipei.NewsAdapter;
import com.lormemex.product.shipei.SpanGridLayoutManager;
import com.lormemex.zsq.update.AppUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class LessonProductView extends Okjingdongrongqi2 {

    public String title;

    /**
     * Set by the first loadData call; after that, every loadData or load call does nothing.
     */
    boolean hasLoaded;
    boolean firstLoad;

    SwipeRefreshLayout refreshLayout;

    RecyclerView list;
    SpanGridLayoutManager layoutManager;

    NewsAdapter adapter;

    AbsoluteLayout root;
    LinearLayout content;

    ImageButton topButton;

    ProductListLoader loader;

    boolean canLoadMore;


    boolean loading;

    HomePageView.SelectCallback selectCallback;

    public LessonProductView(Context context, String title) {
        super(context);
        this.loading = false;
        this.hasLoaded = false;
        // Starts false here, whereas the other product views start it true.
        this.firstLoad = false;
        this.title = title;
        this.canLoadMore = false;
        // Field initializers, including scrollListener, have already run, so initViews can attach
        // that listener.
        setupLayout();
    }

    private void setupLayout() {
        initViews();
        this.refreshLayout = new SwipeRefreshLayout(this.getContext());
        this.refreshLayout.setColorSchemeResources(android.R.color.holo_red_light, android.R.color.holo_green_light,
                android.R.color.holo_blue_bright, android.R.color.holo_orange_light);
        this.refreshLayout
                .setOnRefreshListener(new RefreshListener(
                        this));

        this.refreshLayout.addView(this.list);

        this.content.addView(this.refreshLayout, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);

        this.addView(this.root, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);

        // Created after the constructor has set title, because the title is passed to the loader.
        this.loader = new ProductListLoader(title, new ListDataCallback2(
                this));

        this.adapter.setLoadMoreVisible(false);

        // 插入末尾的商品

        JSONObject dummyProduct;
        // A marker item whose "hunhe" key is -1. It is appended only while loading is true, and
        // the constructor sets loading to false before calling setupLayout.
        dummyProduct = new JSONObject();
        try {
            dummyProduct.put(
                    "hunhe", -1);
            if (this.loading)
                this.adapter.items.add(dummyProduct);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Refreshes the adapter so it shows the current items list, with or without the marker.
        this.adapter.refreshAll();

    }

    @Override
    public void loadData() {
        if (!hasLoaded) {
            this.hasLoaded = true;
            // Posted to the refresh layout, so the first load runs from the UI thread's queue
            // instead of inside this call.
            this.refreshLayout.post(new RefreshRunnable(
                    this));
        }
    }

    /** The first load, as Activityxskt asks for it. */
    public void load() {
        loadData();
    }

    public void loadMore() {
        // An empty adapter hides the load-more footer before the loader fetches.
        if (this.adapter.items.size() == 0) {
            this.adapter.setLoadMoreVisible(false);
        }
        this.loader.loadFirstPage();
    }

    public void initViews() {
        this.root = (AbsoluteLayout) LayoutInflater.from(getContext()).inflate(R.layout.leibie_bj, null);
        this.content = root.findViewById(R.id.root);
        // The list is created in code rather than inflated, and its item animations are turned
        // off.
        this.list=new RecyclerView(this.getContext());
        AppUtils.disableItemAnimations(this.list);
        this.topButton = root.findViewById(R.id.zhiding);
        this.topButton.setOnClickListener(new BackToTopClickListener2(
                this));
        this.topButton.setColorFilter(Color.parseColor("#808080"));
        this.list.setBackgroundColor(Color.parseColor("#FFFFFF"));

        // Six spans; HeaderSpanSizeLookup decides each position's width.
        this.layoutManager = new SpanGridLayoutManager(this.getContext(), 6);
        this.list.setLayoutManager(this.layoutManager);

        this.layoutManager
                .setSpanSizeLookup(new HeaderSpanSizeLookup(
                        this));

        this.list
                .addItemDecoration(new ProductGridSpacingDecoration(
                        this));

        this.adapter = new NewsAdapter(this.getContext());
        this.adapter.state = 1;
        this.list.setAdapter(this.adapter);

        this.list.setOnScrollListener(this.scrollListener);
    }


    RecyclerView.OnScrollListener scrollListener = new LinearLoadMoreScrollListener(this);

    @Override
    public RecyclerView getCurrentChildRecyclerView() {
        return this.list;
    }
}
