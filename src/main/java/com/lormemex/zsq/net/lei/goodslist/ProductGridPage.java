/*
 * Shows a channel's goods in a six-span grid with pull-to-refresh and a scroll-to-top button. The
 * goods come from a DongDongGoodsLoader that is given a GridThirdPageListener for this page.
 * Everything is built in the constructor. firstLoad posts one refresh, which asks for the first
 * page, and scrolling close to the end asks for the next page. The package-visible flags loading,
 * loadingMore and hasMore gate that paging, and largeLayout picks the span pattern, spacing and
 * display mode.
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

public class ProductGridPage extends Okjingdongrongqi {

    public String channelId;

    public ProductGridPage(Context context, String categoryId, boolean isFullWidth) {
        super(context);

        this.channelId = categoryId;
        this.largeLayout = isFullWidth;

        setupLayout();
    }




    DongDongGoodsLoader loader;


    ImageButton zhiding;
    RecyclerView recyclerView;
    SpanGridLayoutManager layoutManager;
    ProductListAdapter adapter;

    AbsoluteLayout rootLayout;
    LinearLayout rootlay;
    public SwipeRefreshLayout swLayout;

    /**
     * Order matters: initViews creates the recyclerView and rootlay used below, and the loader is
     * created last with this page's listener.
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
                    ProductGridPage.this.refresh();
                }
            });
        swLayout.setEnabled(true);
        swLayout.addView(recyclerView);
        rootlay.addView(swLayout, -1, -1);

        addView(rootLayout, -1, -1);

        loader=new DongDongGoodsLoader(channelId, new GridThirdPageListener(this));
        adapter.setLoadingVisible(false);
    }




    boolean loading=false;
    boolean firstPage=true;
    ActivityHandler helper;

    /**
     * Each dispatched message resets firstPage to true after the normal handling.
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
        // Guarded by loading, which nothing in this file resets, so only the first call posts a
        // refresh. The same flag makes the scroll listener return early.
        if (!loading) {
            loading=true;
            // post runs refresh later on the UI thread, not inside the caller's frame.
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
        // An empty list keeps the loading row hidden before the first-page request goes out.
        if (adapter.hotItems.size()==0){
            adapter.setLoadingVisible(false);
        }

        loader.requestGoodsFirstPage();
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
            // True when the last visible position is within four of the item count; for example,
            // with 30 items it needs position 26 or more.
            boolean loadmore=LastIndex>=(totalCount-4);

            // While a pull-to-refresh is showing and a page load is pending, no further page is
            // requested.
            if (loadingMore && swLayout.isRefreshing()){
                loadmore=false;
            }
            // Requires a downward scroll and hasMore. loadingMore is set before the call, so
            // repeated scroll events cannot send duplicate requests.
            if (loadmore && dy>0 && hasMore && !loadingMore){
                loadingMore=true;
                loader.requestGoodsMorePage();
            }



        }

    };

    String filterText="";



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

            // Status rows (loading, error, empty) fill all 6 spans. In the default layout every
            // other item takes 3, giving two per row. With largeLayout each item at position%3 ==
            // 2 takes only 2, so after a full row of items 0 and 1, items 2 and 3 share a row of 5
            // spans.
            @Override
            public int getSpanSize(int position) {
                int type = adapter.getItemViewType(position);
                if (type==adapter.ITEM_LOADING || type==adapter.ITEM_ERROR || type==adapter.ITEM_EMPTY){
                    return 6;
                }

                switch (position % 3) {
                    case 0:
                        return 3;

                    case 1:
                        return 3;

                    case 2:
                        if (largeLayout){
                            return 2;
                        } else {
                            return 3;
                        }


                }



                // Only a negative position gets here, since % then gives a negative result.
                return 1;
            }
        }); //重要 自适应列

        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);

                // Raw pixel gaps: 7 all round for large items, otherwise 5 at the sides and 3
                // above and below.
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
        adapter.displayMode= 5;

        if (largeLayout){
            adapter.displayMode= 6;
        }

        recyclerView.setAdapter(adapter);


        recyclerView.setOnScrollListener(rciycouttt);
        // Casting getContext() requires the page to be created with an Activity.
        helper=new GridActivityHandler(this, (Activity) getContext());



    }

    @Override
    public ChildRecyclerView getCurrentChildRecyclerView() {
        // Always a ChildRecyclerView, because initViews constructs it that way.
        return ((ChildRecyclerView) recyclerView);
    }
}
