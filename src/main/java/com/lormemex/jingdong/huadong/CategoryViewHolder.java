/*
 * View holder for a category row. The constructor finds the tab containers, ViewPager and menu
 * views, then wires the menu click and the page listener. setupTabs must then be given a non-empty
 * child list: it builds a SlidingTabLayout tied to the pager. currentChild, childList and
 * selectedIndex are shared state that CategoryPageListener and CategoryTabListener write and
 * getCurrentChild reads. setPagerHeight resizes the pager and ignores a repeated height.
 */
package com.lormemex.jingdong.huadong;

import android.graphics.Color;
import android.graphics.Typeface;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.LinearLayout;

import com.common.util.AppUtil;

import com.df.hzn.R;
import com.lormemex.product.shipei.BaseViewHolder;
import com.lormemex.zsq.tab.SlidingTabLayout;
import com.lormemex.zsq.update.AppUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class CategoryViewHolder extends BaseViewHolder {
    public CategoryViewHolder(View rootView) {
        super(rootView);
        // setupTabs inflates the tab layout with this view's context, and both bind methods store
        // the position tag on it.
        this.rootView = rootView;
        tabBackground = (LinearLayout) rootView.findViewById(R.id.shouye_bj1_tab_bj);
        tabContainer = (LinearLayout) rootView.findViewById(R.id.shouye_bj1_tab);
        viewPager = (ViewPager) rootView.findViewById(R.id.viewPager);
        menuButton = rootView.findViewById(R.id.shouye_bj1_caidan);
        menuFg = rootView.findViewById(R.id.shouye_bj1_caidan_fg);
        menuFgBg = rootView.findViewById(R.id.shouye_bj1_caidan_fg_bj);
        menuButton.setOnClickListener(new CategoryMenuClickListener(this));
        // This must follow the viewPager lookup, because the listener is added to that pager.
        initPageListener();
    }

    void initPageListener() {
        viewPager.addOnPageChangeListener(new CategoryPageListener(this));
    }

    public void setupTabs(List<Okjingdongrongqi> childList, final String[] childs) {
        // Each call inflates a new strip and adds it to tabContainer.
        tabLayout = (SlidingTabLayout) LinearLayout.inflate(rootView.getContext(), R.layout.layout_tab_bj, null);
        tabLayout.setOnTabSelectListener(new CategoryTabListener(this));

        //标签指示器的颜色
        tabLayout.setIndicatorColor(Color.parseColor("#F42F19"));
        //选中字体的颜色
        tabLayout.setTextSelectColor(Color.parseColor("#F42F19"));
        //未选中字体颜色
        tabLayout.setTextUnselectColor(Color.BLACK);
        Typeface BigYoung = AppUtils.getTypeface("BigYoungBoldGB.TTF");
        tabLayout.setTypeface(BigYoung);
        // Unselected titles use size 14 and the selected title size 18, so the chosen tab's text
        // grows when it is selected.
        tabLayout.setTextsize(14);
        tabLayout.setTextSelectsize(18);
        tabLayout.setTabPadding(12);
        tabLayout.setIndicatorWidth(LinearLayout.LayoutParams.WRAP_CONTENT);


        this.childList = childList;
        // childList.get(0) throws on an empty list, so callers must pass at least one child. The
        // first child stays current until a page or tab listener changes it.
        currentChild = childList.get(0);
        viewPager.setAdapter(new CategoryPagerAdapter(this.childList));
        viewPager.setCurrentItem(0);

        tabLayout.setIndicatorGravity(Gravity.BOTTOM);

        // childs supplies the tab titles. The tab listener indexes childList by tab position, so
        // titles and children are expected to line up by index.
        tabLayout.setViewPager(viewPager, childs);

        tabContainer.addView(tabLayout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        // Padding is 10 dp on the left, 5 dp at the top and bottom, and none on the right.
        tabContainer.setPadding(AppUtil.dpToPx(10), AppUtil.dpToPx(5), 0, AppUtil.dpToPx(5));
    }


    public View rootView;
    public SlidingTabLayout tabLayout;
    Okjingdongrongqi currentChild;

    @Override
    public void bind(final JSONObject p, int position) {
        // Both bind variants ignore their data and only tag the row view with its position.
        rootView.setTag(position);
    }

    @Override
    public void bind(Map<String, String> data, int position) {
        rootView.setTag(position);
    }

    public Okjingdongrongqi getCurrentChild() {
        return currentChild;
    }

    public View menuButton;
    public View menuFg;
    public View menuFgBg;
    List<Okjingdongrongqi> childList = new ArrayList<>();
    List<String> titles = new ArrayList<>();
    private String[] titles2 = new String[]{"关注", "推荐", "视频", "直播", "图片", "段子", "精华", "热门"};
    int selectedIndex = 0;
    /**
     * This is the last height that setPagerHeight applied. It starts at 0, so a first request for
     * 0 is skipped.
     */
    int lastHeight;

    public void setPagerHeight(int height) {
        // An unchanged height returns early without a layout update. For example, calls with 1200
        // and then 1200 again update the layout only once.
        if (lastHeight == height) {
            return;
        }
        try {
            // The cast assumes the pager's layout params are LinearLayout params. If they are not,
            // the exception is printed and lastHeight is not changed, so the next call with that
            // height tries again.
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) viewPager.getLayoutParams();
            layoutParams.height = height;
            ViewParent parent = viewPager.getParent();
            if (parent != null) {
                ((ViewGroup) parent).updateViewLayout(viewPager, layoutParams);
            }
            lastHeight = height;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private LinearLayout tabContainer;
    private LinearLayout tabBackground;
    public ViewPager viewPager;
}
