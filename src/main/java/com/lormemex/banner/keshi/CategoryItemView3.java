/*
 * Shows one copy type's share posts in a pull-to-refresh list and pages through CopyGoodLoader
 * results. The constructor inflates the layout, puts a RecyclerView inside a SwipeRefreshLayout
 * and creates the loader. The loader's listener feeds each result into add: a first page first
 * clears adapter.adItems and scrolls to the top, and later pages are appended. add sets hasMore
 * from whether the page was full and clears loadingMore. The scroll listener sets loadingMore
 * before it asks for a page, so scrolling does not ask again until that page arrives.
 */
package com.lormemex.banner.keshi;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsoluteLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import com.df.hzn.R;
import com.lormemex.jingdong.huadong.Okjingdongrongqi2;
import com.lormemex.product.shipei.FeedAdapter;
import com.lormemex.zsq.net.goods.CopyGoodLoader;
import com.lormemex.zsq.update.AppUtils;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * One page of the share-feed tab (精选单品, 营销素材): the share posts of one copy type
 * (CopyGoodLoader, 20 a page) in a pull-to-refresh list; loadData asks for the first page.
 */
public class CategoryItemView3 extends Okjingdongrongqi2 {

    public String categoryId;
    /**
     * May be null; activate then reloads the first page itself even when posts are already shown.
     */
    final SelectCallback selectCallback;
    AbsoluteLayout root;
    LinearLayout content;
    ImageButton topButton;
    SwipeRefreshLayout refreshLayout;
    RecyclerView list;
    LinearLayoutManager layoutManager;
    FeedAdapter adapter;
    /**
     * Created at the end of the constructor; the scroll and refresh listeners use it only on later
     * events, after it is set.
     */
    CopyGoodLoader loader;
    /** More pages may follow; a page is being asked for. */
    boolean hasMore = false;
    boolean loadingMore = false;

    public CategoryItemView3(Context context, String categoryId, SelectCallback selectCallback) {
        super(context);
        this.categoryId = categoryId;
        this.selectCallback = selectCallback;
        // Inflated without a parent; root is added to this view at the end of the constructor.
        root = (AbsoluteLayout) LayoutInflater.from(context).inflate(R.layout.leibie_bj, null);
        content = (LinearLayout) root.findViewById(R.id.root);
        topButton = (ImageButton) root.findViewById(R.id.zhiding);
        topButton.setColorFilter(Color.parseColor("#808080"));
        topButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                list.scrollToPosition(0);
                // Hidden at once; the scroll listener shows it again when the first visible item
                // is past index 2.
                topButton.setVisibility(View.GONE);
            }
        });
        list = new RecyclerView(context);
        AppUtils.disableItemAnimations(list);
        list.setBackgroundColor(Color.WHITE);
        layoutManager = new LinearLayoutManager(context);
        list.setLayoutManager(layoutManager);
        adapter = new FeedAdapter(context);
        // The copy type picks the row layouts and the share text.
        adapter.setTabType(categoryId);
        list.setAdapter(adapter);
        list.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                int first = layoutManager.findFirstVisibleItemPosition();
                int last = layoutManager.findLastVisibleItemPosition();
                topButton.setVisibility(first > 2 ? View.VISIBLE : View.GONE);
                // With getItemCount() at 40, scrolling down until the last visible position
                // reaches 37 asks for offset 40 / 20 = 2, and only once until add clears
                // loadingMore.
                if (dy > 0 && hasMore && !loadingMore && last >= adapter.getItemCount() - 3) {
                    loadingMore = true;
                    // The first page is offset 0, the next ones 1, 2, ...
                    loader.loadPage(adapter.adItems.size() / 20);
                }
            }
        });
        refreshLayout = new SwipeRefreshLayout(context);
        refreshLayout.setColorSchemeResources(android.R.color.holo_red_light, android.R.color.holo_green_light,
                android.R.color.holo_blue_bright, android.R.color.holo_orange_light);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh leaves loadingMore as it is; its result goes through
                // onCopiesLoaded, which replaces the posts.
                loader.loadFirstPage();
            }
        });
        refreshLayout.addView(list);
        // -1 is match-parent, for both width and height.
        content.addView(refreshLayout, -1, -1);
        addView(root, -1, -1);
        loader = new CopyGoodLoader(categoryId, new CopyGoodLoader.CopyGoodListener() {
            @Override
            public void onCopiesLoaded(JSONArray arr) {
                // The spinner is stopped only for a first page, and clearing before add drops the
                // posts of earlier pages.
                refreshLayout.setRefreshing(false);
                adapter.adItems.clear();
                add(arr);
                list.scrollToPosition(0);
            }

            @Override
            public void onMoreCopies(JSONArray arr) {
                add(arr);
            }
        });
    }

    /**
     * A post that fails to parse is skipped with a stack trace, yet hasMore still counts it
     * through arr.length(), so a page of 20 keeps paging on, while a shorter or empty page stops
     * it.
     */
    private void add(JSONArray arr) {
        for (int i = 0; i < arr.length(); i++) {
            try {
                adapter.adItems.add(arr.getJSONObject(i));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        hasMore = arr.length() >= 20;
        adapter.setLoading(hasMore);
        adapter.notifyDataSetChanged();
        // Cleared only after the adapter is updated, so the scroll listener can ask for the next
        // page.
        loadingMore = false;
    }

    /**
     * The page's tab was selected: an empty page loads its first page, a filled one lets the
     * tab's owner reload (which reloads the page shown).
     */
    @Override
    public void activate() {
        if (adapter.adItems.size() == 0 || selectCallback == null) {
            loadData();
        } else {
            selectCallback.onSelect();
        }
    }

    @Override
    public void loadData() {
        // Posted to the refresh layout's queue, so the spinner and the request start on the main
        // thread after the work now running.
        refreshLayout.post(new Runnable() {
            @Override
            public void run() {
                refreshLayout.setRefreshing(true);
                loader.loadFirstPage();
            }
        });
    }

    @Override
    public RecyclerView getCurrentChildRecyclerView() {
        return list;
    }
}
