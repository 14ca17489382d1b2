/*
 * Shows goods categories as swipeable pages under a sliding tab bar. onCreate shows a loading
 * dialog and starts JdCategoryLoader. Its callback calls initViews, using the loaded tab names and
 * ids when it gets any, or the built-in defaults otherwise. initViews builds one page per tab,
 * each holding an ok京东类别 for that tab's id. It loads the first page at once and loads each other
 * page the first time its tab is selected. TabPagerAdapter serves these prebuilt pages from the
 * pages list.
 */
package com.lormemex.zsq.Jingdong;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.common.util.AppUtil;
import com.df.hzn.R;
import com.lormemex.detail.LoadingDialog;
import com.lormemex.detail.StatusBarHelper;
import com.lormemex.detail.okActivity;
import com.lormemex.zsq.duihua.PopupDialog;
import com.lormemex.zsq.net.goods.JdCategoryLoader;
import com.lormemex.zsq.net.goods.ThemeHelper;
import com.lormemex.zsq.update.AppUtils;
import com.lormemex.zsq.tab.widget.TabSelectListener;
import com.lormemex.zsq.tab.SlidingTabLayout;
import com.ok.xsfanyexiaoguo.JazzyViewPager;
import com.ok.xsfanyexiaoguo.OutlineContainer;

import java.util.ArrayList;
import java.util.List;

public class Jingdongyh extends okActivity{

    @Override
    protected void onDestroy() {
        // The dialog is dismissed here so its window does not outlive the activity, for example
        // when the screen closes before categories arrive.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        super.onDestroy();
    }
    @Override
    public void finish() {
        super.finish();
    }
    ImageView menuButton;
    LinearLayout homeLayout, rootLayout, tabBgLayout, tabContainer;
    SlidingTabLayout tabLayout;
    public JazzyViewPager viewPager;
    PopupDialog popupDialog;
    RelativeLayout root2Layout;
    int selectedIndex;
    boolean firstLaunch = true;
    JdCategoryLoader categoryLoader;
    TabPagerAdapter pagerAdapter;

