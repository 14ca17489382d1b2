/*
 * Shows a ranked-products pager with an image title, one ProductRankPage per category name, and a
 * SlidingTabLayout above the pages. onCreate shows a LoadingDialog and sends a ProductRankLoader
 * request whose result goes to SsfqbDataCallback. It never calls init, so setupTabs runs only when
 * init is called later. setupTabs fills pageViews and items in the same order, loads the first
 * page, attaches FlashSalePagerAdapter and binds the tab strip to the pager with categoryNames as
 * labels; tab selections go to SsfqbTabListener.
 */
package com.lormemex.detail;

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
import com.lormemex.zsq.net.lei.goodslist.ProductRankLoader;
import com.lormemex.zsq.net.lei.goodslist.ProductRankPage;
import com.lormemex.zsq.tab.SlidingTabLayout;
import com.lormemex.zsq.update.AppUtils;
import com.ok.xsfanyexiaoguo.JazzyViewPager;
import com.ok.xsfanyexiaoguo.OutlineContainer;

import java.util.ArrayList;
import java.util.List;

public class Activityssfqb extends okActivity {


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

		biaoti_myType.setText("");
		// Empty text and a 136 by 30 dp size let the background image act as the title.
		biaoti_myType.setLayoutParams(new LinearLayout.LayoutParams(AppUtil.dipToPx(136),AppUtil.dipToPx(30)));

		biaoti_myType.setBackgroundResource(R.mipmap.img_title_snap_up);
		ImageView houtui_myType = (ImageView)findViewById(R.id.houtui);
		houtui_myType.setColorFilter(ContextCompat.getColor(this, R.color.fenggezhuse2));
		houtui_myType.setOnClickListener(new FlashSaleFinishListener(this));
		findViewById(R.id.gengduo).setVisibility(View.INVISIBLE);

		ProductRankLoader loader = new ProductRankLoader(false, "", new SsfqbDataCallback(this));
		// The dialog is shown before request is called, so it is already up while the request is
		// pending; onCreate itself never dismisses it.
		loadingDialog = new LoadingDialog(this);
		loadingDialog.setPrompt("");
		loadingDialog.show();
		loader.request();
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
		items = new ArrayList<ProductRankPage>();

		// categoryIds is indexed with the same i, so it must have at least as many entries as
		// categoryNames; both hold twelve.
		for (int i = 0; i < categoryNames.length; i++) 
		{
			LinearLayout itemLin = new LinearLayout(this);


			ProductRankPage itemView = new ProductRankPage(this, categoryIds[i], false);
			itemLin.addView(itemView, -1, -1);
			items.add(itemView);
			pageViews.add(itemLin);

		}

		// Always loads index 0, and no tab is set here, so the pager's default first page is the
		// loaded one; currentIndex plays no part.
		items.get(0).load();

		pagerAdapter = new FlashSalePagerAdapter();
		viewPager.setAdapter(pagerAdapter);

		tabLayout = (SlidingTabLayout) LinearLayout.inflate(this, R.layout.layout_tab_bj, null);
		tabLayout.setOnTabSelectListener(new SsfqbTabListener(this));
		// Unlike Activitymrbj, the indicator uses the selected text colour, and selected text
		// grows from 14 to 18.
		tabLayout.setIndicatorColor(ThemeHelper.getSelectedColor());
		tabLayout.setTextSelectColor(ThemeHelper.getSelectedColor());
		tabLayout.setTextUnselectColor(ThemeHelper.getUnselectedColor());
		Typeface typeface = AppUtils.getTypeface("BigYoungBoldGB.TTF");
		tabLayout.setTypeface(typeface);
		tabLayout.setTextsize(14);
		tabLayout.setTextSelectsize(18);
		tabLayout.setIndicatorWidth(-2);
		tabLayout.setTabPadding(10);
		tabLayout.setIndicatorGravity(Gravity.BOTTOM);
		tabLayout.a(viewPager, categoryNames);

		tabContainer.addView(tabLayout, -1, -1); 

		tabContainer.setPadding(0, 0, 0, AppUtil.dipToPx(5));


		rootLayout.addView(viewPager, -1, -1);

	}

	private class FlashSalePagerAdapter extends PagerAdapter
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
			// Removes the view that viewPager.a returns for the position, which relies on
			// instantiateItem having registered it there.
			container.removeView(viewPager.a(position));
		}

		@Override
		public int getCount()
		{
			// Zero until setupTabs replaces pageViews, then twelve, one per category.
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
	FlashSalePagerAdapter pagerAdapter;
	LinearLayout tabContainer; 
	LinearLayout rootLayout;
	List<ProductRankPage> items;
	public JazzyViewPager viewPager;
	SlidingTabLayout tabLayout;
	boolean firstLoad = true;
	int currentIndex = 0;
	// Whether pull-to-refresh works on the page a tab change shows.
	boolean refreshEnabled = true;
	String selectedTitle = "";
	/**
	 * These are the tab labels; their count fixes the number of pages built in setupTabs.
	 */
	String[] categoryNames = {"全部", "女装", "男装", "内衣配饰", "母婴玩具", "美妆个护", "食品保健", "居家生活", "鞋品箱包", "运动户外", "文体车品", "数码家电"};

	String[] categoryIds = {"", "1", "2", "3", "4", "5", "6", "7", "8", "9", "10", "11"};

	int tabCount;
	ArrayList<View> pageViews = new ArrayList<View>(); 

}
