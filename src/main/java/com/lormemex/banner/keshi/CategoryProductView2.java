/*
 * Shows one category's product grid as a six-column RecyclerView inside a SwipeRefreshLayout, with
 * a tab bar laid over the page and a second copy of that tab bar placed in the adapter's banner
 * slot. Construction runs initLayout, which first calls initContent to inflate the layout and
 * create the list and adapter, then wraps the list for pull-to-refresh. Both tab bars share one
 * selection listener, and search and refreshData keep their selections in step. activate queues a
 * first load once, and loadData and refreshData ask the GoodListFetcher for page one. Many
 * listener and handler objects receive this view and reach its package-private fields directly.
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

import com.df.hzn.R;
import com.lormemex.jingdong.huadong.ChildRecyclerView;
import com.lormemex.jingdong.huadong.Okjingdongrongqi;
import com.lormemex.zsq.net.goods.GoodListFetcher;
import com.lormemex.product.shipei.HomeFeedAdapter;
import com.lormemex.product.shipei.SpanGridLayoutManager;
import com.lormemex.zsq.update.AppUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class CategoryProductView2 extends Okjingdongrongqi {
    /**
     * Read by initContent to pick between a plain RecyclerView and a ChildRecyclerView, so it has
     * to be set before initLayout runs.
     */
    boolean useBasicList = false;
    public String categoryId;
    GoodListFetcher listLoader;
    SpanGridLayoutManager gridManager;
    HomeFeedAdapter productAdapter;
    RecyclerView productList;
    SwipeRefreshLayout refreshLayout;
    /**
     * Guards activate so the first-load runnable is posted only while this is false.
     */
    boolean refreshing = false;
    AbsoluteLayout categoryLayout;
    LinearLayout contentLayout;
    Leitab tabBar;
    Leitab headerTab;
    View coverView;
    ImageButton topButton;
    SearchCallback searchListener;
    /**
     * One listener instance is shared by tabBar and headerTab, so a tab pick in either bar goes
     * through the same handling.
     */
    Leitab.OnLeibieListener tabSelectListener = new CategoryTabSelectListener(this);

    public interface SearchCallback {
        void onSearchStateChanged(boolean active);
    }

    public CategoryProductView2(Context context, String cateId) {
        super(context);
        categoryId = cateId;
        initLayout();
    }

    public CategoryProductView2(Context context, String cateId, boolean basic) {
        super(context);
        categoryId = cateId;
        useBasicList = true;
        initLayout();
    }

    /**
     * The order matters: initContent creates productList, contentLayout, categoryLayout and
     * productAdapter, and every later line depends on them. productList goes into refreshLayout,
     * refreshLayout fills contentLayout, and categoryLayout fills this view. headerTab then takes
     * the place of the hidden banner image inside the adapter's banner holder. A single marker
     * object with hunhe set to -1 goes into primaryItems before refreshAll redraws the list.
     */
    private void initLayout() {
        initContent();
        refreshLayout = new SwipeRefreshLayout(getContext());
        refreshLayout.setColorSchemeResources(android.R.color.holo_red_light, android.R.color.holo_green_light, android.R.color.holo_blue_bright, android.R.color.holo_orange_light);
        refreshLayout.setOnRefreshListener(new ProductRefreshListener(this));
        refreshLayout.setEnabled(true);
        refreshLayout.addView(productList);
        contentLayout.addView(refreshLayout, -1, -1);
        addView(categoryLayout, -1, -1);
        listLoader = new GoodListFetcher(categoryId, new ProductLoadCallback(this));
        headerTab = new Leitab(getContext());
        headerTab.init();
        headerTab.setOnleibie(tabSelectListener);
        productAdapter.bannerHolder.lunImage.setVisibility(GONE);
        productAdapter.bannerHolder.lunLayout.addView(headerTab, -1, -2);
        productAdapter.setLoadingBarVisible(false);
        JSONObject hunheObj = new JSONObject();
        try {
            hunheObj.put("hunhe", -1);
            productAdapter.primaryItems.add(hunheObj);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        productAdapter.refreshAll();
    }

    @Override
    public void activate() {
        // Setting the flag before posting means repeated activate calls queue no further runnables
        // until the flag is cleared.
        if (!refreshing) {
            refreshing = true;
            // Posting puts the first load on the refresh layout's message queue instead of running
            // it inside this call.
            refreshLayout.post(new ProductFirstLoadRunnable(this));
        }
    }

    @Override
    public void loadData() {
        // With no secondary items loaded yet, the loading bar is hidden before page one is
        // requested.
        if (productAdapter.secondaryItems.size() == 0) {
            productAdapter.setLoadingBarVisible(false);
        }
        listLoader.loadFirstPage();
    }

    /**
     * Called from initLayout before any field it sets is used. The scroll-to-top button and the
     * cover view's touch handling are wired here. The grid manager is given six spans and a custom
     * span lookup, and the adapter is switched out of card mode into small mode before it is
     * attached.
     */
    public void initContent() {
        categoryLayout = (AbsoluteLayout) LayoutInflater.from(getContext()).inflate(R.layout.leibie_bj, null);
        contentLayout = (LinearLayout) categoryLayout.findViewById(R.id.root);
        tabBar = (Leitab) categoryLayout.findViewById(R.id.tab);
        tabBar.init();
        coverView = categoryLayout.findViewById(R.id.fugai);
        topButton = (ImageButton) categoryLayout.findViewById(R.id.zhiding);
        topButton.setOnClickListener(new ScrollTopClickListener(this));
        topButton.setColorFilter(Color.parseColor("#808080"));
        coverView.setOnTouchListener(new CoverTouchListener(this));
        tabBar.setOnleibie(tabSelectListener);
        if (useBasicList) {
            productList = new RecyclerView(getContext());
        } else {
            productList = new ChildRecyclerView(getContext());
        }
        productList.setBackgroundColor(Color.WHITE);
        AppUtils.disableItemAnimations(productList);
        gridManager = new SpanGridLayoutManager(getContext(), 6);
        productList.setLayoutManager(gridManager);
        gridManager.setSpanSizeLookup(new ProductSpanSizeLookup(this));
        productList.addItemDecoration(new ProductItemDecoration(this));
        productAdapter = new HomeFeedAdapter(getContext());
        productAdapter.cardMode = false;
        productAdapter.enableSmallMode();
        productList.setAdapter(productAdapter);
        // scrollListener is a field initializer, so it already exists here even though it is
        // declared further down.
        productList.setOnScrollListener(scrollListener);
    }

    // Null when the list is a plain RecyclerView
    @Override
    public ChildRecyclerView getCurrentChildRecyclerView() {
        ChildRecyclerView result = null;
        // When productList is a plain RecyclerView, the cast throws ClassCastException, which is
        // caught and printed, so null is returned.
        try {
            result = (ChildRecyclerView) productList;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    public void disableRefresh() {
        refreshLayout.setEnabled(false);
    }

    /**
     * Copies tabBar's current selection onto headerTab, applies tabBar's sort suffix to the
     * loader, then reloads from the first page.
     */
    public void refreshData() {
        headerTab.select(tabBar.getSelected());
        listLoader.setSortSuffix(tabBar.getSortSuffix());
        listLoader.loadFirstPage();
    }

    boolean firstLoad = true;
    Handler uiHandler = new ProductListHandler(this);
    boolean loadingMore = false;
    boolean paused = false;
    RecyclerView.OnScrollListener scrollListener = new ProductScrollListener(this);

    public void search(String keyword) {
        tabBar.select(keyword);
        headerTab.select(keyword);
    }

    /**
     * Turns on search mode in both tab bars before storing the callback.
     */
    public void setOn搜索(SearchCallback callback) {
        headerTab.searchMode = true;
        tabBar.searchMode = true;
        searchListener = callback;
    }

    public void setListTransparent(boolean isTransparent) {
        if (isTransparent) {
            productList.setBackgroundColor(Color.TRANSPARENT);
        } else {
            productList.setBackgroundColor(Color.WHITE);
        }
    }
}
