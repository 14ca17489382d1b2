/*
 * Pull-to-refresh goods grid for one tab, built on the Okjingdongrongqi2 base. The constructor
 * stores the tab name and callback, builds the views, wraps the RecyclerView in a
 * SwipeRefreshLayout and creates a Cat5GoodsLoader for that tab. firstLoad starts the first
 * request, and the Second* listener classes, each given this view, handle refresh, scrolling, span
 * sizes and the back-to-top button.
 */
package com.lormemex.banner.keshi;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.widget.AbsoluteLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import com.df.hzn.R;
import com.lormemex.jingdong.huadong.Okjingdongrongqi2;
import com.lormemex.zsq.net.goods.Cat5GoodsLoader;
import com.lormemex.product.shipei.NewsAdapter;
import com.lormemex.product.shipei.SpanGridLayoutManager;
import com.lormemex.zsq.update.AppUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class GoodsListView extends Okjingdongrongqi2
{
	SpanGridLayoutManager layoutManager;

	RecyclerView recyclerView;
	SwipeRefreshLayout refreshLayout;
	NewsAdapter adapter;

	boolean showAll = false;

	public String tabName;
	boolean loading = false;
	Cat5GoodsLoader loader;
	DiscoverView.GoodsListCallback callback;

	boolean hasMore = false;
	boolean dirty = false;

	ImageButton topButton;

	LinearLayout contentContainer;
	AbsoluteLayout rootView;


	public GoodsListView(final Context context, String tabName, DiscoverView.GoodsListCallback callback){
		super(context);

		this.tabName = tabName;
		this.callback = callback;

		setUp();
	}

	private void setUp(){
		// initViews must run first, because it creates recyclerView, contentContainer and
		// rootView, which the following lines use.
		initViews();
		refreshLayout = new SwipeRefreshLayout(this.getContext());
		refreshLayout.setColorSchemeResources(android.R.color.holo_red_light, android.R.color.holo_green_light, android.R.color.holo_blue_bright, android.R.color.holo_orange_light);
		refreshLayout.setOnRefreshListener(new SecondRefreshTriggerListener(this));
		refreshLayout.addView(recyclerView);
		contentContainer.addView(refreshLayout, -1, -1);

		addView(rootView, -1, -1);

		loader = new Cat5GoodsLoader(this.tabName, new SecondListDataCallback(this));


		adapter.setLoadMoreVisible(false);


		// The marker row with "hunhe" set to -1 goes into the adapter only when showAll is true.
		// refreshAll then redraws whatever items the adapter holds.
		JSONObject allItem = new JSONObject();
		try {
			allItem.put("hunhe", -1);
			if(showAll){
				adapter.items.add(allItem);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

		adapter.refreshAll();
	}

	@Override
	public void firstLoad(){
		// The loading flag stops repeated calls from starting a second first load. Posting to
		// refreshLayout runs the spinner and the request on the UI thread once the view is
		// attached.
		if(!loading){
			loading = true;
            refreshLayout.post(new Runnable() {
                @Override
                public void run(){
                    refreshLayout.setRefreshing(true);
                    refreshData();
                }
            });
        }
	}

	public void refreshData(){
		// When the list is empty, the load-more footer stays hidden while the first page is
		// fetched.
		if(adapter.items.size() == 0){
			adapter.setLoadMoreVisible(false);
		}
		loader.loadFirstPage();
	}

	public void initViews(){
		rootView = (AbsoluteLayout)LayoutInflater.from(this.getContext()).inflate(R.layout.leibie_bj, null);
		contentContainer = (LinearLayout) rootView.findViewById(R.id.root);

		recyclerView = new RecyclerView(this.getContext());
		AppUtils.disableItemAnimations(recyclerView);

		topButton = (ImageButton) rootView.findViewById(R.id.zhiding);
		topButton.setOnClickListener(new SecondBackToTopClickListener(this));
		topButton.setColorFilter(Color.parseColor("#808080"));

		recyclerView.setBackgroundColor(Color.parseColor("#FFFFFF"));

		// The grid has six spans, and SecondTopSpanSizeLookup decides how many of them each item
		// takes.
		layoutManager = new SpanGridLayoutManager(this.getContext(), 6);
		recyclerView.setLayoutManager(layoutManager);
		layoutManager.setSpanSizeLookup(new SecondTopSpanSizeLookup(this));

		recyclerView.addItemDecoration(new SecondGridItemDecoration(this));

		adapter = new NewsAdapter(this.getContext());
		recyclerView.setAdapter(adapter);
		recyclerView.setOnScrollListener(scrollListener);
	}

	/**
	 * Field initializers run before the constructor body, so this listener already exists when
	 * initViews attaches it.
	 */
	RecyclerView.OnScrollListener scrollListener = new SecondScrollLoadListener(this);

	@Override
	public RecyclerView getCurrentChildRecyclerView() {
		return recyclerView;
	}

}
