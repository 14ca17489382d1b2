/*
 * Shows goods from a FastBuyLoader in a six-span grid with pull-to-refresh and end-of-list paging,
 * three cards to a row by default. A second constructor instead fills the adapter with goods
 * already in hand and sets loading. That stops firstLoad and the scroll listener from ever asking
 * the loader. setPageCount stores labelFor's mapping of a page index in the loader's hourType. In
 * largeLayout the refresh gesture is off, every third item spans the full width, and the adapter
 * uses display mode 11 instead of 10.
 */
package com.lormemex.zsq.net.lei.goodslist;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsoluteLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import com.df.hzn.R;
import com.lormemex.jingdong.huadong.ChildRecyclerView;
import com.lormemex.jingdong.huadong.Okjingdongrongqi;
import com.lormemex.product.shipei.ProductListAdapter;
import com.lormemex.product.shipei.SpanGridLayoutManager;
import com.lormemex.zsq.update.AppUtils;

import org.json.JSONArray;
import org.json.JSONObject;

public class ProductSpanPage extends Okjingdongrongqi {

    public String channelId;

    public ProductSpanPage(Context context, String categoryId, boolean isFullWidth) {
        super(context);

        this.channelId = categoryId;
        this.largeLayout = isFullWidth;

        setupLayout();
    }

    /**
     * A page of goods already loaded (one DongDong session of the home strip): the given goods,
     * three to a row of cards itemWidth by itemHeight, with no pull-to-refresh or paging.
     */
    public ProductSpanPage(Context context, JSONArray goods, int itemWidth, int itemHeight) {
        super(context);
        this.channelId = "";
        this.largeLayout = false;
        // Built with largeLayout false, so the page gets the three-per-row spans and display mode
        // 10, which the lines below partly override.
        setupLayout();
        swLayout.setEnabled(false);
        // Mode 11: at most six cards and no loading row.
        adapter.displayMode = 11;
        for (int i = 0; i < goods.length(); i++) {
            // optJSONObject returns null for entries that are not objects, so those are dropped
            // rather than throwing.
            JSONObject item = goods.optJSONObject(i);
            if (item != null) {
                adapter.hotItems.add(item);
            }
        }
        // Keeps the pager row as tall as one row of cards.
        setMinimumHeight(itemHeight);
        // The minimum width is three cards wide; for example, itemWidth 120 px gives 360 px.
        rootLayout.setMinimumWidth(itemWidth * 3);
        adapter.notifyDataSetChanged();
        // loading = true makes firstLoad a no-op and makes the scroll listener return at once, so
        // this preset list never triggers a request from either.
        loading = true;
    }




    FastBuyLoader presenter;


    ImageButton zhiding;
    RecyclerView recyclerView;
    SpanGridLayoutManager layoutManager;
    ProductListAdapter adapter;

    AbsoluteLayout rootLayout;
    LinearLayout rootlay;
    public SwipeRefreshLayout swLayout;

