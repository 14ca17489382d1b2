/*
 * Builds all three pages up front: a centred TextView button and the list views of two
 * Wodeshouchang.Page objects for the cart and favourite tables. An inline PagerAdapter serves them
 * from a fixed array, SlidingTabLayout labels them with TITLES, and CartTabListener handles tab
 * changes.
 */
package com.lormemex.detail;

import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.df.hzn.R;
import com.lormemex.zsq.data.DatabaseManager;
import com.lormemex.zsq.tab.SlidingTabLayout;

/**
 * Cart (购物车) from the Mine page: the first tab hands over to the Taobao cart, the second lists
 * the goods watched for a price drop and the third the favourites, both kept on the phone and read
 * again whenever their tab is chosen.
 */
public class Gouwuchacj extends okActivity {

    /**
     * The order and count must match the pages array: one title per page, in the same order.
     */
    static final String[] TITLES = { "淘宝购物车", "降价提醒", "我的收藏" };

    int currentTab = 0;
    Wodeshouchang.Page firstTab;
    Wodeshouchang.Page secondTab;
    TextView openCartButton;
    SlidingTabLayout tabLayout;
    ViewPager viewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gouwuchacj);

        findViewById(R.id.houtui).setOnClickListener(new CartFinishListener(this));
        openCartButton = new TextView(this);
        openCartButton.setText("打开淘宝购物车");
        openCartButton.setTextSize(16);
        openCartButton.setGravity(Gravity.CENTER);
        openCartButton.setOnClickListener(new CartShareListener(this));
        firstTab = new Wodeshouchang.Page(this, DatabaseManager.TABLE_CART);
        secondTab = new Wodeshouchang.Page(this, DatabaseManager.TABLE_FAVORITE);
        // Each view is created once and reused, which is why the adapter never builds a new one.
        final View[] pages = { openCartButton, firstTab.listView, secondTab.listView };

        viewPager = (ViewPager) findViewById(R.id.gouwuche_pager);
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return pages.length;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // Each page is its own key, since instantiateItem returns the view itself.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // A View can have only one parent, so this works only because destroyItem detaches
                // the view before the pager asks for it again.
                container.addView(pages[position]);
                return pages[position];
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        tabLayout = (SlidingTabLayout) findViewById(R.id.gouwuche_tab);
        tabLayout.setViewPager(viewPager, TITLES);
        // The listener is set after setViewPager, so the tabs already exist when it is attached.
        tabLayout.setOnTabSelectListener(new CartTabListener(this));
    }
}
