/*
 * Shows a six-column grid of small cards loaded through an ActivityListLoader, with an
 * ActivityListPageListener for this page. Unlike the other pages here, the constructor only
 * records the channel id. The views, adapter and loader are built on the first firstLoad call,
 * which then posts one refresh. Refresh asks for the brand list and scrolling near the end asks
 * for more, gated by loading, loadingMore and hasMore. A DispatchHandler resets firstPage after
 * every message.
 */
package com.lormemex.zsq.net.lei.goodslist;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Handler;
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

public class ProductListPage extends Okjingdongrongqi {



    ImageButton zhiding;
    RecyclerView recyclerView;
    SpanGridLayoutManager layoutManager;
    ProductListAdapter adapter;

    AbsoluteLayout rootLayout;
    LinearLayout rootlay;
    public SwipeRefreshLayout swLayout;





    public String channelId;
    ActivityListLoader presenter;

    /**
     * No views exist after construction. refresh, the scroll listener and
     * getCurrentChildRecyclerView need firstLoad to have run, or adapter, presenter and
     * recyclerView are null.
     */
    public ProductListPage(Context context, String category_id) {
        super(context);
        this.channelId = category_id;

    }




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
                    ProductListPage.this.refresh();
                }
            });
        swLayout.setEnabled(true);
        swLayout.addView(recyclerView);
        rootlay.addView(swLayout, -1, -1);

        addView(rootLayout, -1, -1);

        presenter=new ActivityListLoader(channelId, new ActivityListPageListener(this));
        adapter.setLoadingVisible(false);



    }



    /**
     * loaded guards the first refresh and loading guards view setup. Both become true on the first
     * firstLoad, and this file never sets them back.
     */
    boolean loaded=false;
    boolean loading=false;
    boolean firstPage=true;


    Handler handler = new DispatchHandler(this);


    @Override
    public void firstLoad() {
        // Views are built only here, so a page whose firstLoad is never called never inflates
        // anything.
        if (!loading){
            setupLayout();
            loading=true;
        }
        if (!loaded){
            loaded=true;
            // Posted so that refresh runs on the UI thread after this call returns, once
            // setupLayout has finished.
            swLayout.post(new Runnable() {
                @Override
                public void run() {
                    refresh();
                }
            });
        }

    }

    @Override
    public void refresh() {
        // The loading row stays hidden when the list is empty; the request goes out regardless.
        if (adapter.hotItems.size()==0){
            adapter.setLoadingVisible(false);
        }

        presenter.requestBrandList();
    }

    boolean loadingMore=false;
    boolean hasMore=false;
    RecyclerView.OnScrollListener rciycouttt = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            int totalCount = recyclerView.getAdapter().getItemCount();


            int LastIndex = layoutManager.findLastVisibleItemPosition();
            // Returns at once while loading is true, and firstLoad sets it true.
            if (loading){
                return;
            }
            // The load-more zone is the last four items; with 12 items it needs a last visible
            // position of 8 or more.
            boolean loadmore=LastIndex>=(totalCount-4);

            if (loadingMore && swLayout.isRefreshing()){
                loadmore=false;
            }
            // Down-scrolls only. loadingMore is raised before the request, so later scroll events
            // skip it.
            if (loadmore && dy>0 && hasMore && !loadingMore){
                loadingMore=true;
                presenter.requestBrandMore();
            }



        }

    };

    String filterText="";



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

            // Status rows span all 6 columns and every other item spans 1, so six cards share a
            // row.
            @Override
            public int getSpanSize(int position) {
                int type = adapter.getItemViewType(position);
                if (type==adapter.ITEM_LOADING ||type==adapter.ITEM_ERROR || type==adapter.ITEM_EMPTY){
                    return 6;
                }

                return 1;
            }
        }); //重要 自适应列

        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // getChildAdapterPosition maps the view back to its adapter position to find its
                // type. Status rows get zero offsets and other cards get 4 px on each side.
                int type = adapter.getItemViewType(parent.getChildAdapterPosition(view));
                if (type==adapter.ITEM_LOADING || type==adapter.ITEM_ERROR || type==adapter.ITEM_EMPTY){
                    return;
                }


                outRect.set(4, 4, 4, 4);

            }
        });

        adapter=new ProductListAdapter(
            getContext(),
            true
        );
        adapter.displayMode= 9;


        recyclerView.setAdapter(adapter);


        recyclerView.setOnScrollListener(rciycouttt);


    }



    @Override
    public ChildRecyclerView getCurrentChildRecyclerView() {
        // The cast holds because initViews creates a ChildRecyclerView, but recyclerView is null
        // before firstLoad.
        return ((ChildRecyclerView) recyclerView);
    }
}
