/*
 * Hosts one category's sub-tabs as a JazzyViewPager of product views under a SlidingTabLayout.
 * Nothing is inflated in the constructor: activatePage builds the views the first time it is
 * called. buildPages turns each navList entry into a wrapped CategoryProductView, or into a single
 * page for the category itself when none result. The pager adapter hands out the prebuilt wrapper
 * views by position instead of creating new ones.
 */
package com.lormemex.banner.keshi;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.PagerAdapter;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.df.hzn.R;
import com.lormemex.jingdong.huadong.Okjingdongrongqi2;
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

public class CategoryTabPage extends Okjingdongrongqi2 {
    public JazzyViewPager viewPager;
    LinearLayout tabContainer;
    LinearLayout pageContainer;
    SlidingTabLayout tabLayout;
    boolean enabled = true;
    JSONObject data;
    /**
     * Replaced in buildPages by an array sized to the number of tabs.
     */
    String[] titles = {"全部", "进行中", "已停止", "已结算"};
    ArrayList<View> pageViews = new ArrayList<>();
    CategoryPagerAdapter pagerAdapter;
    /**
     * Kept parallel to pageViews: pages holds each product view and pageViews holds the
     * LinearLayout wrapping it.
     */
    List<Okjingdongrongqi2> pages;
    int selectedIndex;
    Context context;
    boolean initialized = false;

    public CategoryTabPage(Context context, JSONObject cateInfo) {
        super(context);
        this.context = context;
        data = cateInfo;
    }

    private void inflateView() {
        inflate(context, R.layout.view_xin_tab_root, this);
        initViews();
    }

    /**
     * If navList is missing or not an array, the JSONException is caught and buildPages never
     * runs, so no pager or tab strip is added.
     */
    private void initViews() {
        tabContainer = (LinearLayout) findViewById(R.id.tab);
        tabContainer.setBackgroundColor(Color.WHITE);
        pageContainer = (LinearLayout) findViewById(R.id.root);
        try {
            buildPages(data.getJSONArray("navList"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Each navList entry supplies a tab title and an id for a CategoryProductView. An entry that
     * throws is skipped for both pages and pageViews. Only the first page is activated here, and
     * the others are left to their own activation.
     */
    void buildPages(JSONArray tabConfigs) {
        viewPager = new JazzyViewPager(context);
        pageViews = new ArrayList<View>();
        pages = new ArrayList<Okjingdongrongqi2>();
        titles = new String[tabConfigs.length()];
        for (int i = 0; i < tabConfigs.length(); i++) {
            LinearLayout wrapper = new LinearLayout(context);
            try {
                titles[i] = tabConfigs.getJSONObject(i).optString("title");
                CategoryProductView productView = new CategoryProductView(context, tabConfigs.getJSONObject(i).optString("id"), false);
                wrapper.addView(productView, -1, -1);
                pages.add(productView);
                pageViews.add(wrapper);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        // Without sub-tabs the category itself is the only page
        if (pages.size() == 0) {
            titles = new String[1];
            titles[0] = data.optString("title");

            LinearLayout wrapper = new LinearLayout(context);
            CategoryProductView productView = new CategoryProductView(context, data.optString("id"), true);
            wrapper.addView(productView, -1, -1);
            pages.add(productView);
            pageViews.add(wrapper);

            // With a single page there is nothing to switch between, so the tab strip is hidden.
            tabContainer.setVisibility(View.GONE);
        }
        pages.get(0).activatePage();
        pagerAdapter = new CategoryPagerAdapter();
        viewPager.setAdapter(pagerAdapter);
        tabLayout = (SlidingTabLayout) SlidingTabLayout.inflate(context, R.layout.layout_tab_bj, null);
        tabLayout.setOnTabSelectListener(new CategoryTabPageSelectListener(this));
        tabLayout.setIndicatorColor(ContextCompat.getColor(context, R.color.appzhuse));
        tabLayout.setTextSelectColor(ContextCompat.getColor(context, R.color.appzhuse));
        tabLayout.setTextUnselectColor(Color.BLACK);
        Typeface typeface = AppUtils.getTypeface("BigYoungBoldGB.TTF");
        tabLayout.setTypeface(typeface);
        tabLayout.setTextsize(14);
        tabLayout.setTextSelectsize(18);
        tabLayout.setIndicatorWidth(-2);
        tabLayout.setTabPadding(10);
        tabLayout.setIndicatorGravity(Gravity.BOTTOM);
        // Pairs the strip with the pager, using titles by position, so titles must line up with
        // pageViews.
        tabLayout.setViewPager(viewPager, titles);
        tabContainer.addView(tabLayout, -1, -1);
        tabContainer.setPadding(0, 0, 0, DensityUtil.dp2px(5));
        pageContainer.addView(viewPager, -1, -1);
    }

    /**
     * No single child list applies to this container of pages, so null is returned.
     */
    @Override
    public RecyclerView getCurrentChildRecyclerView() {
        return null;
    }

    private class CategoryPagerAdapter extends PagerAdapter {

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Views come from pageViews and are never recreated, and each is registered with the
            // pager under its position.
            View view = pageViews.get(position);
            container.addView(view, -1, -1);
            viewPager.setObjectForPosition(view, position);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the view the pager has on record for this position rather than the object
            // argument.
            container.removeView(viewPager.findViewFromObject(position));
        }

        @Override
        public int getCount() {
            return pageViews.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // When the pager's child is an OutlineContainer, its first child is what
            // instantiateItem returned, so that child is the one compared.
            if (view instanceof OutlineContainer) {
                return ((OutlineContainer) view).getChildAt(0) == object;
            } else {
                return view == object;
            }
        }
    }

    // Builds the views only the first time the page is shown
    @Override
    public void activatePage() {
        if (!initialized) {
            inflateView();
            initialized = true;
        }
    }
}
