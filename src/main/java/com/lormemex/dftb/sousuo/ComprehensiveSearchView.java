/*
 * Shows search results as a paged two-column goods grid below a filter bar, loaded through signed
 * GET requests. setKeyword, syncKeyword and reset all lead to adapterRemoveAllAndRefresh, which
 * empties the adapter and calls refresh; refresh reads the host keyword and the filter bar's query
 * suffix and sends request 1000 or 1001 depending on 使用搜索API. onResult answers those ids by
 * parsing the JSON, appending items, keeping paging open only after a full page of 20, and
 * switching between the grid and the empty placeholder. The adapter's item list, the loading
 * overlay and the applyDefaultFilters flag are the state these steps share.
 */
package com.lormemex.dftb.sousuo;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsoluteLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.df.hzn.R;
import com.lormemex.banner.keshi.Gaojishaixuan2;
import com.lormemex.zsq.net.HttpCallback;
import com.lormemex.zsq.net.HttpRequest;
import com.lormemex.zsq.net.ImageUrls;
import com.lormemex.zsq.net.goods.UserSession;
import com.lormemex.product.shipei.HomeFeedAdapter;
import com.lormemex.product.shipei.SpanGridLayoutManager;
import com.lormemex.zsq.util.ViewUtils;
import com.lormemex.zsqdlb.util.TimeUtil;
import com.lormemex.zsqdlb.util.UrlEncoder;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Search results view with a filter bar and a paged two-column goods grid.
 */
public class ComprehensiveSearchView extends GenericSearchView implements Gaojishaixuan2.FilterCallback, HttpCallback {


    /**
     * Inflated root layout; the placeholder, the tab overlay, the loading view and the list column
     * are all added into it.
     */
    AbsoluteLayout kapian;
    /**
     * Filter bar; it receives this view as its FilterCallback and supplies the extra query
     * parameters through get搜索参数.
     */
    Gaojishaixuan2 lldaohang;
    /**
     * Overlay holding the four tab labels; it starts hidden and selectTab makes it visible.
     */
    View leibie_zongge_bj;
    View view2;
    TextView leibie_tab_zongges1, leibie_tab_zongges2, leibie_tab_zongges3, leibie_tab_zongges4;

    RecyclerView rv;
    HomeFeedAdapter adapter;
    ImageButton bzd;

    String urls = "";
    String 签名 = "";
    String fenleiurls = "";
    SwipeRefreshLayout swipeLayout;
    boolean readyRefresh = true;


    Handler refreshHandler = new JingpinSearchHandler(this);


    /**
     * Query suffix from the filter bar, appended after the encoded keyword in refresh.
     */
    String 搜索参数="";



    RecyclerView.OnScrollListener scrumDownListener = new JingpinScrollListener(this);
    /**
     * Keyword of the last request; syncKeyword compares it with the host's keyword to decide
     * whether to reload.
     */
    String keky = "";
    /**
     * Selects the endpoint: true sends request 1000 to fenleiurls with limit and offset, false
     * sends request 1001 to urls with a page number.
     */
    boolean 使用搜索API =true;

    /**
     * Stores the keyword, but only reloads while readyRefresh is set; refresh then reads the
     * keyword from the host again.
     */
    @Override
    public void setKeyword(String keyword) {
        this.keky = keyword;

        if (readyRefresh) {
            adapterRemoveAllAndRefresh();
        }
    }

    /**
     * Clears the grid and starts a first-page request.
     */
    private void adapterRemoveAllAndRefresh() {
        // The loading overlay is shown only when the list was already empty, so a reload over
        // existing results keeps them on screen until the response replaces them.
        if (adapter.primaryItems.size() == 0) {
            loadingTimeout.setVisibility(VISIBLE);
        }
        adapter.primaryItems = new ArrayList<>();
        adapter.refreshAll();
        bzd.setVisibility(GONE);
        refresh();
        applyDefaultFilters = false;
        adapter.setShowHeader(false);
    }

