/*
 * Builds one product-category page: inflateLayout loads the leibie_bj layout and creates a 6-span
 * grid RecyclerView with its HomeFeedAdapter, then initViews wraps that list in a
 * SwipeRefreshLayout inside the layout's root container and attaches a ShopGoodsLoader for the
 * category id. refresh() and loadData() start fetching through that loader, and results come back
 * through ShopGoodsCallback. inflateLayout must run before the rest of initViews, because it
 * creates shops and adapter.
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

import com.df.hzn.R;
import com.lormemex.zsq.net.goods.ShopGoodsLoader;
import com.lormemex.product.shipei.HomeFeedAdapter;
import com.lormemex.zsq.pinduoduo.MaskTouchListener;
import com.lormemex.product.shipei.SpanGridLayoutManager;
import com.lormemex.zsq.update.AppUtils;

/**
 * 动态分类一个页面大结构
 */

public class CategoryListView extends LinearLayout {

	public String jingdongCtid = "";
	/**
	 * refresh() posts only while this is false and sets it to true at once, so repeated calls post
	 * a single PostRefreshRunnable until other code clears the flag.
	 */
	boolean zhongzai = false;

	boolean autoLoad = true;
	SwipeRefreshLayout refreshLayout;


	View fuyan;
	ImageButton zhiding;
	//主容器

	RecyclerView shops;
	public HomeFeedAdapter adapter;

	ShopGoodsLoader categoryLoader;

	AbsoluteLayout lin2;

	Handler uiHandler = new ListScrollFlagHandler(this);
	LinearLayout root;

	SpanGridLayoutManager layoutManager;

	public CategoryListView(Context context, String categoryId) {
		super(context);
		this.jingdongCtid = categoryId;
		// The category id is stored first because initViews passes jingdongCtid to the
		// ShopGoodsLoader it creates.
		initViews();

	}


	private void initViews() {
		// Creates shops, adapter and the other views; the lines below would hit null references if
		// this ran later.
		inflateLayout();
		refreshLayout = new SwipeRefreshLayout(getContext());
		refreshLayout.setColorSchemeResources(android.R.color.holo_red_light, android.R.color.holo_green_light,
				android.R.color.holo_blue_bright, android.R.color.holo_orange_light);
		refreshLayout.setOnRefreshListener(new CategoryRefreshListener(this));
		refreshLayout.setEnabled(true);
		refreshLayout.addView(shops);
		// The -1, -1 arguments are MATCH_PARENT for both width and height.
		root.addView(refreshLayout, -1, -1);
		addView(lin2, -1, -1);
		categoryLoader = new ShopGoodsLoader(jingdongCtid, new ShopGoodsCallback(this));

		adapter.setLoadState(false);

		adapter.showLoading();

	}

	public void refresh() {
		if (!zhongzai) {
			zhongzai = true;
			// Posting to refreshLayout defers the work to its message queue instead of running it
			// inside the caller.
			refreshLayout.post(new PostRefreshRunnable(this));
		}

	}


	protected void loadData() {
		// The load state goes back to false only when the adapter holds no secondary items yet; a
		// list with items keeps its state while the first page reloads.
		if (adapter.secondaryItems.size() == 0) adapter.setLoadState(false);
		categoryLoader.loadFirstPage();
	}


	public void inflateLayout() {
		lin2 = (AbsoluteLayout) LayoutInflater.from(getContext()).inflate(R.layout.leibie_bj, null);
		root = (LinearLayout) lin2.findViewById(R.id.root);
		fuyan = (View) lin2.findViewById(R.id.fugai);
		zhiding = (ImageButton) lin2.findViewById(R.id.zhiding);
		zhiding.setOnClickListener(new TopButtonClickListener(this));
		zhiding.setColorFilter(Color.parseColor("#808080"));


		fuyan.setOnTouchListener(new MaskTouchListener(this));

		//主容器的获取
		shops = (RecyclerView)
				LayoutInflater.from(getContext()).inflate(R.layout.recyclerview, null);
		AppUtils.disableItemAnimations(shops);
		// The grid has 6 spans, and SpanSizeCallback decides how many of them each item takes.
		layoutManager = new SpanGridLayoutManager(getContext(), 6);


		shops.setLayoutManager(layoutManager);
		layoutManager.setSpanSizeLookup(new SpanSizeCallback(this));

		shops.addItemDecoration(new ItemSpacingDecoration(this));
		adapter = new HomeFeedAdapter(getContext());

		shops.setAdapter(adapter);

		// scrollListener is declared further down, but Java runs field initializers before the
		// constructor body, so it is already set when this line runs.
		shops.setOnScrollListener(scrollListener);
	}


	boolean kq = false;
	boolean kq2 = false;
	RecyclerView.OnScrollListener scrollListener = new HomeItemScrollListener(this);

}
