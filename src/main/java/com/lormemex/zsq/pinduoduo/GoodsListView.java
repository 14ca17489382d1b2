/*
 * Shows one goods list page: a header tab strip, a refreshable six-span grid and a scroll-to-top
 * button, built lazily the first time ensureLoaded or setOn搜索 is called. setupLayout creates a
 * GoodsListLoader with this view's filter and a GoodsLoadCallback. It also puts a second Leitab
 * into the adapter's header, so both tab strips share tabListener. ensureLoaded posts
 * FirstLoadTask once per view. refreshTabs copies the header tab's filter to the second tab and
 * its sort parameter to the loader before reloading the first page.
 */
package com.lormemex.zsq.pinduoduo;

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
import com.lormemex.product.shipei.SpanGridLayoutManager;
import com.lormemex.zsq.update.AppUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class GoodsListView extends LinearLayout {

    public interface SearchListener {
        void onSearchToggled(boolean isSearching);
    }

    /**
     * The loader keeps the string it was given, so reassigning this field after setupLayout does
     * not change its requests.
     */
    public String filter;
    SearchListener listener;

    AbsoluteLayout rootLayout;
    LinearLayout contentLayout;
    Leitab headerTab;
    Leitab categoryTab;
    View mask;
    public SwipeRefreshLayout refreshLayout;
    RecyclerView recyclerView;
    SpanGridLayoutManager layoutManager;
    ProductListAdapter adapter;
    ImageButton topButton;
    GoodsListLoader goodsLoader;
    /**
     * started guards the first load, and initialized guards setupLayout, so views and loader are
     * built only once.
     */
    boolean started = false;
    boolean initialized = false;

    public GoodsListView(Context context, String filter) {
        super(context);
        this.filter = filter;
    }

    /**
     * Needs setupLayout to have run, because both tab fields stay null until then.
     */
    public void applyFilter(String filterStr) {
        this.headerTab.setFilter(filterStr);
        this.categoryTab.setFilter(filterStr);
    }

    /**
     * Builds the layout first if needed, because it changes both tabs' search buttons and search
     * mode.
     */
    public void setOn搜索(SearchListener listener) {
        if (!this.initialized) {
            setupLayout();
            this.initialized = true;
        }
        this.categoryTab.searchButton.setVisibility(View.VISIBLE);
        this.headerTab.searchButton.setVisibility(View.VISIBLE);
        this.categoryTab.searchMode = true;
        this.headerTab.searchMode = true;
        this.listener = listener;
    }

    public void setListTransparent(boolean enabled) {
        if (enabled) {
            // Color 0 is fully transparent.
            this.recyclerView.setBackgroundColor(0);
        } else {
            this.recyclerView.setBackgroundColor(Color.WHITE);
        }
    }

    private void setupLayout() {
        inflateViews();
        this.refreshLayout = new SwipeRefreshLayout(getContext());
        this.refreshLayout.setColorSchemeResources(new int[]{android.R.color.holo_red_light, android.R.color.holo_green_light, android.R.color.holo_blue_bright, android.R.color.holo_orange_light});
        // The refresh indicator starts 30dp down and ends at 80dp.
        this.refreshLayout.setProgressViewOffset(true, AppUtil.dpToPx(30), AppUtil.dpToPx(80));
        this.refreshLayout.setOnRefreshListener(new ListRefreshListener(this));
        this.refreshLayout.setEnabled(true);
        // The recycler view goes inside the refresh layout, which fills contentLayout; rootLayout
        // then fills this view, since -1 means match parent.
        this.refreshLayout.addView(this.recyclerView);
        this.contentLayout.addView(this.refreshLayout, -1, -1);
        addView(this.rootLayout, -1, -1);

        // Created after inflateViews and before any load, so ensureLoaded's first request has a
        // loader.
        this.goodsLoader = new GoodsListLoader(this.filter, new GoodsLoadCallback(this));

        // a second category tab lives inside the list header
        this.categoryTab = new Leitab(getContext());
        // Shares tabListener with headerTab, so both strips report category changes to the same
        // handler.
        this.categoryTab.setOnleibie(this.tabListener);


        this.adapter.headerHolder.headerImage.setVisibility(View.GONE);
        // The header image is hidden, and the second tab is placed in the header at full width and
        // wrap-content height (-1, -2).
        this.adapter.headerHolder.lunLayout.addView(this.categoryTab, -1, -2);

        this.adapter.setLoadingVisible(false);
        JSONObject hunhejson = new JSONObject();
        try {
            // A single item with hunhe set to -1 is added before any goods arrive, then refresh
            // redraws the list with it.
            hunhejson.put("hunhe",-1);
            adapter.items.add(hunhejson);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        this.adapter.refresh();

    }

    public void ensureLoaded() {
        if (!this.initialized) {
            setupLayout();
            this.initialized = true;
        }
        if (!this.started) {
            this.started = true;
            // post runs FirstLoadTask later on the UI thread, after this call returns, and started
            // keeps it from being posted twice.
            this.refreshLayout.post(new FirstLoadTask(this));
        }
    }

    /**
     * Hides the loading row when extraItems is empty. The request goes through loadFirstPage, so
     * its reply arrives in onItems with the response code.
     */
    protected void loadNextPage() {
        if (this.adapter.extraItems.size() == 0) {
            this.adapter.setLoadingVisible(false);
        }
        goodsLoader.loadFirstPage();
    }

    public void refreshTabs() {
        this.categoryTab.setFilter(this.headerTab.getFilter());
        // The sort parameter is set before loadFirstPage so that this request already uses it.
        goodsLoader.setSortParam(this.headerTab.getSortParam());
        goodsLoader.loadFirstPage();
    }

    public void inflateViews() {
        // Inflated without a parent, and added later in setupLayout with explicit sizes.
        this.rootLayout = (AbsoluteLayout) LayoutInflater.from(getContext()).inflate(R.layout.leibie_bj_pdd, null);
        this.contentLayout = (LinearLayout) this.rootLayout.findViewById(R.id.root);
        this.headerTab = (Leitab) this.rootLayout.findViewById(R.id.tab);
        this.mask = this.rootLayout.findViewById(R.id.fugai);
        this.topButton = (ImageButton) this.rootLayout.findViewById(R.id.zhiding);
        this.topButton.setOnClickListener(new ScrollTopClickListener(this));
        this.topButton.setColorFilter(getResources().getColor(R.color.appzhuse));
        this.mask.setOnTouchListener(new MaskTouchListener(this));
        this.headerTab.setOnleibie(this.tabListener);

        this.recyclerView = (RecyclerView) LayoutInflater.from(getContext()).inflate(R.layout.recyclerview, null);
        this.recyclerView.setBackgroundColor(Color.WHITE);
        AppUtils.disableItemAnimations(this.recyclerView);
        // A six-span grid, where GoodsSpanSizeLookup decides how many spans each item takes.
        this.layoutManager = new SpanGridLayoutManager(getContext(), 6);
        this.recyclerView.setLayoutManager(this.layoutManager);
        this.layoutManager.setSpanSizeLookup(new GoodsSpanSizeLookup(this));
        this.recyclerView.addItemDecoration(new GoodsItemDecoration(this));
        this.adapter = new ProductListAdapter(getContext());
        this.recyclerView.setAdapter(this.adapter);
        this.recyclerView.setOnScrollListener(this.scrollListener);
    }

    /**
     * Field initializers run during construction, so tabListener and scrollListener exist before
     * inflateViews and setupLayout hand them out.
     */
    Leitab.OnCategoryListener tabListener = new CategoryTabListener(this);


    boolean autoLoad = true;
    Handler handler = new ListHandler(this);

    boolean scrolling = false;
    boolean dirty = false;

    RecyclerView.OnScrollListener scrollListener = new ListScrollListener(this);
}