    SearchHost host;

    /**
     * The hideSearchBar argument is stored as 使用搜索API, so it decides which endpoint refresh uses.
     */
    public ComprehensiveSearchView(Context context, boolean hideSearchBar, SearchHost host) {
        super(context, host);
        使用搜索API = hideSearchBar;
        this.host = host;

        initView();
    }

    /**
     * Both endpoints are built from the app_api string resource; refresh signs each request
     * separately through ImageUrls.buildSignQuery.
     */
    public void initUrls() {
        fenleiurls = getContext().getString(R.string.app_api) + "/v1/app/classify/getTbcGoods";
        urls = getContext().getString(R.string.app_api) + "/v1/app/good/superSearchGood";
        签名 = ImageUrls.decrypt("");
    }


    private void initView() {

        initUrls();


        setBackgroundColor(0XFFFFFFFF);


        kapian = (AbsoluteLayout) LayoutInflater.from(getContext()).inflate(R.layout.leibie_bj, null);


        // Must run right after kapian is inflated, because it adds the overlays into kapian and
        // assigns loadingTimeout, which adapterRemoveAllAndRefresh and onResult use.
        initTabViews();


        llleibies = (LinearLayout) kapian.findViewById(R.id.root);
        llleibies.setOrientation(LinearLayout.VERTICAL);




        // The filter bar is added before wrapWithRefresh, so the list sits below it in the
        // vertical root.
        lldaohang =new Gaojishaixuan2(getContext(),this);
        lldaohang.headerView.setVisibility(GONE);

        llleibies.addView(lldaohang, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);


        addView(kapian, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);


        // In page mode the filter bar first applies its default settings.
        if (!使用搜索API) {
            lldaohang.applyDefaults();
        }

        bzd = (ImageButton) kapian.findViewById(R.id.zhiding);

        bzd.setOnClickListener(new ResetClickListener(this));
        bzd.setColorFilter(Color.parseColor("#808080"));


        rv = new RecyclerView(getContext());
        rv.setBackgroundColor(Color.parseColor("#F6F6F6"));

        ViewUtils.disableItemAnimations(rv);

        // Two columns; GridSpanSizeLookup decides which rows span both.
        SpanGridLayoutManager layoutManager = new SpanGridLayoutManager(getContext(), 2);
        rv.setLayoutManager(layoutManager);



        layoutManager.setSpanSizeLookup(new GridSpanSizeLookup(this, layoutManager));


        rv.addItemDecoration(new GridSpacingDecoration(this, layoutManager));


        adapter = new HomeFeedAdapter(getContext());

        // Paging starts switched off until a response shows that a full page arrived.
        isPending_loadingMore=false;
        adapter.hasMore=false;
        adapter.setLoadingMore(isPending_loadingMore);

        // Kept set until the first response, so that response stops the swipe spinner even when
        // the list was empty.
        applyDefaultFilters = true;

        rv.setAdapter(adapter);
        wrapWithRefresh(rv, 56);

        adapter.setShowHeader(false);




    }

    /**
     * Puts the list inside a pull-to-refresh layout and adds it to llleibies, so llleibies must
     * already be assigned.
     */
    public void wrapWithRefresh(RecyclerView view, int tag) {
        swipeLayout = new SwipeRefreshLayout(getContext());
        view.setTag(Integer.valueOf(tag));
        swipeLayout.setTag(Integer.valueOf(tag));
        swipeLayout.setColorSchemeResources(android.R.color.holo_red_light, android.R.color.holo_green_light,
                android.R.color.holo_blue_bright, android.R.color.holo_orange_light);
        swipeLayout.setOnRefreshListener(new PullRefreshListener(this));
        swipeLayout.setEnabled(true);
        swipeLayout.addView(view);
        // The scroll listener is attached to the list here, not in initView.
        view.setOnScrollListener(scrumDownListener);

        // The refresh layout takes the remaining height below the filter bar
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        params.weight = 1.0f;
        llleibies.addView(swipeLayout, params);
    }


