/*
 * A LinearLayout that inflates the category layout into itself and wires MenuClickListener and
 * SimpleCategoryPageListener to the views it finds. setupTabs builds a SlidingTabLayout bound to
 * the pager; setChildren only swaps in new pages. currentChild, childList and selectedIndex are
 * shared state that its page and tab listeners write and getCurrentChildRecyclerView reads. Both
 * setup methods require a non-empty list, and set容器高度 resizes the pager on every call.
 */
package com.lormemex.jingdong.huadong;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.LinearLayout;

import com.common.util.AppUtil;

import com.df.hzn.R;
import com.lormemex.zsq.tab.SlidingTabLayout;

import java.util.ArrayList;
import java.util.List;

public class SimpleCategoryViewHolder2 extends LinearLayout {
    public SimpleCategoryViewHolder2(Context context) {
        super(context);
        // Inflating with this view as the root attaches the layout's views to it, so the
        // findViewById calls below search its own children.
        LayoutInflater.from(context).inflate(R.layout.layout_item_category, this);

        tabBackground = (LinearLayout) findViewById(R.id.shouye_bj1_tab_bj);
        tabContainer = (LinearLayout) findViewById(R.id.shouye_bj1_tab);
        viewPager = (ViewPager) findViewById(R.id.viewPager);
        menuButton = findViewById(R.id.shouye_bj1_caidan);
        menuFg = findViewById(R.id.shouye_bj1_caidan_fg);
        menuFgBg = findViewById(R.id.shouye_bj1_caidan_fg_bj);
        // menuButton is assigned just above, and MenuClickListener reads it when a click fires.
        menuButton.setOnClickListener(new MenuClickListener(this));
        initPageListener();
    }

    void initPageListener() {
        viewPager.addOnPageChangeListener(new SimpleCategoryPageListener(this));
    }


    public void setupTabs(List<Okjingdongrongqi2> childList, final String[] childs) {
        // Each call inflates a fresh strip and adds it to tabContainer.
        tabLayout = (SlidingTabLayout) LinearLayout.inflate(getContext(), R.layout.layout_tab_bj, null);
        tabLayout.setOnTabSelectListener(new SimpleCategoryTabListener(this));

        //设置 标签 平分还是 自适应
        tabLayout.setTabSpaceEqual(true);
        //标签指示器的颜色
        tabLayout.setIndicatorColor(ContextCompat.getColor(tabLayout.getContext(), R.color.app_queren));
        //选中字体的颜色
        tabLayout.setTextSelectColor(ContextCompat.getColor(tabLayout.getContext(), R.color.app_queren));
        //未选中字体颜色
        tabLayout.setTextUnselectColor(Color.BLACK);
        tabLayout.setTabPadding(10);
        tabLayout.setIndicatorGravity(Gravity.BOTTOM);


        this.childList = childList;
        // get(0) requires a non-empty list. The first child stays current until a listener changes
        // it.
        currentChild = childList.get(0);
        viewPager.setAdapter(new SimpleCategoryPagerAdapter(this.childList));
        viewPager.setCurrentItem(0);

        tabLayout.setIndicatorGravity(Gravity.BOTTOM);

        // childs supplies the tab titles. SimpleCategoryTabListener indexes childList by tab
        // position, so titles and children are expected to line up by index.
        tabLayout.setViewPager(viewPager, childs);

        tabContainer.addView(tabLayout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        tabContainer.setPadding(0, AppUtil.dpToPx(2), 0, 0);
        // Both menu views are set to GONE, so once tabs are built a tap can no longer reach
        // MenuClickListener; menuFgBg is left as it is.
        menuFg.setVisibility(View.GONE);
        menuButton.setVisibility(View.GONE);
    }

    SlidingTabLayout tabLayout;
    Okjingdongrongqi2 currentChild;

    public Okjingdongrongqi2 getCurrentChildRecyclerView() {
        return currentChild;
    }

    public View menuButton;
    public View menuFg;
    public View menuFgBg;
    List<Okjingdongrongqi2> childList = new ArrayList<>();
    List<String> titles = new ArrayList<>();
    private String[] titles2 = new String[]{"关注", "推荐", "视频", "直播", "图片", "段子", "精华", "热门"};
    int selectedIndex = 0;

    public void set容器高度(int v) {
        // Unlike CategoryViewHolder.setPagerHeight, this has no unchanged-height check, so every
        // call updates the layout. If the pager's params are not LinearLayout params, the cast
        // throws and the exception is printed.
        try {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) viewPager.getLayoutParams();
            layoutParams.height = v;
            ViewParent parent = viewPager.getParent();
            if (parent != null) {
                ((ViewGroup) parent).updateViewLayout(viewPager, layoutParams);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    //建设 P 列表 数据
    public void setChildren(List<Okjingdongrongqi2> list) {
        // Replaces the pages without rebuilding any tab strip, restarts at page 0 with the first
        // child current, and leaves selectedIndex unchanged. An empty list makes get(0) throw.
        this.childList = list;
        currentChild = childList.get(0);
        viewPager.setAdapter(new SimpleCategoryPagerAdapter(this.childList));
        viewPager.setCurrentItem(0);
        // Hides the tab background view whenever pages are set through this method.
        tabBackground.setVisibility(View.GONE);

    }


    private LinearLayout tabContainer;
    private LinearLayout tabBackground;
    private ViewPager viewPager;


}
