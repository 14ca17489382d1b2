package com.lormemex.banner.keshi;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsoluteLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.df.hzn.R;
import com.lormemex.product.shipei.FeedAdapter;
import com.lormemex.product.shipei.SpanGridLayoutManager;
import com.lormemex.zsq.net.goods.CopyGoodLoader;
import com.lormemex.zsq.update.AppUtils;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 发现类别: a list of share posts of one copy type (CopyGoodLoader, 20 a page), e.g. the team
 * picks page (Ziwo, type "ziwo"). Pull-to-refresh and the back-to-top button reload it, it pages
 * on near the end, and a sort panel (floatingWindow, opened from the bar at the top) changes the
 * order; a touch on the list closes the panel.
 */
public class ok发现类别 extends LinearLayout {

    /** Told when the first page of a reload has arrived. */
    public interface Callback {
        void onRefreshed();
    }

    public final String type;
    public Callback callback;
    AbsoluteLayout rootLayout;
    SwipeRefreshLayout refreshLayout;
    RecyclerView recyclerView;
    SpanGridLayoutManager gridLayoutManager;
    PostAdapter adapter;
    PageLoader pageLoader;
    ImageButton backToTop;
    SortBar sideMenu;
    SortPanel floatingWindow;
    /** The line under the bar that names the open panel. */
    TextView hintView;
    boolean hasMore = false;
    boolean loading = false;
    /** The sort panel follows the list only once the header rows are scrolled away. */
    boolean footerEnabled = false;
    boolean started = false;

    public ok发现类别(Context context, String type) {
        super(context);
        this.type = type;
        setOrientation(VERTICAL);
        sideMenu = new SortBar(context);
        addView(sideMenu, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        hintView = new TextView(context);
        hintView.setText("选择排序方式");
        hintView.setTextColor(Color.parseColor("#999999"));
        hintView.setPadding(24, 8, 24, 8);
        hintView.setVisibility(GONE);
        addView(hintView, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);

        rootLayout = (AbsoluteLayout) LayoutInflater.from(context).inflate(R.layout.leibie_bj, null);
        LinearLayout content = (LinearLayout) rootLayout.findViewById(R.id.root);
        backToTop = (ImageButton) rootLayout.findViewById(R.id.zhiding);
        backToTop.setColorFilter(Color.parseColor("#808080"));
        backToTop.setOnClickListener(new BackToTopClickListener(this));

        recyclerView = new RecyclerView(context);
        AppUtils.disableItemAnimations(recyclerView);
        recyclerView.setBackgroundColor(Color.WHITE);
        gridLayoutManager = new SpanGridLayoutManager(context, 6);
        gridLayoutManager.setSpanSizeLookup(new TopSpanSizeLookup(this));
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.addItemDecoration(new GridItemDecoration(this));
        adapter = new PostAdapter(context);
        // The copy type picks the row layouts and the share text.
        adapter.setTabType(type);
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new ListLoadScrollListener(this));
        recyclerView.setOnTouchListener(new PanelTouchListener(this));

        refreshLayout = new SwipeRefreshLayout(context);
        refreshLayout.setColorSchemeResources(android.R.color.holo_red_light, android.R.color.holo_green_light,
                android.R.color.holo_blue_bright, android.R.color.holo_orange_light);
        refreshLayout.setOnRefreshListener(new RefreshTriggerListener(this));
        refreshLayout.addView(recyclerView);
        content.addView(refreshLayout, -1, -1);

        floatingWindow = new SortPanel(context);
        floatingWindow.setVisibility(GONE);
        rootLayout.addView(floatingWindow, new AbsoluteLayout.LayoutParams(
                AbsoluteLayout.LayoutParams.MATCH_PARENT, AbsoluteLayout.LayoutParams.WRAP_CONTENT, 0, 0));
        addView(rootLayout, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));

        pageLoader = new PageLoader(new CopyGoodLoader(type, new ListDataCallback(this)));
    }

    /** The first load, once, with the spinner showing. */
    public void load() {
        if (!started) {
            started = true;
            refreshLayout.post(new InitialRefreshTask(this));
        }
    }

    /** Reloads the first page, keeping the current sort. */
    public void reload() {
        refreshLayout.setRefreshing(true);
        refreshData();
    }

    void refreshData() {
        pageLoader.reload();
    }

    /** The copy loader with the sort it was last given. */
    static class PageLoader {
        final CopyGoodLoader loader;

        PageLoader(CopyGoodLoader loader) {
            this.loader = loader;
        }

        void setParams(String params) {
            loader.setOrderParams(params == null ? "" : params);
        }

        void reload() {
            loader.loadFirstPage();
        }

        void loadPage(int page) {
            loader.loadPage(page);
        }
    }

    /**
     * The share-post adapter: the posts are in goods (a reload puts a new list there), the
     * header rows in items; refresh also shows the current goods.
     */
    static class PostAdapter extends FeedAdapter {
        List<JSONObject> goods = new ArrayList<>();
        final List<JSONObject> items;
        boolean showFooter = true;

        PostAdapter(Context context) {
            super(context);
            items = feedItems;
        }

        void setShowFooter(boolean show) {
            showFooter = show;
        }

        /** Spinner row while more pages may follow, otherwise the end-of-list row. */
        void setLoadMore(boolean more) {
            setLoading(showFooter && more);
        }

        @Override
        public void refresh() {
            super.refresh();
            adItems = goods;
            notifyDataSetChanged();
        }
    }

    static final String[] SORT_TITLES = {"综合", "最新", "最热"};
    static final String[] SORT_PARAMS = {"", "&orderby=create_time&desc=desc", "&orderby=share_num&desc=desc"};

    /** The bar above the list: shows the sort in use; a tap opens or closes the sort panel. */
    class SortBar extends TextView {
        SortBar(Context context) {
            super(context);
            setGravity(Gravity.CENTER_VERTICAL);
            setPadding(24, 20, 24, 20);
            setTextColor(Color.parseColor("#333333"));
            setBackgroundColor(Color.WHITE);
            showSelection(0);
            setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (floatingWindow.isShowing()) {
                        floatingWindow.dismiss();
                        hintView.setVisibility(GONE);
                    } else {
                        floatingWindow.expand();
                        hintView.setVisibility(VISIBLE);
                    }
                }
            });
        }

        void showSelection(int index) {
            setText("排序：" + SORT_TITLES[index] + " ▾");
        }
    }

    /** The sort options over the list; choosing one reloads the list in that order. */
    class SortPanel extends LinearLayout {
        int selection = 0;

        SortPanel(Context context) {
            super(context);
            setOrientation(VERTICAL);
            setBackgroundColor(Color.WHITE);
            for (int i = 0; i < SORT_TITLES.length; i++) {
                final int index = i;
                TextView option = new TextView(context);
                option.setText(SORT_TITLES[i]);
                option.setPadding(24, 20, 24, 20);
                option.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        selection = index;
                        dismiss();
                        hintView.setVisibility(GONE);
                        sideMenu.showSelection(getSelection());
                        pageLoader.setParams(getParams());
                        reload();
                    }
                });
                addView(option, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            }
        }

        boolean isShowing() {
            return getVisibility() == VISIBLE;
        }

        void expand() {
            setVisibility(VISIBLE);
            bringToFront();
        }

        void collapse() {
            setVisibility(GONE);
        }

        void hide() {
            setVisibility(GONE);
        }

        void dismiss() {
            setVisibility(GONE);
        }

        int getSelection() {
            return selection;
        }

        String getParams() {
            return SORT_PARAMS[selection];
        }
    }
}