    /**
     * Re-reads the filter bar mode and reloads through reset.
     */
    public void onResume() {

        reset();


    }
    /**
     * Highlights the tab at index 0 to 3 in red and greys the others; any other index leaves every
     * tab grey. It then shows the overlay and sets k2's height to the filter bar's current height.
     */
    public void selectTab(View tab, int index) {


        leibie_tab_zongges1.setTextColor(Color.parseColor("#999999"));
        leibie_tab_zongges2.setTextColor(Color.parseColor("#999999"));
        leibie_tab_zongges3.setTextColor(Color.parseColor("#999999"));
        leibie_tab_zongges4.setTextColor(Color.parseColor("#999999"));
        switch (index) {
            case 0:
                leibie_tab_zongges1.setTextColor(Color.parseColor("#F42F19"));
                break;
            case 1:
                leibie_tab_zongges2.setTextColor(Color.parseColor("#F42F19"));
                break;
            case 2:
                leibie_tab_zongges3.setTextColor(Color.parseColor("#F42F19"));
                break;
            case 3:
                leibie_tab_zongges4.setTextColor(Color.parseColor("#F42F19"));
                break;
        }
        leibie_zongge_bj.setVisibility(VISIBLE);

        try {
            int[] location = new int[2];
            lldaohang.getLocationInWindow(location);
            LinearLayout.LayoutParams tv4ps = (LinearLayout.LayoutParams) k2.getLayoutParams();

            tv4ps.height = lldaohang.getHeight();
        }catch (Exception xe){
            xe.printStackTrace();
        }


    }


