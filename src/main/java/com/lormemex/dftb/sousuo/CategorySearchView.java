package com.lormemex.dftb.sousuo;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsoluteLayout;
import android.widget.LinearLayout;

import com.df.hzn.R;
import com.lormemex.zsq.net.ImageUrls;
import com.lormemex.zsq.pinduoduo.GoodsListView;

/**
 * Search results view for "拼多多" (Pinduoduo) mode.
 *
 * This class extends {@link GenericSearchView} and shows a
 * {@link GoodsListView}.  When the user initiates a search, the
 * {@link #setKeyword(String)} method stores the query and triggers
 * {@link #refresh()}, which passes the host's keyword to the
 * underlying {@code GoodsListView}.
 */
public class CategorySearchView extends GenericSearchView {

    // -----------------------------------------------------------------------
    // Layout references
    // -----------------------------------------------------------------------

    /** Absolute layout used to position the list and overlay placeholders. */
    AbsoluteLayout contentLayout;

    /** Root layout that hosts the Pinduoduo product list. */
    LinearLayout rootLayout;

    /** Pinduoduo product list view. */
    GoodsListView searchBar;

    // -----------------------------------------------------------------------
    // Overlay placeholder views
    // -----------------------------------------------------------------------

    /** Empty-state placeholder. */
    View placeholderView;

    /** Loading indicator shown when a search starts. */
    View loadingView;

    // -----------------------------------------------------------------------
    // Search state
    // -----------------------------------------------------------------------

    /** Category goods URL (populated during {@link #initUrls()}). */
    String classifyUrl = "";

    /** Signing value (populated during {@link #initUrls()}). */
    String sign = "";

    /** Search endpoint URL (populated during {@link #initUrls()}). */
    String searchUrl = "";

    /** The current search keyword. */
    String keyword = "";

    // -----------------------------------------------------------------------
    // Host reference
    // -----------------------------------------------------------------------

    /** The host that supplies the keyword. */
    SearchHost host;

    // -----------------------------------------------------------------------
    // Keyword mutators
    // -----------------------------------------------------------------------

    /**
     * Stores the given keyword and initiates a Pinduoduo search.
     *
     * @param word the search query entered by the user
     */
    @Override
    public void setKeyword(String word) {
        this.keyword = word;
        showLoading();
    }

    /**
     * Displays the loading indicator and triggers a data refresh.
     */
    private void showLoading() {
        loadingView.setVisibility(VISIBLE);
        refresh();
    }

    // -----------------------------------------------------------------------
    // Constructor
    // -----------------------------------------------------------------------

    /**
     * Constructs the Pinduoduo search view.
     *
     * @param context        the Android context
     * @param hideSortOptions not used by this view
     * @param activity       the host that supplies the keyword
     */
    public CategorySearchView(Context context, boolean hideSortOptions, SearchHost activity) {
        super(context, activity);
        host = activity;
        initView();
    }

    // -----------------------------------------------------------------------
    // URL initialization
    // -----------------------------------------------------------------------

    /**
     * Builds the category and search endpoint URLs.
     */
    public void initUrls() {
        classifyUrl = getContext().getString(R.string.app_api) + "/v1/app/classify/getTbcGoods";
        searchUrl = getContext().getString(R.string.app_api) + "/v1/app/good/superSearchGood";
        sign = ImageUrls.decrypt("");
    }

    // -----------------------------------------------------------------------
    // View construction
    // -----------------------------------------------------------------------

    /**
     * Inflates the base layout, adds overlay placeholders, and wires up the
     * Pinduoduo product list.
     */
    private void initView() {
        initUrls();
        setBackgroundColor(0xFFFFFFFF);

        contentLayout = (AbsoluteLayout) LayoutInflater.from(getContext())
                .inflate(R.layout.leibie_bj, null);

        addOverlayViews();

        rootLayout = (LinearLayout) contentLayout.findViewById(R.id.root);
        rootLayout.setOrientation(LinearLayout.VERTICAL);

        searchBar = new GoodsListView(getContext(), "");
        searchBar.setOn搜索(new PinduoduoSearchCallback(this));
        rootLayout.addView(searchBar, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);

        addView(contentLayout, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
    }

    /**
     * Adds the empty-state placeholder and loading indicator overlay views.
     */
    public void addOverlayViews() {
        // Empty placeholder
        placeholderView = LayoutInflater.from(getContext()).inflate(R.layout.baoqian, null);
        placeholderView.setVisibility(GONE);
        contentLayout.addView(placeholderView, 0, new AbsoluteLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT, 0, 0));

        // Loading indicator
        loadingView = LayoutInflater.from(getContext()).inflate(R.layout.jrt_dengdai, null);
        loadingView.setVisibility(GONE);
        contentLayout.addView(loadingView,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    // -----------------------------------------------------------------------
    // Data loading
    // -----------------------------------------------------------------------

    /**
     * Applies the current keyword filter to the {@link GoodsListView} and
     * refreshes its tab listing.
     */
    @Override
    public void refresh() {
        placeholderView.setVisibility(GONE);
        keyword = host.getKeyword();
        searchBar.applyFilter(keyword);
        searchBar.refreshTabs();
    }

    /**
     * Synchronizes the local keyword with the host's keyword.  If they
     * differ, triggers a fresh search with the updated query.
     */
    @Override
    public void syncKeyword() {
        if (!keyword.equals(host.getKeyword())) {
            showLoading();
        }
    }

    /**
     * Does nothing in Pinduoduo mode.
     */
    @Override
    public void reset() {
    }
}
