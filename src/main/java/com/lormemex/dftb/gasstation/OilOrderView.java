/*
 * Tabbed order screen: three tabs, each backed by its own OilOrderListView inside a LinearLayout
 * page. The pages are shown in a JazzyViewPager linked to a SlidingTabLayout. initView builds all
 * pages up front and keeps them in pageViews, and the pager adapter only attaches and detaches
 * these same views instead of creating new ones. Only the first tab's list is loaded at
 * construction, and tab selection goes to OrderTabSelectListener.
 */
package com.lormemex.dftb.gasstation;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.common.util.AppUtil;
import com.df.hzn.R;
import com.lormemex.zsq.tab.SlidingTabLayout;
import com.lormemex.zsq.update.AppUtils;
import com.ok.xsfanyexiaoguo.JazzyViewPager;
import com.ok.xsfanyexiaoguo.OutlineContainer;

import java.util.ArrayList;
import java.util.List;

public class OilOrderView extends LinearLayout   {
    SlidingTabLayout tabLayout;
    public JazzyViewPager viewPager;
    LinearLayout viewContainer;
    List<OilOrderListView> orderLists;
    OrderPagerAdapter pagerAdapter;
    LinearLayout tabContainer;
    String[] tabTitles = new String[]{"全部", "已支付", "退款"};
    /**
     * tabTitles and statusCodes are parallel by index; statusCodes must be at least as long as
     * tabTitles, since the loop indexes it up to tabTitles.length.
     */
    String[] statusCodes = new String[]{"100", "1", "5"};
    ArrayList<View> pageViews =  new ArrayList<View>();

    public OilOrderView(Context context) {
        super(context);
        initView();
    }

    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.jiayou_view4, this);
        tabContainer = (LinearLayout)findViewById(R.id.tab);
        viewContainer = (LinearLayout)findViewById(R.id.root);
        viewPager = new JazzyViewPager(getContext());

        this.pageViews = new ArrayList<View>();
        this.orderLists = new ArrayList<OilOrderListView>();

        // Index i pairs title i with status code i: tab 1 gets a list for status "1" and tab 2 one
        // for "5".
        for(int i = 0; i<tabTitles.length; i= i +1) {
            LinearLayout tabPage = new LinearLayout(getContext());
            OilOrderListView tabContent = new OilOrderListView(getContext(), statusCodes[i]);
            tabPage.addView(tabContent, -1, -1);
            this.orderLists.add(tabContent);
            this.pageViews.add(tabPage);
        }

        // Only the first list starts loading here; the others stay empty until something calls
        // their lazyLoad.
        this.orderLists.get(0).lazyLoad();
        pagerAdapter = new OrderPagerAdapter();
        viewPager.setAdapter(this.pagerAdapter);
        tabLayout = (SlidingTabLayout) LinearLayout.inflate(getContext(), R.layout.layout_tab_bj, null);
        tabLayout.setOnTabSelectListener(new OrderTabSelectListener(this));
        tabLayout.setTabSpaceEqual(true);
        tabLayout.setIndicatorColor(ContextCompat.getColor(tabLayout.getContext(), R.color.app_queren));
        tabLayout.setTextSelectColor(ContextCompat.getColor(tabLayout.getContext(), R.color.app_queren));
        tabLayout.setTextUnselectColor(-16777216);
        Typeface _FontBaseBold = AppUtils.getTypeface("BigYoungBoldGB.TTF");
        tabLayout.setTypeface(_FontBaseBold);
        tabLayout.setTextsize(14.0f);
        tabLayout.setTextSelectsize(18);
        tabLayout.setIndicatorWidth(-2.0f);
        tabLayout.setTabPadding(10.0f);
        tabLayout.setIndicatorGravity(80);
        tabLayout.a(viewPager, tabTitles);
        tabContainer.addView(tabLayout, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);

        tabContainer.setPadding(0, 0, 0, AppUtil.dp2px(5));
        viewContainer.addView(viewPager, -1, -1);


    }

    private class OrderPagerAdapter extends PagerAdapter {

         @Override
         public Object instantiateItem(ViewGroup container, int position) {
            // Returns the prebuilt page for this position, so position must be below
            // pageViews.size().
            View pageView = OilOrderView.this.pageViews.get(position);
            container.addView(pageView, -1, -1);
            OilOrderView.this.viewPager.a(pageView, position);
            return pageView;
        }
         @Override
         public void destroyItem(ViewGroup container, int position, Object object) {
            // The page stays in pageViews after removal, so instantiateItem can add the same view
            // back later.
            container.removeView(viewPager.a(position));
        }
         @Override
         public int getCount() {
            return OilOrderView.this.pageViews.size();
        }
         @Override
         public boolean isViewFromObject(View view, Object object) {
            // A page wrapped in an OutlineContainer matches when its first child is the object;
            // any other view matches only by identity.
            boolean z = true;
            if (view instanceof OutlineContainer) {
                if (((OutlineContainer)view).getChildAt(0) != object) {
                    z = false;
                }
            } else if (view != object) {
                z = false;
            }
            return z;
        }
    }
}