    /**
     * Ids 1000 and 2000 read the flat data array from fenleiurls; ids 1001 and 2001 read data.data
     * from urls.
     */
    @Override
    public void onResult(String data, String url, int requestId) {

        // Requests 1000/1001 clear the list, then are handled again as 2000/2001.

        if (requestId == 1000) {

            int offset = requestId - 1000;
            // The spinner is stopped only if the list held items or applyDefaultFilters was still
            // set.
            if (adapter.primaryItems.size() > 0 || applyDefaultFilters) {
                swipeLayout.setRefreshing(false);
                applyDefaultFilters = false;
            }

            adapter.primaryItems = new ArrayList<>();

            loadingTimeout.setVisibility(View.INVISIBLE);
            onResult(data, url, requestId + 1000);
        }

        if (requestId == 2000) {


            if (adapter.primaryItems.size() > 0 || applyDefaultFilters) {
                applyDefaultFilters = false;
            }
            isPending_loadingMore = false;

            adapter.isRefreshing = false;

            try {

                JSONArray dataa = new JSONObject(data).getJSONArray("data");
                // An empty first page reports -1 to the host before the final count is reported
                // below.
                if (adapter.primaryItems.size() == 0 && dataa.length() == 0) {
                    host.selectTab(-1);
                }
                for (int i = 0; i < dataa.length(); i++) {

                    JSONObject object = dataa.getJSONObject(i);
                    adapter.primaryItems.add(object);
                }
                // Exactly 20 items means a full page, so more may follow; for example 20 keeps
                // loading more on and 13 ends it.
                if (dataa.length() == 20) {
                    adapter.hasMore = true;
                    adapter.setLoadingMore(true);
                } else {
                    adapter.hasMore = false;
                    adapter.setLoadingMore(false);
                }

                adapter.refreshAll();


            } catch (JSONException e) {
                e.printStackTrace();
                adapter.hasMore = false;
                adapter.setLoadingMore(false);
                adapter.refreshAll();
            }


            // With no items the list background turns transparent and the placeholder behind it,
            // added at index 0, shows through.
            if (adapter.primaryItems.size() == 0) {
                setListBackground(true);
                view2.setVisibility(VISIBLE);
                adapter.setShowHeader(false);
            } else {

                setListBackground(false);
                adapter.setShowHeader(true);
                view2.setVisibility(GONE);
            }

            // Only the fenleiurls path reports the item count to the host.
            host.selectTab(adapter.primaryItems.size());

        }

        if (requestId == 1001) {


            if (adapter.primaryItems.size() > 0 || applyDefaultFilters) {
                swipeLayout.setRefreshing(false);
                applyDefaultFilters = false;
            }

            adapter.primaryItems = new ArrayList<>();

            loadingTimeout.setVisibility(View.INVISIBLE);
            // 1000 + 1001 gives 2001, the page-mode parsing branch.
            onResult(data, url, 1000 + requestId);
        }

        if (requestId == 2001) {


            if (adapter.primaryItems.size() > 0 || applyDefaultFilters) {
                applyDefaultFilters = false;
            }
            isPending_loadingMore = false;
            adapter.isRefreshing = false;
            try {

                JSONObject object = new JSONObject(data);
                JSONArray dataa = object.getJSONObject("data").getJSONArray("data");


                for (int i = 0; i < dataa.length(); i++) {

                    JSONObject object2 = dataa.getJSONObject(i);

                    adapter.primaryItems.add(object2);

                }

                if (dataa.length() == 20) {
                    adapter.hasMore = true;
                    adapter.setLoadingMore(true);
                } else {
                    adapter.hasMore = false;
                    adapter.setLoadingMore(false);
                }

                // A full refreshAll runs only when the adapter reports more than two rows, the
                // count taken here as header and footer.
                int headAndFoot = 2;

                if (adapter.getItemCount() > headAndFoot) {
                    adapter.refreshAll();
                } else {
                    adapter.notifyDataSetChanged();
                }


            } catch (JSONException e) {
                e.printStackTrace();
                adapter.hasMore = false;
                adapter.setLoadingMore(false);
                adapter.refreshAll();
            }


            if (adapter.primaryItems.size() == 0) {
                setListBackground(true);
                view2.setVisibility(VISIBLE);
                adapter.setShowHeader(false);
            } else {

                setListBackground(false);
                adapter.setShowHeader(true);
                view2.setVisibility(GONE);
            }



        }


    }

    /**
     * A null body is passed on as an empty string, which fails JSON parsing and ends paging in the
     * catch block.
     */
    @Override
    public void onBytesResult(byte[] bytes, String url, int requestId) {
        if(bytes!=null) {
            onResult(new String(bytes), url, requestId);
        }else{
            onResult("", url, requestId);
        }

    }

    /**
     * Always requests the first page, with offset 0 or page 1.
     */
    @Override
    public void refresh() {
        keky = host.getKeyword();

        adapter.hasMore=false;
        adapter.setLoadingMore(true);
        view2.setVisibility(GONE);

        搜索参数 = lldaohang.get搜索参数();

        if(使用搜索API) {
            String data = "limit=20&offset=" + "0" + "&keyword=" + UrlEncoder.encode(keky, "utf-8")+搜索参数;
            String[] header = {"token"};
            String[] values = {UserSession.getToken()};

            // The timestamp is part of the URL before signing, so the signature covers it and is
            // appended after it.
            String urls = this.fenleiurls + "?" + data + "&timestamp=" + TimeUtil.getTimestamp(2);
            String sign = ImageUrls.buildSignQuery(urls);
            requestData(1000, urls + sign, null, header, values, "UTF-8", 5000, "GET", true);
        }else {

            String data = "page=" + 1 + "&keyword=" + UrlEncoder.encode(keky, "utf-8")+搜索参数;
            String[] header = {"token"};
            String[] values = {UserSession.getToken()};

            String urls = this.urls + "?" + data + "&timestamp=" + TimeUtil.getTimestamp(2);
            String sign = ImageUrls.buildSignQuery(urls);
            // Page mode allows 10000 ms against 5000 ms for the other endpoint.
            requestData(1001, urls + sign, null, header, values, "UTF-8", 10000, "GET", true);
        }

    }

