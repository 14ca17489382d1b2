/*
 * Builds a tabbed pager of goods pages, one per time slot. init adds an empty tab row and pager
 * area and asks a DongDongGoodsLoader for data, passing a ListLayoutCallback bound to this view.
 * setItems turns a JSON array of slots into pre-built pages, tab titles and a SlidingTabLayout
 * bound to a JazzyViewPager. Neither constructor calls init, so nothing is built until
 * ensureLoaded or reload, and after release the next such call builds again.
 */
package com.lormemex.banner.keshi;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.view.PagerAdapter;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.common.util.AppUtil;
import com.df.hzn.R;
import com.lormemex.zsq.net.lei.goodslist.DongDongGoodsLoader;
import com.lormemex.zsq.net.lei.goodslist.ProductSpanPage;
import com.lormemex.zsq.tab.SlidingTabLayout;
import com.lormemex.zsqdlb.util.TimeUtil;
import com.ok.xsfanyexiaoguo.JazzyViewPager;
import com.ok.xsfanyexiaoguo.OutlineContainer;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FlashSaleTabView extends LinearLayout
{
	SlidingTabLayout aerfa;

	Context context;
	public JazzyViewPager viewPager;

	boolean busy = false;

	String[] titles = new String[0];
	List<ProductSpanPage> itemViews;
	ArrayList<View> pageViews = new ArrayList<View>();
	ViewPagerAdapter adapter;

	DongDongGoodsLoader shuju;
	PageCallback listener;

	int itemWidth;
	int itemHeight;

	boolean initialized = false;

	LinearLayout topContainer;
	LinearLayout tabContainer;
	LinearLayout pagerContainer;

	int intervalMs = 5000;

	int currentIndex = 0;

	long dayDuration = 60*60*24;
	long cacheDuration = 60*60*24;

	// Seconds elapsed since midnight (UTC+8)
	public long get取当前时间(){
		long time = TimeUtil.now();
		time = time - 1262275200000l;
		time = time % 86400000L;
		return time/1000;
	}

	public static interface PageCallback {


	}

	public FlashSaleTabView(Context context, PageCallback listener) {
	super(context);
		this.listener = listener;
	}

	public FlashSaleTabView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void init(final Context context){
		this.setOrientation(LinearLayout.VERTICAL);
		this.context = context;

		tabContainer = new LinearLayout(context);
		pagerContainer = new LinearLayout(context);
		// The tab row takes wrap-content height (-2) and the pager area fills the rest (-1).
		addView(tabContainer, -1, -2);
		addView(pagerContainer, -1, -1);

		shuju = new DongDongGoodsLoader("", new ListLayoutCallback(this));
		shuju.requestModelDetail();
	}



	protected void setItems(final JSONArray timeList){

		viewPager = new JazzyViewPager(getContext());

		pageViews = new ArrayList<View>();
		titles = new String[timeList.length()];
		itemViews = new ArrayList<ProductSpanPage>();

		List<String> tabTitleList = new ArrayList<String>();
		int selectedIndex = 0;

		// Each slot becomes one ProductSpanPage built from its "ddqGoodsList" array, plus an HTML
		// title made of its "timeDesc" and a status line. A slot whose JSON fails is skipped
		// entirely, so titles and pages stay in step and indices count only the slots that parsed.
		for(int i=0; i<timeList.length(); i++){
			try {
				JSONObject timelad = timeList.getJSONObject(i);

				LinearLayout container = new LinearLayout(getContext());

				ProductSpanPage itemView = new ProductSpanPage(getContext(), timelad.getJSONArray("ddqGoodsList"), itemWidth, itemHeight);
				// A missing status reads as -1. Status 0 marks the slot to open on, recorded as
				// itemViews.size(), which is this page's index before it is added. If several
				// slots have status 0 the last one wins, and if none does, page 0 is used; for
				// statuses [-1, 0, 1] the pager opens on page 1.
				int status = timelad.optInt("status", -1);
				if(status == -1){
					tabTitleList.add(timeList.getJSONObject(i).optString("timeDesc")+"<br /><small>已开抢</small>");
				}else if(status == 0){
					selectedIndex = itemViews.size();

					tabTitleList.add(timeList.getJSONObject(i).optString("timeDesc")+"<br /><small>正在疯抢</small>");
				}else{
					tabTitleList.add(timeList.getJSONObject(i).optString("timeDesc")+"<br /><small>即将开始</small>");
				}

				container.addView(itemView, -1, -1);
				itemViews.add(itemView);
				pageViews.add(container);

			} catch (JSONException e1) {
				e1.printStackTrace();
			}
		}
		titles = new String[tabTitleList.size()];
		for(int i=0; i<tabTitleList.size(); i++){
			titles[i] = tabTitleList.get(i);
		}

		// When no slot parsed, the method returns before creating the adapter or the tab row, so
		// nothing is shown.
		if(titles.length != itemViews.size() || itemViews.size() <= 0){
			return;
		}

		adapter = new ViewPagerAdapter();
		viewPager.setAdapter(adapter);

		aerfa = (SlidingTabLayout) View.inflate(getContext(), R.layout.layout_tab_bj, null);
		aerfa.setOnTabSelectListener(new TabSelectHandler(this));

		aerfa.setIndicatorColor(Color.parseColor("#FF4E6B"));
		aerfa.setTextSelectColor(Color.WHITE);
		aerfa.setTextUnselectColor(Color.parseColor("#666666"));
		aerfa.setIndicatorStyle(2);

		aerfa.setTextsize(13f);
		aerfa.setTextSelectsize(13);

		aerfa.setIndicatorWidth(-2f);
		aerfa.setTabWidth(80f);
		aerfa.setTabPadding(5f);
		aerfa.setIndicatorGravity(Gravity.BOTTOM);
		// The titles carry <br /> and <small> tags, so HTML rendering is turned on for the tab
		// text.
		aerfa.setTexthtml(true);

		aerfa.setViewPager(viewPager, titles);

		tabContainer.addView(aerfa, -1, -1);
		tabContainer.setPadding(0,0,0, AppUtil.dp2px(5));

		pagerContainer.addView(viewPager, -1, -1);

		// Only the selected page gets firstLoad here.
		aerfa.setCurrentTab(selectedIndex);

		itemViews.get(selectedIndex).firstLoad();
	}


	private class ViewPagerAdapter extends PagerAdapter {
		@Override
		public Object instantiateItem(ViewGroup view, int position) {
			// Pages are built once in setItems and reused. This only attaches the existing view
			// and registers it with the JazzyViewPager, which destroyItem later uses to find the
			// view again.
			View v = pageViews.get(position);
			view.addView(v, -1, -1);
			viewPager.setObjectForPosition(v, position);
			return v;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView(viewPager.findViewFromObject(position));
		}

		@Override
		public int getCount() {
			return pageViews.size();
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			// An OutlineContainer wraps the page, so the match is made on its first child rather
			// than on the wrapper.
			if (view instanceof OutlineContainer) {
				return ((OutlineContainer) view).getChildAt(0) == object;
			} else {
				return view == object;
			}
		}
	}


	public void ensureLoaded(){
		if(!initialized){
			init(this.getContext());
			initialized = true;
		}
	}


	public void reload(){
		if(!initialized){
			init(this.getContext());
			initialized = true;
		}else{
			// Once built, only fresh data is requested and the views are left in place.
			shuju.requestModelDetail();
		}
	}

	/** Takes the built content off the view; the next ensure/reload call builds it again. */
	public void release(){
		removeAllViews();
		initialized = false;
	}
}
