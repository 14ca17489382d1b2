/*
 * Home goods feed built on Okjingdongrongqi: a ChildRecyclerView on a six-span grid inside a
 * VpSwipeRefreshLayout that starts disabled, plus a back-to-top button and a hidden pintuan image.
 * Goods come from a DtkGoodsLoader created with an empty key, and its results go to
 * HomeGoodsCallback. The first refresh posts the initial load, and later calls scroll back to the
 * top once goods exist. reload requests page one, and getCurrentChildRecyclerView hands the list
 * to the parent container.
 */
package com.lormemex.banner.keshi;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.widget.AbsoluteLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.df.hzn.R;
import com.lormemex.jingdong.huadong.ChildRecyclerView;
import com.lormemex.jingdong.huadong.Okjingdongrongqi;
import com.lormemex.zsq.keshi.model.BannerColorItem;
import com.lormemex.zsq.net.goods.DtkGoodsLoader;
import com.lormemex.product.shipei.HomeFeedAdapter;
import com.lormemex.product.shipei.SpanGridLayoutManager;
import com.lormemex.zsq.update.AppUtils;

import java.util.List;

public class ok主页  extends Okjingdongrongqi {

	ChildRecyclerView childRecyclerView;
	SpanGridLayoutManager gridLayoutManager;
	HomeFeedAdapter adapter;
	boolean started = false;
	boolean swipeEnabled = true;
	Handler handler = new HomeHandler(this);
	boolean loaded = false;
	boolean scrolling = false;
	RecyclerView.OnScrollListener scrollListener = new HomeFeedScrollListener(this);
	/**
	 * Runs after super(context) returns, so getContext() is valid when leibie_bj is inflated
	 * without a parent.
	 */
	AbsoluteLayout rootLayout = (AbsoluteLayout)LayoutInflater.from(this.getContext()).inflate(R.layout.leibie_bj, null);
	public VpSwipeRefreshLayout refreshLayout;
	ImageButton topButton ;
	ImageView pintuanView;
	DtkGoodsLoader goodsLoader;

	/**
	 * Callbacks for pager offset progress, page selection, loaded BannerColorItem lists and
	 * loading state. onOffset has the same argument shape that ScalePageTransformer reports.
	 */
	public interface HomeCallback {
		void onOffset(float v, boolean isPercent, int pageItem, int offsetPixels);

		void onPageSelected(int position);

		void onItemsLoaded(List<BannerColorItem> items);

		void onLoadingChanged(boolean isLoading);
	}

	public ok主页(Context context, HomeCallback callback) {
		super(context);

		initRecyclerView();
		refreshLayout = new VpSwipeRefreshLayout(this.getContext());
		refreshLayout.setColorSchemeResources(
				android.R.color.holo_red_light,
				android.R.color.holo_green_light,
				android.R.color.holo_blue_bright,
				android.R.color.holo_orange_light
		);
		refreshLayout.setOnRefreshListener(new HomeFeedRefreshListener(this));
		// Unlike the other feed pages, which enable pull-to-refresh at construction, this one
		// starts with the gesture off.
		refreshLayout.setEnabled(false);
		refreshLayout.addView(childRecyclerView);
		((LinearLayout)rootLayout.findViewById(R.id.root)).addView(refreshLayout, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		addView(rootLayout, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		topButton = (ImageButton) rootLayout.findViewById(R.id.zhiding);
		topButton.setOnClickListener(new HomeTopClickListener(this));
		pintuanView = (ImageView) rootLayout.findViewById(R.id.pintuan);
		pintuanView.setVisibility(GONE);
		pintuanView.setOnClickListener(new HomePintuanClickListener(this));

		topButton.setColorFilter(Color.parseColor("#808080"));
		goodsLoader = new DtkGoodsLoader("",new HomeGoodsCallback(this));

	}
	@Override
	public void refresh(){
		if (!started) {
			started = true;
			refreshLayout.post(new HomeFeedRefreshRunnable(this));
		} else if (adapter.secondaryItems.size() > 0) {
			childRecyclerView.scrollToPosition(0);
		}

	}
	@Override
	public void reload() {
		// With no goods yet, the adapter's loading bar is hidden before page one is requested.
		if (adapter.secondaryItems.size() == 0) {
			adapter.setLoadingBarVisible(false);
		}
		goodsLoader.loadFirstPage(); // 刷新第一页
	}

	public void initRecyclerView() {
		childRecyclerView = new ChildRecyclerView(getContext());
		AppUtils.disableItemAnimations(childRecyclerView);
		childRecyclerView.setBackgroundColor( Color.parseColor("#F6F6F6"));
		gridLayoutManager = new SpanGridLayoutManager(getContext(), 6);
		childRecyclerView.setLayoutManager(gridLayoutManager);
		gridLayoutManager.setSpanSizeLookup(new HomeSpanSizeLookup(this));
		childRecyclerView.addItemDecoration(new HomeItemDecoration(this));
		adapter = new HomeFeedAdapter(getContext());
		childRecyclerView.setAdapter(adapter);

		// This replaces any previous single scroll listener on childRecyclerView with
		// scrollListener.
		childRecyclerView.setOnScrollListener(scrollListener);
	}

	@Override
	public ChildRecyclerView getCurrentChildRecyclerView() {
		return childRecyclerView;
	}

}
