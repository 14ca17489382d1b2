/*
 * Shows ranked goods in a six-span grid with pull-to-refresh. They are loaded through a
 * ProductRankLoader built from largeLayout, the channel id and a GoodsPageListener for this page.
 * All views are made in the constructor, and firstLoad or load posts a single refresh. Both
 * refresh and end-of-list scrolling call the same requestGoods, while loading, loadingMore and
 * hasMore decide when scrolling may ask.
 */
package com.lormemex.zsq.net.lei.goodslist;

import android.app.Activity;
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
import com.lormemex.banner.keshi.ActivityHandler;
import com.lormemex.product.shipei.ProductListAdapter;
import com.lormemex.product.shipei.SpanGridLayoutManager;
import com.lormemex.zsq.update.AppUtils;

public class ProductRankPage extends Okjingdongrongqi {

    public String channelId;

    public ProductRankPage(Context context, String categoryId, boolean isFullWidth) {
        super(context);

        this.channelId = categoryId;
        this.largeLayout = isFullWidth;

        setupLayout();
    }




    ProductRankLoader presenter;


    ImageButton zhiding;
    RecyclerView recyclerView;
    SpanGridLayoutManager layoutManager;
    ProductListAdapter adapter;

    AbsoluteLayout rootLayout;
    LinearLayout rootlay;
    public SwipeRefreshLayout swLayout;

    /**
     * initViews has to come first, since it creates the recyclerView and rootlay that this method
     * wraps.
     */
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
                    ProductRankPage.this.refresh();
                }
            });
        swLayout.setEnabled(true);
        swLayout.addView(recyclerView);
        rootlay.addView(swLayout, -1, -1);

        addView(rootLayout, -1, -1);

        // largeLayout is passed to the loader as well as shaping the grid.
        presenter=new ProductRankLoader(largeLayout,channelId, new GoodsPageListener(this));
        adapter.setLoadingVisible(false);
    }




    boolean loading=false;
    boolean firstPage=true;
    ActivityHandler helper;

    /**
     * firstPage returns to true after every message this handler dispatches.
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
        // Only the first call posts a refresh. loading becomes true and nothing in this file
        // resets it, which also keeps the scroll listener from paging.
        if (!loading) {
            loading=true;
            // Deferred through post so that refresh runs on the UI thread once the current call
            // has returned.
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
        // When nothing is loaded yet, the loading row is kept hidden; requestGoods is called
        // either way.
        if (adapter.hotItems.size()==0){
            adapter.setLoadingVisible(false);
        }

        presenter.requestGoods();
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
            // The paging zone is the last four positions: for 40 items, a last visible position of
            // 36 or beyond.
            boolean loadmore=LastIndex>=(totalCount-4);

            // No page request is made while a pull-to-refresh spinner shows with a page load
            // pending.
            if (loadingMore && swLayout.isRefreshing()){
                loadmore=false;
            }
            // Needs a downward scroll and hasMore. loadingMore goes true first, so the next scroll
            // events do not repeat the call.
            if (loadmore && dy>0 && hasMore && !loadingMore){
                loadingMore=true;
                presenter.requestGoods();
            }



        }

    };

    String filterText="";



    boolean largeLayout;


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

            // Status rows take all 6 spans. Positions with position%3 of 0 or 1 take 3, and
            // position%3 == 2 takes 2 in largeLayout and 3 otherwise. The default layout is
            // therefore two per row, while largeLayout gives rows 0+1, then 2+3 (5 of 6 spans),
            // then 4+5.
            @Override
            public int getSpanSize(int position) {
                int type = adapter.getItemViewType(position);
                if (type==adapter.ITEM_LOADING || type==adapter.ITEM_ERROR || type==adapter.ITEM_EMPTY){
                    return 6;
                }

                switch (position % 3) {
                    case 0: return 3;
                    case 1: return 3;

                    case 2:
                        if (largeLayout){
                            return 2;
                        }
                        return 3;

                }



                // Only a negative position reaches this line.
                return 1;
            }
        }); //重要 自适应列

        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);

                // A uniform 5 px gap on each side of every item, status rows included.
                outRect.set(5, 5, 5, 5);

            }
        });

        adapter=new ProductListAdapter(
            getContext(),
            true
        );
        adapter.displayMode= 1;

        if (largeLayout){
            adapter.displayMode= 2;
        }

        recyclerView.setAdapter(adapter);


        recyclerView.setOnScrollListener(rciycouttt);
        // Requires getContext() to be an Activity.
        helper=new ScrollHandler(this, (Activity) getContext());



    }


    @Override
    public ChildRecyclerView getCurrentChildRecyclerView() {
        // initViews always creates a ChildRecyclerView, so the cast holds.
        return ((ChildRecyclerView) recyclerView);
    }
}
