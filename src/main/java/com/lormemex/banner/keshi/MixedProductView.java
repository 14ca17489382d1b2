/*
 * Shows grouped items in a vertical layout: a header, inflated from a shared layout, holds a
 * pull-to-refresh, six-span grid filled by a GroupListLoader. The constructor builds everything at
 * once. loadData posts a MixedProductLoadRunnable only when no load is marked in progress, and
 * loadMore calls loadFirstPage on the loader. The listeners, span lookup, decoration, handler and
 * loader callback each receive this view and share its list, adapter, loader and the loading,
 * canLoadMore and loadedAll flags.
 */
package com.lormemex.banner.keshi;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.df.hzn.R;
import com.lormemex.zsq.net.goods.GroupListLoader;
import com.lormemex.product.shipei.ItemAdapter;
import com.lormemex.product.shipei.SpanGridLayoutManager;
import com.lormemex.zsq.update.AppUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class MixedProductView extends LinearLayout {
    Handler handler;

    boolean firstLoad;
    /**
     * When true at setupLayout time, a marker item is appended; the constructor sets it false
     * before calling setupLayout.
     */
    boolean hasExtra;

    SwipeRefreshLayout refreshLayout;

    RecyclerView list;
    LinearLayout root;
    ImageButton topButton;

    SpanGridLayoutManager layoutManager;
    ItemAdapter adapter;

    /**
     * Defaults to an empty string; no constructor argument sets it, and the loader here is created
     * without a title.
     */
    public String title = "";

    boolean loading;

    GroupListLoader loader;

    boolean canLoadMore;

    boolean loadedAll;

    View header;

    public MixedProductView(Context context) {
        super(context);
        this.loading = false;
        this.hasExtra = false;
        this.firstLoad = true;
        this.handler = new MixedProductHandler(this);
        this.canLoadMore = false;
        this.loadedAll = false;
        setupLayout();
    }

    private void setupLayout() {

        initViews();

        this.refreshLayout = new SwipeRefreshLayout(this.getContext());
        this.refreshLayout.setColorSchemeResources(android.R.color.holo_red_light, android.R.color.holo_green_light,
                android.R.color.holo_blue_bright, android.R.color.holo_orange_light);
        this.refreshLayout
                .setOnRefreshListener(new MixedProductRefreshListener(
                        this));
        // Pull-to-refresh is enabled explicitly.
        this.refreshLayout.setEnabled(true);

        this.refreshLayout.addView(this.list);

        // MATCH_PARENT height with weight 1 lets the refresh layout take the vertical space left
        // over inside root.
        LinearLayout.LayoutParams rootParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        rootParams.weight = 1;
        this.root.addView(this.refreshLayout, rootParams);

        ImageView imageView = LayoutInflater.from(getContext()).inflate(R.layout.shenjiages, null)
                .findViewById(R.id.diandeng);
        imageView.setColorFilter(Color.WHITE);

        // Vertical orientation is set before the header is added as the only direct child of this
        // view.
        this.setOrientation(VERTICAL);

        // The same params object is used again, so the header also gets weight 1 inside this view.
        this.addView(this.header, rootParams);

        this.loader = new GroupListLoader(new MixedProductLoaderCallback(this));

        this.adapter.setLoadMoreVisible(false);

        // 插入末尾的商品

        JSONObject dummyProduct;
        // A marker item whose "hunhe" key is -1, appended only when hasExtra is true.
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
        // header is the whole inflated layout; root is a LinearLayout inside it, switched to
        // vertical so its children stack.
        this.header = LayoutInflater.from(getContext()).inflate(R.layout.leibie_bj, null);
        this.root = header.findViewById(R.id.root);
        this.root.setOrientation(LinearLayout.VERTICAL);
        this.topButton = header.findViewById(R.id.zhiding);
        this.topButton.setOnClickListener(new MixedProductTopClickListener(
                this));
        this.topButton.setColorFilter(Color.parseColor("#808080"));
        // Inflated from a layout resource with no parent, so the list takes its attributes from
        // that resource.
        this.list = (RecyclerView) LayoutInflater.from(getContext()).inflate(R.layout.recyclerview, null);
        AppUtils.disableItemAnimations(this.list);
        this.list.setBackgroundColor(Color.parseColor("#F3F3F3"));

        this.layoutManager = new SpanGridLayoutManager(this.getContext(), 6);
        this.list.setLayoutManager(this.layoutManager);

        this.layoutManager
                .setSpanSizeLookup(new MixedProductSpanSizeLookup(
                        this));

        this.list
                .addItemDecoration(new MixedProductSpacingDecoration(
                        this));

        this.adapter = new ItemAdapter(this.getContext());

        this.list.setAdapter(this.adapter);

        // addOnScrollListener adds to the list's listeners instead of replacing the single
        // listener.
        this.list.addOnScrollListener(this.scrollListener);
    }

    public void loadData() {
        // A repeat call made before loading is cleared posts nothing.
        if (!this.loading) {
            this.loading = true;
            this.refreshLayout.post(new MixedProductLoadRunnable(
                    this));
        }
    }

    protected void loadMore() {
        // An empty adapter hides the load-more footer before the loader fetches.
        if (this.adapter.items.size() == 0) {
            this.adapter.setLoadMoreVisible(false);
        }

        this.loader.loadFirstPage();
    }

    RecyclerView.OnScrollListener scrollListener = new MixedProductScrollListener(
            this);

}
