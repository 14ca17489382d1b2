/*
 * Shows a category pager. The header gets an image title and a tinted back button, then onCreate
 * shows a LoadingDialog and sends a ProductCategoryLoader request whose result goes to a
 * RoundListCallback. onCreate does not call init itself, so the tabs and pages are built only when
 * init runs. setupTabs builds one ProductCategoryPage per category name, wraps each in a
 * LinearLayout for the pager, binds a SlidingTabLayout to the pager with the same names, and loads
 * the page at currentIndex. categoryNames, categoryIds and categoryStates are read with the same
 * index, so position i means the same category everywhere.
 */
package com.lormemex.detail;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.PagerAdapter;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.common.util.AppUtil;
import com.df.hzn.R;
import com.lormemex.zsq.net.goods.ThemeHelper;
import com.lormemex.zsq.net.lei.goodslist.ProductCategoryLoader;
import com.lormemex.zsq.net.lei.goodslist.ProductCategoryPage;
import com.lormemex.zsq.tab.SlidingTabLayout;
import com.lormemex.zsq.update.AppUtils;
import com.ok.xsfanyexiaoguo.JazzyViewPager;
import com.ok.xsfanyexiaoguo.OutlineContainer;

import java.util.ArrayList;
import java.util.List;

public class Activitymrbj extends okActivity {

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
		StatusBarHelper.applyImmersive(this,new  View[]{ findViewById(R.id.chenjin)});
		TextView biaoti_myType = (TextView) findViewById(R.id.biaotiss);
		biaoti_myType.setText("");
		// The title text is emptied and the view resized to 100 by 26 dp, so the background image
		// serves as the title.
		biaoti_myType.setLayoutParams(new LinearLayout.LayoutParams(AppUtil.dipToPx(100),AppUtil.dipToPx(26)));
		biaoti_myType.setBackgroundResource(R.mipmap.img_title_halfe_fare);
		ImageView houtui_myType = (ImageView)findViewById(R.id.houtui);
		houtui_myType.setColorFilter(ContextCompat.getColor(this, R.color.fenggezhuse2));
		houtui_myType.setOnClickListener(new MrbjFinishListener(this));  
		findViewById(R.id.gengduo).setVisibility(View.INVISIBLE);

		ProductCategoryLoader categoryLoader = new ProductCategoryLoader("", new RoundListCallback(this)); 
		// The dialog is shown before request is called; nothing in onCreate dismisses it.
		loadingDialog = new LoadingDialog(this);
		loadingDialog.setPrompt("");
		loadingDialog.show();
		categoryLoader.request();

	}
	
	public void init()
	{
		setupTabs();
	}
	private void setupTabs()
	{
		tabContainer = (LinearLayout)this.findViewById(R.id.tab);
		rootLayout = (LinearLayout)this.findViewById(R.id.root);

		viewPager = new JazzyViewPager(this); 


		pageViews = new ArrayList<View>();
		tabItems = new ArrayList<ProductCategoryPage>();
		// The loop bound is categoryNames.length, so categoryIds and categoryStates need at least
		// as many entries; all three hold twelve.
		for (int i = 0; i < categoryNames.length; i++) {
			LinearLayout itemLin = new LinearLayout(this);
			ProductCategoryPage itemView = new ProductCategoryPage(this, categoryIds[i], categoryStates[i].equals("即将开始"));
			itemLin.addView(itemView, -1, -1);
			tabItems.add(itemView);
			pageViews.add(itemLin);
		}

		pagerAdapter = new CategoryPagerAdapter();
		viewPager.setAdapter(pagerAdapter);



		tabLayout = (SlidingTabLayout) LinearLayout.inflate(this, R.layout.layout_tab_bj, null);
		tabLayout.setOnTabSelectListener(new TabSelectListener(this));
		// With a transparent indicator, selection is shown only by the text colour and the larger
		// selected text size, 15 against 13.
		tabLayout.setIndicatorColor(Color.TRANSPARENT);
		tabLayout.setTextSelectColor(ThemeHelper.getSelectedColor());
		tabLayout.setTextUnselectColor(ThemeHelper.getUnselectedColor());
		Typeface typeface = AppUtils.getTypeface("BigYoungBoldGB.TTF");
		tabLayout.setTypeface(typeface);
		tabLayout.setTextsize(13);
		tabLayout.setTextSelectsize(15);
		tabLayout.setIndicatorWidth(-2);
		tabLayout.setTabPadding(10);

		tabLayout.setIndicatorGravity(Gravity.BOTTOM);
		tabLayout.setTexthtml(true);
		// Binds the tab strip to the pager using categoryNames as labels, after the pager already
		// has its adapter.
		tabLayout.a(viewPager, categoryNames);

		tabContainer.addView(tabLayout, -1, -1);

		tabContainer.setPadding(0, 0, 0, 0);



		rootLayout.addView(viewPager, -1, -1);
		// currentIndex starts at 0, so the first category tab is selected and its page is the one
		// loaded here.
		tabLayout.setCurrentTab(currentIndex);
		tabItems.get(currentIndex).load();

	}

	private class CategoryPagerAdapter extends PagerAdapter {
		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			View view = pageViews.get(position);
			container.addView(view, -1, -1);
			viewPager.a(view, position);
			return view;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object)
		{
			container.removeView(viewPager.a(position));
		}
		@Override
		public int getCount() {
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

	LoadingDialog loadingDialog;
	CategoryPagerAdapter pagerAdapter;
	LinearLayout tabContainer;
	LinearLayout rootLayout;
	List<ProductCategoryPage> tabItems;
	public JazzyViewPager viewPager;
	SlidingTabLayout tabLayout;
	boolean firstLoad = true;
	// Whether pull-to-refresh works on the page a tab change shows.
	boolean refreshEnabled = true;
	String selectedTitle = "";

	String[] categoryNames = {"全部", "女装", "男装", "内衣配饰", "母婴玩具", "美妆个护", "食品保健", "居家生活", "鞋品箱包", "运动户外", "文体车品", "数码家电"};
	String[] categoryIds = {"", "1", "2", "3", "4", "5", "6", "7", "8", "9", "10", "11"};
	/**
	 * Parallel to categoryNames; each entry is compared with a state string to set the page's
	 * third constructor argument.
	 */
	String[] categoryStates = {"", "1", "2", "3", "4", "5", "6", "7", "8", "9", "10", "11"};

	int tabCount;
	int currentIndex = 0;
	ArrayList<View> pageViews = new ArrayList<View>();

}
