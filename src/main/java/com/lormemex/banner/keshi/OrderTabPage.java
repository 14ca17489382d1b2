/*
 * Builds the top-level tabbed page: a JazzyViewPager of CategoryTabPage pages under a themed
 * SlidingTabLayout, all set up from the constructor. The tab list comes from
 * GoodListLoader.loadCategories, parsed as JSON with the array read from data, and each entry is
 * passed whole to its CategoryTabPage. Only the first page is activated, and the other pages build
 * their views when activated. fixTabs and tabsFixed control whether ThemeHelper styles the tab
 * container.
 */
package com.lormemex.banner.keshi;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v4.view.PagerAdapter;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.df.hzn.R;
import com.lormemex.jingdong.huadong.Okjingdongrongqi2;
import com.lormemex.zsq.net.goods.GoodListLoader;
import com.lormemex.zsq.net.goods.ThemeHelper;
import com.lormemex.zsq.tab.SlidingTabLayout;
import com.lormemex.zsq.update.AppUtils;
import com.ok.xsfanyexiaoguo.JazzyViewPager;
import com.ok.xsfanyexiaoguo.OutlineContainer;
import com.base.util.DensityUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OrderTabPage extends LinearLayout {
    Context context;
    SlidingTabLayout tabLayout;
    public JazzyViewPager viewPager;
    LinearLayout tabContainer;
    LinearLayout pageContainer;
    boolean enabled = true;
    GoodListLoader statusRequest;
    String[] titles = {"全部", "进行中", "已停止", "已结算"};
    ArrayList<View> pageViews = new ArrayList<>();
    OrderPagerAdapter pagerAdapter;
    List<Okjingdongrongqi2> pages;
    /**
     * Field initializers run before the constructor body, so this is still false during the
     * constructor's loadNavigation; fixTabs applies the theme for calls made later.
     */
    boolean tabsFixed = false;
    int selectedIndex;

    public OrderTabPage(Context context) {
        super(context);
        this.context = context;
        initView();
    }


    private void initView() {
        inflate(context, R.layout.view_xin_tab_root, this);
        loadNavigation();
    }

    /**
     * A JSONException from the category text or the data array is caught, leaving the page with no
     * pager or tab strip.
     */
    private void loadNavigation() {
        tabContainer = (LinearLayout) findViewById(R.id.tab);
        if (tabsFixed) {
            ThemeHelper.applyTheme(tabContainer);
        }
        pageContainer = (LinearLayout) findViewById(R.id.root);
        statusRequest = new GoodListLoader("", new TabDataCallback(this));
        try {
            buildPages(new JSONObject(statusRequest.loadCategories()).getJSONArray("data"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Each entry gives a tab title and becomes a CategoryTabPage, which reads its own navList for
     * sub-tabs. Entries that throw are skipped in pages and pageViews. Colors come from
     * ThemeHelper, not from fixed values.
     */
    void buildPages(JSONArray array) {
        viewPager = new JazzyViewPager(context);
        pageViews = new ArrayList<View>();
        pages = new ArrayList<Okjingdongrongqi2>();
        titles = new String[array.length()];
        for (int i = 0; i < array.length(); i++) {
            LinearLayout page = new LinearLayout(context);
            try {
                titles[i] = array.getJSONObject(i).optString("title");
                CategoryTabPage tabPage = new CategoryTabPage(context, array.getJSONObject(i));
                page.addView(tabPage, -1, -1);
                pages.add(tabPage);
                pageViews.add(page);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // Builds only the first tab's views; CategoryTabPage inflates nothing until activatePage.
        pages.get(0).activatePage();
        pagerAdapter = new OrderPagerAdapter();
        viewPager.setAdapter(pagerAdapter);
        tabLayout = (SlidingTabLayout) SlidingTabLayout.inflate(context, R.layout.layout_tab_bj, null);
        tabLayout.setOnTabSelectListener(new OrderTabSelectListener(this));
        tabLayout.setIndicatorColor(ThemeHelper.getPrimaryColor());
        tabLayout.setTextSelectColor(ThemeHelper.getPrimaryColor());
        tabLayout.setTextUnselectColor(ThemeHelper.getSecondaryColor());
        Typeface typeface = AppUtils.getTypeface("BigYoungBoldGB.TTF");
        tabLayout.setTypeface(typeface);
        tabLayout.setTextsize(14);
        tabLayout.setTextSelectsize(18);
        tabLayout.setIndicatorWidth(-2);
        tabLayout.setTabPadding(10);
        tabLayout.setIndicatorGravity(Gravity.BOTTOM);
        tabLayout.setViewPager(viewPager, titles);
        tabContainer.addView(tabLayout, -1, -1);
        tabContainer.setPadding(0, 0, 0, DensityUtil.dp2px(5));
        pageContainer.addView(viewPager, -1, -1);
        // Run last because it changes the strip that setViewPager has just filled.
        setTabFullWidth(true);
    }

    /**
     * Treats the tab layout's first child as the strip of tabs, centers it, and sets its width to
     * MATCH_PARENT or WRAP_CONTENT and its height to MATCH_PARENT. If either cast fails, the
     * exception is caught and printed and the layout stays as it was.
     */
    public void setTabFullWidth(boolean fullWidth) {
        try {
            LinearLayout tabStrip = (LinearLayout) tabLayout.getChildAt(0);
            tabStrip.setGravity(Gravity.CENTER);
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) tabStrip.getLayoutParams();
            if (fullWidth) {
                params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            } else {
                params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            }
            params.height = ViewGroup.LayoutParams.MATCH_PARENT;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private class OrderPagerAdapter extends PagerAdapter {

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Hands out the stored wrapper for the position and registers it with the pager, in
            // the same way as CategoryTabPage's adapter.
            View view = pageViews.get(position);
            container.addView(view, -1, -1);
            viewPager.setObjectForPosition(view, position);
            return view;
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
            // A page wrapped in an OutlineContainer is matched through its first child.
            if (view instanceof OutlineContainer) {
                return ((OutlineContainer) view).getChildAt(0) == object;
            } else {
                return view == object;
            }
        }
    }

    public void onShow() {
    }

    public void onHide() {
    }

    /**
     * The null check covers calls made before the tab container has been found.
     */
    public void fixTabs() {
        tabsFixed = true;
        if (tabContainer != null) {
            ThemeHelper.applyTheme(tabContainer);
        }
    }

}
