package com.lormemex.detail;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.PagerAdapter;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.df.hzn.R;
import com.lormemex.zsq.net.goods.ThemeHelper;
import com.lormemex.zsq.net.lei.goodslist.ProductGridLoader;
import com.lormemex.zsq.net.lei.goodslist.ProductGridPage;
import com.lormemex.zsq.tab.SlidingTabLayout;
import com.lormemex.zsq.update.AppUtils;
import com.ok.xsfanyexiaoguo.JazzyViewPager;
import com.ok.xsfanyexiaoguo.OutlineContainer;

import java.util.ArrayList;
import java.util.List;

/**
 * Tabs are not built in onCreate. initTabs runs only through reload().
 */
public class Activityddq extends okActivity {


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void finish() {
        super.finish();
    }

    boolean autoLoad = true;
    // Whether pull-to-refresh works on the page a tab change shows.
    boolean refreshEnabled = true;
    LoadingDialog loadingDialog;
    int pageIndex;
    String searchText = "";
    /**
     * titles, tabIds and tabCodes are index-aligned, with 12 entries each. A new tab needs an
     * entry in all three.
     */
    String[] titles = new String[]{"全部", "女装", "男装", "内衣配饰", "母婴玩具", "美妆个护", "食品保健", "居家生活", "鞋品箱包", "运动户外", "文体车品", "数码家电"};
    String[] tabIds = new String[]{"", "1",  "2",  "3",  "4",  "5",  "6",  "7",  "8",  "9",  "10", "11"};
    String[] tabCodes = new String[]{"", "1",  "2",  "3",  "4",  "5",  "6",  "7",  "8",  "9",  "10", "11"};
    public JazzyViewPager viewPager;
    SlidingTabLayout tabLayout;
    ArrayList<View> pageViews = new ArrayList<>();
    int selectedPosition = 0;
    LinearLayout tabContainer;
    LinearLayout contentContainer;
    List<ProductGridPage> tabViews;
    ProductTabPagerAdapter pagerAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.jingdong_th);
        StatusBarHelper.setImmersive(this, new View[]{findViewById(R.id.chenjin)});
        TextView textView = findViewById(R.id.biaotiss);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
        AppUtils.reserveText(textView,"BigYoungBoldGB.TTF");
        textView.setText(getString(R.string.app_ddq_name));
        ImageView houtui = findViewById(R.id.houtui);
        houtui.setColorFilter(ContextCompat.getColor(this, R.color.fenggezhuse2));
        houtui.setOnClickListener(new DdqBackListener(this));
        findViewById(R.id.gengduo).setVisibility(View.INVISIBLE);
        //初始化频道数据并初始化Tab
        ProductGridLoader loader = new ProductGridLoader("", new DdqLoadCallback(this));
        loadingDialog = new LoadingDialog(this);
        loadingDialog.setPrompt("");
        loadingDialog.showLoading();
        //加载分类
        loader.load();
    }

    public void reload() {
        initTabs();
    }

    private void initTabs() {
        // Find the parent layout to add the tabs to
        tabContainer = findViewById(R.id.tab);
        contentContainer = findViewById(R.id.root);

        // A new pager and new page lists are created on every call.
        viewPager = new JazzyViewPager(this);
        // Initialize page views and tab views
        pageViews = new ArrayList<>();
        tabViews = new ArrayList<>();

        // Loop through each title and tab ID to create a view for each tab
        for (int i = 0; i < titles.length; i++) {
            LinearLayout containerLayout = new LinearLayout(this);
            // Create a new ProductGridPage for the current tab
            ProductGridPage gridPageContent = new ProductGridPage(this, tabIds[i], tabCodes[i].equals("即将开抢"));
            // Add the ProductGridPage to the container layout and tab views list
            containerLayout.addView(gridPageContent, -1, -1);
            tabViews.add(gridPageContent);
            // Add the container layout to the page views list
            pageViews.add(containerLayout);
        }

        // Initialize the ViewPager and its adapter
        pagerAdapter = new ProductTabPagerAdapter();
        // The adapter is set on the pager before the pager is handed to the tab layout below.
        viewPager.setAdapter(pagerAdapter);

        // Inflated with no parent. It is attached to tabContainer further down.
        tabLayout = (SlidingTabLayout) SlidingTabLayout.inflate(this, R.layout.layout_tab_bj, null);

        // Set the OnTabSelectListener for the tab layout to update the selected position
        tabLayout.setOnTabSelectListener(new TabSelectionListener(this));
        // Color 0 is fully transparent, so the indicator is not visible here.
        tabLayout.setIndicatorColor(0);
        tabLayout.setTextSelectColor(ThemeHelper.getPrimaryColor());
        tabLayout.setTextUnselectColor(ThemeHelper.getSecondaryColor());
        Typeface typeface = AppUtils.getTypeface("BigYoungBoldGB.TTF");
        tabLayout.setTypeface(typeface);
        // 设置文字大小
        tabLayout.setTextsize(13f);
        tabLayout.setTextSelectsize(15);
        // 设置指示器宽度
        tabLayout.setIndicatorWidth(-2);
        // 设置tab padding
        tabLayout.setTabPadding(10f);
        // 设置指示器位置
        tabLayout.setIndicatorGravity(Gravity.BOTTOM);
        tabLayout.setTexthtml(true);
        tabLayout.a(viewPager, titles);
        // Add the SlidingTabLayout to the tab container
        tabContainer.addView(tabLayout, -1, -1);
        tabContainer.setPadding(0, 0, 0, 0);
        // Add the ViewPager to the content container
        contentContainer.addView(viewPager, -1, -1);

        // Set the selected tab position
        tabLayout.setCurrentTab(selectedPosition);
        // Load the data for the initially selected tab
        tabViews.get(selectedPosition).loadData();
    }

    // Define a custom PagerAdapter for the ViewPager
    private class ProductTabPagerAdapter extends PagerAdapter {
        public Object instantiateItem(ViewGroup container, int position) {
            // Get the view for the current position
            View page = pageViews.get(position);
            // Add the page to the container
            container.addView(page, -1, -1);
            // Set the view for the current position in the transition effect class
            viewPager.a(page, position);
            return page;
        }

        /**
         * The view to remove is looked up by position through the pager, not taken from the object
         * argument.
         */
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Remove the page from the container
            container.removeView(viewPager.a(position));
        }

        /**
         * Always equals titles.length, which is 12.
         */
        public int getCount() {
            return pageViews.size();
        }

        /**
         * The page added to the container may be wrapped in an OutlineContainer, so the wrapper's
         * first child is compared instead.
         */
        public boolean isViewFromObject(View view, Object object) {
            // If the view is an OutlineContainer, check if its child view is the same as the object
            if (view instanceof OutlineContainer) {
                return ((OutlineContainer) view).getChildAt(0) == object;
            }
            // Otherwise, check if the view is the same as the object
            else {
                return view == object;
            }
        }
    }

}
