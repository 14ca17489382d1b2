/*
 * Buyer album page: a WaterfallLayoutManager list with an AlbumAdapter inside a
 * SwipeRefreshLayout, placed with weight 1 in the leibie_bj root column, plus a touch-handled
 * cover view and a back-to-top button. The constructor stores the goods id and extra id before
 * calling init, because init builds the DouquanLoader from them. refresh posts the first load
 * once, and reload fetches page one, with results handled by AlbumGoodsCallback.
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

import com.common.util.AppUtil;
import com.df.hzn.R;
import com.lormemex.zsq.net.goods.DouquanLoader;
import com.lormemex.product.shipei.AlbumAdapter;
import com.lormemex.product.shipei.WaterfallLayoutManager;
import com.lormemex.zsq.update.AppUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class ok买家相册 extends LinearLayout {
    SwipeRefreshLayout refreshLayout;
    View coverView;
    DouquanLoader loader;
    RecyclerView recyclerView ;
    WaterfallLayoutManager gridLayoutManager ;
    AlbumAdapter adapter;
    AbsoluteLayout rootLayout;
    LinearLayout contentLayout; ImageButton topButton;
    public String extraId ="";
    boolean mixedMode = false;
    boolean started = false;
    boolean refreshEnabled = true;
    Handler handler = new AlbumHandler(this);
    boolean loaded = false;
    boolean scrolling = false;
    RecyclerView.OnScrollListener scrollListener = new AlbumScrollListener(this);
    public String goodItemId ;

    /**
     * Both ids must be assigned before init, or the loader would be created with null and ""
     * instead.
     */
    public ok买家相册(Context context, String id, String extraId) {
        super(context);
        this.goodItemId = id;
        this.extraId = extraId;
        init();
    }
    private void init() {
        initViews();
        refreshLayout = new SwipeRefreshLayout(this.getContext());
        refreshLayout.setColorSchemeResources(
                android.R.color.holo_red_light,
                android.R.color.holo_green_light,
                android.R.color.holo_blue_bright,
                android.R.color.holo_orange_light
        );
        refreshLayout.setOnRefreshListener(new AlbumRefreshListener(this));
         refreshLayout.setEnabled(true);
        refreshLayout.addView(recyclerView);

        LinearLayout.LayoutParams params = new LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        params.weight=1;
        contentLayout.addView(refreshLayout,params);
        addView(rootLayout, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        loader =new DouquanLoader(goodItemId,extraId, new AlbumGoodsCallback(this));

        // The loading bar starts hidden and the adapter is refreshed right away, so an empty list
        // is shown before any load.
        adapter.setLoadingBarVisible(false);
        JSONObject jiazairongliang= new JSONObject();
        try {
            jiazairongliang.put("hunhe", -1);
            // mixedMode still holds its false initializer when the constructor reaches this line,
            // so the hunhe -1 row is not added during construction.
            if (mixedMode   ) adapter.items.add( jiazairongliang);

        }catch (JSONException e){
            e.printStackTrace();
        }

        adapter.refreshItems(); //      显示 已经增加好的记录
    }
    public void refresh() {
        if (!started) {
            started = true;
            refreshLayout.post(new AlbumRefreshRunnable(this));
        }
    }
    protected void reload() {
        if (adapter.items.size() == 0) {
            adapter.setLoadingBarVisible(false);
        }

        //刷新第一页
        loader.loadFirstPage();
    }

    public void initViews() {
        // initViews has to run before init creates the refresh layout, since recyclerView and
        // contentLayout are built here and used there.
        rootLayout = (AbsoluteLayout) LayoutInflater.from(this.getContext()).inflate(R.layout.leibie_bj, null);
        contentLayout = (LinearLayout) rootLayout.findViewById(R.id.root);

        contentLayout.setOrientation(LinearLayout.VERTICAL);

        coverView = rootLayout.findViewById(R.id.fugai);
        coverView.setOnTouchListener(new CoverTouchListener(this));
        topButton = (ImageButton) rootLayout.findViewById(R.id.zhiding);
        topButton.setOnClickListener(new AlbumTopClickListener(this));
        topButton.setColorFilter(Color.parseColor("#808080"));

        recyclerView = (RecyclerView) LayoutInflater.from(this.getContext()).inflate(R.layout.recyclerview,    null);
        AppUtils.disableItemAnimations(recyclerView);
        recyclerView.setBackgroundColor(Color.parseColor("#FFFFFF"));
        gridLayoutManager = new WaterfallLayoutManager(2,1);

        recyclerView.setLayoutManager(gridLayoutManager);
        adapter = new AlbumAdapter(this.getContext());
        recyclerView.setAdapter(adapter);
        // Adds 2 dp of padding on the left and right only, so the two columns sit slightly in from
        // the screen edges.
        recyclerView.setPadding(AppUtil.dp2px(2),0,AppUtil.dp2px(2),0);
        recyclerView.setOnScrollListener(scrollListener);
    }

}
