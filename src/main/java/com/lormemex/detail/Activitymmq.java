/*
 * Builds a pager screen with one ProductSpanPage per entry of tabTitles, a FlashSaleTab bar above
 * the pager, and the usual title and tinted back button. onCreate sets up the header and calls
 * init, which runs setupTabs. setupTabs fills pageViews and tabFragments in the same order, so
 * index i in both lists and in the pager is the same page. Only the page at the tab bar's selected
 * index is loaded at startup; later selections are handed to TabSelectListener4 and
 * TabPageChangeListener.
 */
package com.lormemex.detail;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.PagerAdapter;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.common.util.AppUtil;
import com.df.hzn.R;
import com.lormemex.banner.keshi.FlashSaleTab;
import com.lormemex.zsq.net.lei.goodslist.ProductSpanPage;
import com.lormemex.zsq.update.AppUtils;
import com.ok.xsfanyexiaoguo.JazzyViewPager;
import com.ok.xsfanyexiaoguo.OutlineContainer;

import java.util.ArrayList;
import java.util.List;

public class Activitymmq extends okActivity {


	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
	@Override
	public void finish() {
		super.finish();
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.jingdong_th);
		StatusBarHelper.applyImmersive(this, new View[]{findViewById(R.id.chenjin)});
		TextView biaoti_myType = (TextView) findViewById(R.id.biaotiss);
		biaoti_myType.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 22);
		AppUtils.reserveText(biaoti_myType, "BigYoungBoldGB.TTF");
		biaoti_myType.setText(getString(R.string.app_ddq_name));
		ImageView houtui_myType = (ImageView)findViewById(R.id.houtui);
		houtui_myType.setColorFilter(ContextCompat.getColor(this, R.color.fenggezhuse2));
		houtui_myType.setOnClickListener(new FinishClickListener(this));  
		findViewById(R.id.gengduo).setVisibility(View.INVISIBLE);
		init();
	}

	public void init()
	{
		setupTabs();
	}
	private void setupTabs()
	{
		tabContainer = (LinearLayout)this.findViewById(R.id.tab);
		// The plain tab container stays hidden; this screen uses the FlashSaleTab added to
		// rootLayout instead.
		tabContainer.setVisibility(View.GONE);
		rootLayout = (LinearLayout)this.findViewById(R.id.root);

		viewPager = new JazzyViewPager(this);

		pageViews = new ArrayList<View>();
		tabFragments = new ArrayList<ProductSpanPage>();
		for (int i = 0; i < tabTitles.length; i++) {
			LinearLayout itemLin = new LinearLayout(this);
			// Each page is wrapped in its own LinearLayout: the wrapper goes to the pager, and the
			// page itself goes to tabFragments for later load calls.
			ProductSpanPage itemView = new ProductSpanPage(this, tabTitles[i], false);
			itemLin.addView(itemView, -1, -1);
			tabFragments.add(itemView);
			pageViews.add(itemLin);
		}

		adapter = new ActivityTabPagerAdapter();
		viewPager.setAdapter(adapter);

		tabBar = new FlashSaleTab(this);

		tabBar.set当前选中(tabBar.selectedIndex);
		tabBar.setOn喵喵抢tab(new TabSelectListener4(this));
		rootLayout.addView(tabBar, -1, AppUtil.dipToPx(60));
		rootLayout.addView(viewPager, -1, -1);
		// The pager and the tab bar both start on tabBar.selectedIndex, and only that page is
		// loaded here.
		viewPager.setCurrentItem(tabBar.selectedIndex);
		tabFragments.get(tabBar.selectedIndex).load();
		// Added after setCurrentItem, so the initial page selection above is not reported to this
		// listener.
		viewPager.addOnPageChangeListener(new TabPageChangeListener(this));
	}
	LinearLayout tabContainer;
	LinearLayout rootLayout;
	List<ProductSpanPage> tabFragments;
	public JazzyViewPager viewPager;
	FlashSaleTab tabBar;
	ActivityTabPagerAdapter adapter;
	boolean firstLoad = true;
	String selectedTitle = "";
	/**
	 * Five entries, so five pages; each string is passed unchanged to its ProductSpanPage.
	 */
	String[] tabTitles = {"6", "7", "8", "9", "10"};

	int currentIndex = 0;
	ArrayList<View> pageViews = new ArrayList<View>();
	private class ActivityTabPagerAdapter extends PagerAdapter
	{
		@Override
		public Object instantiateItem(ViewGroup container, int position)
		{
			View view = pageViews.get(position);
			container.addView(view, -1, -1);
			viewPager.a(view, position);
			return view;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object)
		{
			// Removes the view that viewPager.a returns for the position, not the object argument,
			// so instantiateItem must register each view with viewPager.a first.
			container.removeView(viewPager.a(position));
		}

		@Override
		public int getCount()
		{
			return pageViews.size();
		}

		@Override
		public boolean isViewFromObject(View view, Object object)
		{
			// Pages may be wrapped in an OutlineContainer by the pager
			if (view instanceof OutlineContainer) {
				return ((OutlineContainer) view).getChildAt(0) == object;
			} else {
				return view == object;
			}
		}
	}

	
}