    /**
     * hosts.get(i) holds the content for tabIds[i] and lives inside pages.get(i).
     */
    List<ok京东类别> hosts;
    LoadingDialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.jingdong_th);

        StatusBarHelper.apply(this, new View[]{findViewById(R.id.chenjin)});
        AppUtils.reserveText((TextView)findViewById(R.id.biaotiss), "BigYoungBoldGB.TTF");
        ((TextView)findViewById(R.id.biaotiss)).setTextSize(TypedValue.COMPLEX_UNIT_DIP, 26.0F);
        ImageView back = (ImageView) findViewById(R.id.houtui);
        back.setColorFilter(ThemeHelper.getUnsetColor());
        back.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view)
            {
                finish();
            }
        });
        ImageView searchBtn = (ImageView) findViewById(R.id.gengduo);
        searchBtn.setColorFilter(ThemeHelper.getUnsetColor());

        searchBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        this.loadingDialog = new LoadingDialog(this);
        this.loadingDialog.show();
        this.categoryLoader = new JdCategoryLoader(new JdCategoryLoader.Callback()
        {
            public void onCategoryLoaded(boolean success)
            {
                // The callback can arrive after the activity is destroyed; returning early avoids
                // touching its views.
                if (isDestroyed()) {
                    return;
                }
                loadingDialog.dismiss();
                // The size check matters: with zero tabs, initViews would fail at hosts.get(0).
                if ((success)&&(Jingdongyh.this.categoryLoader.tabNames.size() > 0))
                {
                    // Names and ids are paired by index; initViews reads tabIds[i] for each title,
                    // so the id list must be at least as long as the name list.
                    tabTitles = ((String[])Jingdongyh.this.categoryLoader.tabNames.toArray(new String[0]));
                    tabIds = ((String[])Jingdongyh.this.categoryLoader.tabIds.toArray(new String[0]));
                    // Keeps the saved index inside the new tab range; for example, an index of 5
                    // with 3 loaded tabs becomes 2.
                    selectedIndex = Math.min(selectedIndex, tabTitles.length - 1);
                    Jingdongyh.this.initViews();
                    return;
                }
                // On failure or an empty result, the default titles and ids declared below are
                // used.
                initViews();
            }
        });
    }

    String label = "";
    /**
     * These defaults pair with tabIds by position; the first title's id is the empty string.
     */
    String[] tabTitles = new String[] { "全部", "女装", "男装", "内衣配饰", "母婴玩具", "美妆个护", "食品保健", "居家生活", "鞋品箱包", "运动户外", "文体车品", "数码家电" };
    String[] tabIds = new String[] { "", "1", "2", "3", "4", "5", "6", "7", "8", "9", "10", "11" };

    final void initViews()
    {
        this.tabContainer = (LinearLayout)findViewById(R.id.tab);
        rootLayout = (LinearLayout)findViewById(R.id.root);
        homeLayout = (LinearLayout)findViewById(R.id.wo_zhuye);
        tabBgLayout = (LinearLayout)findViewById(R.id.shouye_bj1_tab_bj);
        tabContainer = (LinearLayout)findViewById(R.id.shouye_bj1_tab);
        menuButton = (ImageView)findViewById(R.id.shouye_bj1_caidan);


        this.homeLayout.setVisibility(View.VISIBLE);
        this.menuButton.setColorFilter(Color.WHITE);
        this.menuButton.setOnClickListener(new View.OnClickListener()
        {
            public void onClick(View view)
            {
                // The popup is built on the first tap and reused afterwards; choosing its single
                // item only makes homeLayout visible.
                if (Jingdongyh.this.popupDialog == null)
                {
                    Jingdongyh.this.popupDialog = new PopupDialog(Jingdongyh.this, Jingdongyh.this.menuButton)
                    {
                        public void onItemSelected(String item)
                        {
                            Jingdongyh.this.homeLayout.setVisibility(View.VISIBLE);
                        }
                    };
                    ArrayList items = new ArrayList();
                    items.add("首页");
                    Jingdongyh.this.popupDialog.setItems(items);
                }
                Jingdongyh.this.popupDialog.show(Jingdongyh.this.menuButton);
            }
        });
        this.viewPager = new JazzyViewPager(this);
        // pages and hosts are rebuilt together so their indices stay aligned with tabTitles.
        this.pages = new ArrayList();
        this.hosts = new ArrayList();
        for (int i = 0; i < this.tabTitles.length; i++)
        {
            LinearLayout pageLayout = new LinearLayout(this);
            ok京东类别 tabContent = new ok京东类别(this, this.tabIds[i]);
            pageLayout.addView(tabContent, -1, -1);
            this.hosts.add(tabContent);
            this.pages.add(pageLayout);
        }
        // Only the first page loads right away; the others wait until their tab is selected.
        this.hosts.get(0).load();
        this.pagerAdapter = new TabPagerAdapter();
        this.viewPager.setAdapter(this.pagerAdapter);
        this.tabLayout = ((SlidingTabLayout)SlidingTabLayout.inflate(this, R.layout.layout_tab_bj, null));
        this.tabLayout.setOnTabSelectListener(new TabSelectListener()
        {
            public void onTabReselected(int position) {}

            public void onTabSelected(int position)
            {
                ok京东类别 tabContent = hosts.get(position);
                // The init flag keeps a page from loading again when its tab is selected a second
                // time.
                if (!tabContent.init) {
                    tabContent.load();
                }
            }
        });
        this.tabLayout.setIndicatorColor(ThemeHelper.getPrimaryColor());
        this.tabLayout.setTextSelectColor(ThemeHelper.getPrimaryColor());
        this.tabLayout.setTextUnselectColor(ThemeHelper.getSecondaryColor());
        Typeface typeface = AppUtils.getTypeface("BigYoungBoldGB.TTF");
        this.tabLayout.setTypeface(typeface);
        this.tabLayout.setTextsize(14.0F);
        this.tabLayout.setTextSelectsize(18);
        this.tabLayout.setIndicatorWidth(-2.0F);
        // Sets the padding on both sides of each tab label.
        this.tabLayout.setTabPadding(10.0F);// 标签文字两边的Padding
        this.tabLayout.setIndicatorGravity(Gravity.BOTTOM);
        this.tabLayout.a(this.viewPager, this.tabTitles);
        this.tabContainer.addView(this.tabLayout, -1, -1);
        this.tabContainer.setPadding(0, 0, 0, AppUtil.dp2px(5));
        this.rootLayout.addView(this.viewPager, -1, -1);
        LayoutInflater.from(this).inflate(R.layout.jingdong_fanli_anniu, null).setOnClickListener(new View.OnClickListener()
        {
            public void onClick(View view)
            {
            }
        });

        this.root2Layout = ((RelativeLayout)findViewById(R.id.root2));
        new RelativeLayout.LayoutParams(-1, AppUtil.dp2px(50)).addRule(12);
    }
    private class TabPagerAdapter
            extends PagerAdapter
    {
        private TabPagerAdapter() {}

        /**
         * Returns the page view itself as the key, which isViewFromObject then compares against.
         */
        @Override
        public Object instantiateItem(ViewGroup container, int position)
        {
            View page = (View)Jingdongyh.this.pages.get(position);
            container.addView(page, -1, -1);
            Jingdongyh.this.viewPager.a(page, position);
            return page;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object)
        {
            // Removal goes through the view the pager returns for this position, not through the
            // object argument.
            container.removeView(Jingdongyh.this.viewPager.a(position));
        }

        @Override
        public int getCount()
        {
            return Jingdongyh.this.pages.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object)
        {
            // When the pager gives an OutlineContainer, its first child is the page to match
            // against the key from instantiateItem.
            if ((view instanceof OutlineContainer)) {
                return ((OutlineContainer)view).getChildAt(0) == object;
            }
            return view == object;
        }
    }
    /**
     * Filled in initViews with one LinearLayout per tab; getCount reports its size.
     */
    ArrayList<View> pages = new ArrayList();

}