    private void setupLayout() {
        initViews();



        swLayout = new SwipeRefreshLayout(getContext());
        swLayout.setColorSchemeResources(
            android.R.color.holo_red_light,
            android.R.color.holo_green_light,
            android.R.color.holo_blue_bright,
            android.R.color.holo_orange_light);
        swLayout.setOnRefreshListener(
            new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    ProductSpanPage.this.refresh();
                }
            });
        if (largeLayout){
            swLayout.setEnabled(false);
        } else {
            swLayout.setEnabled(true);
        }

        swLayout.addView(recyclerView);
        rootlay.addView(swLayout, -1, -1);

        addView(rootLayout, -1, -1);

        presenter=new FastBuyLoader(channelId, new SpanFifthPageListener(this));
        adapter.setLoadingVisible(false);
    }




    boolean loading=false;
    boolean firstPage=true;
    /**
     * Each dispatched message resets firstPage to true after normal handling.
     */
    Handler handler = new Handler(){
        @Override
        public void dispatchMessage(Message msg) {
            super.dispatchMessage(msg);
            firstPage=true;
        }
    };


    @Override
    public void firstLoad() {
        // Only the first call while loading is false posts a refresh. Afterwards loading stays
        // true in this file, which also halts scroll paging.
        if (!loading) {
            loading=true;
            // post defers refresh to the UI thread until after the caller returns.
            swLayout.post(new Runnable() {
                @Override
                public void run() {
                    refresh();
                }
            });
        }
    }

    /** Loads the page the first time it is shown. */
    public void load() {
        firstLoad();
    }

    @Override
    public void refresh() {
        // With no items, the loading row stays hidden; the request is sent either way.
        if (adapter.hotItems.size()==0){
            adapter.setLoadingVisible(false);
        }

        presenter.requestHourGoods();
    }

    boolean loadingMore=false;
    boolean hasMore=false;
    RecyclerView.OnScrollListener rciycouttt = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            int totalCount = recyclerView.getAdapter().getItemCount();


            int LastIndex = layoutManager.findLastVisibleItemPosition();
            if (loading){
                return;
            }
            // Near the end means within four positions: with 18 items, a last visible position of
            // 14 or more.
            boolean loadmore=LastIndex>=(totalCount-4);

            if (loadingMore && swLayout.isRefreshing()){
                loadmore=false;
            }
            // Downward scrolls only. loadingMore is set first so repeated events don't request
            // twice, and filterText, empty unless changed, is passed along.
            if (loadmore && dy>0 && hasMore && !loadingMore){
                loadingMore=true;
                presenter.loadMoreHourGoods(filterText);
            }



        }

    };

    String filterText="";


    /**
     * Maps index 0–4 to "6"–"10" (index plus six); any other index gives an empty string.
     */
    public String labelFor(int index) {
        switch (index) {
            case 0: return "6";
            case 1: return "7";
            case 2: return "8";
            case 3: return "9";
            case 4: return "10";
        }
        return "";
    }
    public boolean largeLayout;


    public void initViews() {

        rootLayout = (AbsoluteLayout) LayoutInflater.from(getContext()).inflate(R.layout.leibie_bj, null);
        rootlay = (LinearLayout) rootLayout.findViewById(R.id.root);
        zhiding = (ImageButton) rootLayout.findViewById(R.id.zhiding);
        zhiding.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                scrollToTop();
            }
        });
        zhiding.setColorFilter(Color.parseColor("#808080"));


        recyclerView = new ChildRecyclerView(getContext());
        recyclerView.setBackgroundColor(Color.parseColor("#FFFFFF"));


        AppUtils.disableItemAnimations(recyclerView);


        layoutManager = new SpanGridLayoutManager(getContext(), 6);
        recyclerView.setLayoutManager(layoutManager);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {

            // Status rows fill all 6 spans. Otherwise each item takes 2, giving three per row,
            // except that in largeLayout position%3 == 2 takes all 6. The rows then become 0+1 (4
            // spans, the rest empty), then 2 alone, then 3+4, then 5 alone.
            @Override
            public int getSpanSize(int position) {
                int type = adapter.getItemViewType(position);
                if (type==adapter.ITEM_LOADING ||type==adapter.ITEM_ERROR || type==adapter.ITEM_EMPTY){
                    return 6;
                }

                switch (position % 3) {

                    case 0: return 2;
                    case 1: return 2;

                    case 2:
                        if (largeLayout){
                            return 6;
                        }
                        return 2;

                }



                // Reached only for a negative position.
                return 1;
            }
        }); //重要 自适应列

        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Status rows keep zero offsets. Cards get 7 px all round in largeLayout,
                // otherwise 5 px at the sides and 3 px above and below.
                int type = adapter.getItemViewType(parent.getChildAdapterPosition(view));
                if (type==adapter.ITEM_LOADING || type==adapter.ITEM_ERROR || type==adapter.ITEM_EMPTY){
                    return;
                }

                if (largeLayout){
                    outRect.set(7, 7, 7, 7);

                } else {
                    outRect.set(5, 3, 5, 3);

                }

            }
        });

        adapter=new ProductListAdapter(
            getContext(),
            true
        );

        // The second constructor later replaces this with mode 11 even though largeLayout is false
        // there.
        if (largeLayout){
            adapter.displayMode= 11;
        } else {
            adapter.displayMode= 10;

        }

        recyclerView.setAdapter(adapter);


        recyclerView.setOnScrollListener(rciycouttt);

    }

    @Override
    public ChildRecyclerView getCurrentChildRecyclerView() {
        return ((ChildRecyclerView) recyclerView);
    }


    public void setPageCount(int pageIndex) {
        // For example, setPageCount(2) stores "8", and an index outside 0–4 stores an empty
        // string. presenter already exists here, since both constructors run setupLayout.
        presenter.hourType=labelFor(pageIndex);
    }
}
