/*
 * A pull-to-refresh goods feed page: a RecyclerView on a six-span grid inside a
 * VpSwipeRefreshLayout in the inflated leibie_bj layout, plus a back-to-top button, a hidden
 * pintuan view and a hidden horizontal scroller in the adapter's placeholder header. The
 * constructor builds the views and get头部 appends two header rows to adapter.primaryItems. refresh
 * starts the first load once by posting BuyRefreshRunnable, and loadMore asks the BugGoodLoader
 * for page one, whose results go to BuyGoodsCallback. The handler, scroll and click helpers each
 * receive this view and share its flags.
 */
package com.lormemex.banner.keshi;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsoluteLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import com.common.util.AppUtil;
import com.df.hzn.R;
import com.lormemex.detail.LoadingDialog;
import com.lormemex.zsq.net.goods.BugGoodLoader;
import com.lormemex.product.shipei.HomeFeedAdapter;
import com.lormemex.product.shipei.SpanGridLayoutManager;
import com.lormemex.zsq.update.AppUtils;
import com.tellelor.hengxiahuadong.BaiGundong;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ok一分购 extends LinearLayout{

	com.lormemex.banner.keshi.ScrollListener listener;
	RecyclerView recyclerView;
	SpanGridLayoutManager gridLayoutManager;
	HomeFeedAdapter adapter;
	HomeFeedAdapter.ItemActionListener actionListener;
	/**
	 * Icons, labels and type codes are parallel arrays: index i of each forms one category entry
	 * in get头部. The loop runs over labels.length, so the other two arrays must be at least as
	 * long.
	 */
	int[] iconRes ={ R.drawable.icon_pd, R.drawable.icon_qg, R.drawable.icon_ld, R.drawable.icon_mc, R.drawable.icon_fl};
	String[] labels = { "凑单", "抢购单", "漏洞单", "猫超单", "福利"};
	String[] typeCodes = {"1","2","3","4","5"};
	boolean loaded=false;
	boolean started=false;
	HomeFeedAdapter.ItemActionListener defaultActionListener = new BuyItemActionListener(this);
	boolean swipeEnabled = true;
	Handler handler = new BuyHandler(this);
	boolean scrolling = false;
	boolean paused = false;
	RecyclerView.OnScrollListener scrollListener = new BuyScrollListener(this);
	Handler loadHandler = new BuyLoadHandler(this);
	/**
	 * Field initializers run after super(context) returns, so getContext() already works here and
	 * in the inflate below.
	 */
	LoadingDialog loadingDialog = new LoadingDialog(getContext());
	AbsoluteLayout rootLayout = (AbsoluteLayout)LayoutInflater.from(this.getContext()).inflate(R.layout.leibie_bj, null);
	VpSwipeRefreshLayout refreshLayout;
	View pintuanView;
	ImageButton topButton ;
	BugGoodLoader loader;
	BaiGundong scrollView ;

	public void setOn即将跳转(com.lormemex.banner.keshi.ScrollListener listener){
		this.listener = listener;
	}

	public ok一分购(Context context) {
		super(context);

		// initRecyclerView has to run first because the steps below add recyclerView to the
		// refresh layout and add the scroller to adapter's placeholder holder.
		initRecyclerView();
		refreshLayout = new VpSwipeRefreshLayout(this.getContext());
		refreshLayout.setColorSchemeResources(
				android.R.color.holo_red_light,
				android.R.color.holo_green_light,
				android.R.color.holo_blue_bright,
				android.R.color.holo_orange_light
		);
		refreshLayout.setOnRefreshListener(new BuyRefreshListener(this));
		refreshLayout.setEnabled(true) ;
		refreshLayout.addView(recyclerView);

		((LinearLayout)rootLayout.findViewById(R.id.root)).addView(refreshLayout, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		addView(rootLayout, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		pintuanView = rootLayout.findViewById(R.id.pintuan);
		pintuanView.setVisibility(GONE);
		pintuanView.setOnClickListener(new BuyPintuanClickListener(this));
		topButton = (ImageButton) rootLayout.findViewById(R.id.zhiding);
		topButton.setOnClickListener(new BuyTopClickListener(this));
		topButton.setColorFilter(Color.parseColor("#808080"));

		loader =new BugGoodLoader("0",new BuyGoodsCallback(this));

		//向头部增加滚动栏
		scrollView =new BaiGundong(this.getContext());
		// The scroller is placed at 240 dp high but stays GONE, so the header takes no space until
		// something shows it.
		adapter.placeholderHolder.container.addView(scrollView, LayoutParams.MATCH_PARENT,AppUtil.dp2px(240));

		scrollView.setVisibility(GONE);
		get头部();

	}

	public void get头部(){

		JSONObject jsonParam = new JSONObject();
		try {
			jsonParam.put("type", 5);
			JSONArray array = new JSONArray();

			JSONObject glidejson = new JSONObject();
			glidejson.put("img_url","drawable://" + R.drawable.banner);
			glidejson.put("jump_url","null");
			glidejson.put("name", "全部");
			glidejson.put("jump_type", -6);
			glidejson.put("leixing", "0");
			array.put(glidejson);

			jsonParam.put("ads",array);

			adapter.primaryItems.add(jsonParam);


		} catch (JSONException e) {
			e.printStackTrace();
		}

		// Separate try blocks mean a JSONException while building the first row does not stop the
		// second row from being added.
		JSONObject jsonParam2 = new JSONObject();
		try {
			jsonParam2.put("type", 2);
			JSONArray array = new JSONArray();

			for (int i = 0; i < labels.length; i++) {
				JSONObject glidejson = new JSONObject();
				glidejson.put("img_url","drawable://" + iconRes[i]);
				glidejson.put("jump_url","null");
				glidejson.put("name", labels[i]);
				glidejson.put("jump_type", -6);
				glidejson.put("leixing", typeCodes[i]);
				array.put(glidejson);
			}

			jsonParam2.put("ads",array);

			adapter.primaryItems.add(jsonParam2);

		} catch (JSONException e) {
			e.printStackTrace();
		}

	}

/*界面第一次显示时加载*/
    public void refresh() {
    	
    	// The started flag lets only the first call schedule a load, and later calls do nothing.
    	if (!started) {
    		started = true;

			// Posting defers the load until the refresh layout's message queue runs it, after the
			// current layout work.
			refreshLayout.post(new BuyRefreshRunnable(this));
    	}
    }

	protected void loadMore() {
		// With no goods yet, the adapter's loading bar is hidden before the first page is
		// requested.
		if (adapter.secondaryItems.size() == 0) {
			adapter.setLoadingBarVisible(false);
		}
		//刷新第一页
		loader.loadFirstPage();
	}
	

	public void initRecyclerView() {
		recyclerView = new RecyclerView(this.getContext());
		AppUtils.disableItemAnimations(recyclerView);
		recyclerView.setBackgroundColor(Color.WHITE);
		gridLayoutManager = new SpanGridLayoutManager(this.getContext(), 6);
		recyclerView.setLayoutManager(gridLayoutManager);

		gridLayoutManager.setSpanSizeLookup(new BuySpanSizeLookup(this));

		recyclerView.addItemDecoration(new BuyItemDecoration(this));

		adapter = new HomeFeedAdapter(this.getContext());
		adapter.setClickListener(defaultActionListener);
		recyclerView.setAdapter(adapter);

		// setOnScrollListener keeps a single listener, so a later call replaces scrollListener.
		recyclerView.setOnScrollListener(scrollListener);
	}

	/**
	 * Stores the listener in actionListener, while the adapter keeps the defaultActionListener it
	 * was given in initRecyclerView.
	 */
	public  void setOn一份购返回(HomeFeedAdapter.ItemActionListener  actionListener){
		this.actionListener = actionListener;
	}

}
