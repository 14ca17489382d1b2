package com.lormemex.dftb.sousuo;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsoluteLayout;
import android.widget.LinearLayout;

import com.df.hzn.R;
import com.lormemex.banner.keshi.CategoryProductView2;

/**
 * Search results view for first-order (首单) offers.
 *
 * This class extends {@link GenericSearchView} and shows a
 * {@link CategoryProductView2}.  When the user initiates a search, the
 * {@link #setKeyword(String)} method stores the query and triggers
 * {@link #refresh()}, which passes the host's keyword to the underlying
 * {@code CategoryProductView2}.
 */
public class FirstOrderSearchView extends GenericSearchView {

    // -----------------------------------------------------------------------
    // Layout references
    // -----------------------------------------------------------------------

    /** Absolute layout used to position the list and overlay placeholders. */
    AbsoluteLayout contentLayout;

    /** Root layout that hosts the first-order product list. */
    LinearLayout rootLayout;

    /** First-order offer product list view. */
    CategoryProductView2 searchBar;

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
     * Stores the given keyword and initiates a first-order search.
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
     * Constructs the first-order search view.
     *
     * @param context the Android context
     * @param activity the host that supplies the keyword
     */
    public FirstOrderSearchView(Context context, SearchHost activity) {
        super(context, activity);
        host = activity;
        initView();
    }

    // -----------------------------------------------------------------------
    // View construction
    // -----------------------------------------------------------------------

    /**
     * Inflates the base layout, adds overlay placeholders, and wires up the
     * first-order product list.
     */
    private void initView() {
        setBackgroundColor(0xFFFFFFFF);

        contentLayout = (AbsoluteLayout) LayoutInflater.from(getContext())
                .inflate(R.layout.leibie_bj, null);

        addOverlayViews();

        rootLayout = (LinearLayout) contentLayout.findViewById(R.id.root);
        rootLayout.setOrientation(LinearLayout.VERTICAL);

        searchBar = new CategoryProductView2(getContext(), "", true);
        searchBar.setOn搜索(new CouponSearchCallback(this));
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
     * Applies the current keyword to the {@link CategoryProductView2} and
     * refreshes its data.
     */
    @Override
    public void refresh() {
        placeholderView.setVisibility(GONE);
        keyword = host.getKeyword();
        searchBar.search(keyword);
        searchBar.refreshData();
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
     * Does nothing in first-order mode.
     */
    @Override
    public void reset() {
    }
}