    /**
     * Builds the overlays inside kapian: the empty placeholder at the bottom, then the tab
     * overlay, then the loading view on top.
     */
    public void initTabViews() {

        view2 = LayoutInflater.from(getContext()).inflate(R.layout.baoqian, null);
        view2.setVisibility(GONE);


        kapian.addView(view2, 0, new AbsoluteLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, 0, 0));


        leibie_zongge_bj = LayoutInflater.from(getContext()).inflate(R.layout.zonghe_xaing_bj, null);
        leibie_zongge_bj.setVisibility(GONE);


        kapian.addView(leibie_zongge_bj, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);


        loadingTimeout = LayoutInflater.from(getContext()).inflate(R.layout.jrt_dengdai, null);

        loadingTimeout.setVisibility(GONE);
        kapian.addView(loadingTimeout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        k2 = leibie_zongge_bj.findViewById(R.id.zonghe_xaing_ks);
        leibie_tab_zongges1 = (TextView) leibie_zongge_bj.findViewById(R.id.leibie_tab_zongge1);
        leibie_tab_zongges2 = (TextView) leibie_zongge_bj.findViewById(R.id.leibie_tab_zongge2);
        leibie_tab_zongges3 = (TextView) leibie_zongge_bj.findViewById(R.id.leibie_tab_zongge3);
        leibie_tab_zongges4 = (TextView) leibie_zongge_bj.findViewById(R.id.leibie_tab_zongge4);

        // Touches on the overlay are handled by TouchHideListener.
        leibie_zongge_bj.setOnTouchListener(new TouchHideListener(this));


        // clickListener is a field initializer, so it is already assigned when the constructor
        // body calls initView.
        leibie_tab_zongges1.setOnClickListener(clickListener);
        leibie_tab_zongges2.setOnClickListener(clickListener);
        leibie_tab_zongges3.setOnClickListener(clickListener);
        leibie_tab_zongges4.setOnClickListener(clickListener);


    }

    /**
     * View inside the tab overlay whose height selectTab matches to the filter bar.
     */
    View k2;


    /**
     * Does nothing while the filter bar is hidden; otherwise reloads the mode and query suffix
     * from it before reloading.
     */
    @Override
    public void reset() {
        if(!lldaohang.isHidden()) {
            使用搜索API= lldaohang.hasSearchApi();
            搜索参数= lldaohang.get搜索参数();
            adapterRemoveAllAndRefresh();
        }

    }
    View.OnClickListener clickListener = new CategoryTabListener(this);

    /**
     * Passing true clears the background to 0, fully transparent; passing false restores the grey
     * grid colour.
     */
    public void setListBackground(boolean showPlaceholder) {
        if (showPlaceholder) {
            rv.setBackgroundColor(00000000);
        } else {
            rv.setBackgroundColor(Color.parseColor("#F6F6F6"));
        }
    }


    /**
     * Loading overlay, shown when an empty list is reloaded and set to INVISIBLE when a first-page
     * response arrives.
     */
    View loadingTimeout;
    boolean isPending_loadingMore = false;
    boolean applyDefaultFilters = false;

    LinearLayout llleibies;






    /**
     * refresh reads the host keyword again, so keky matches it after the reload.
     */
    @Override
    public void syncKeyword() {
        if (!keky.equals(host.getKeyword())) {
            adapterRemoveAllAndRefresh();
        }
    }

    /**
     * Results come back to this view through onResult or onBytesResult with the same requestId.
     */
    public void requestData(int requestId, String url, byte[] body, String[] headers, String[] values, String encoding, int timeout, String method, boolean useCache) {
        HttpRequest request = new HttpRequest(requestId, url, body, headers, values, encoding, timeout, this, method, useCache);
    }

}
