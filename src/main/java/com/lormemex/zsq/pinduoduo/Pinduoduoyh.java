/*
 * Opens the PDD channel screen: onCreate sets up the title bar, shows a loading dialog and asks
 * GoodsListLoader for the categories through CategoryCallback. initTabs then turns the parallel
 * arrays titles and categoryIds into one GoodsListView per category. Each page sits in its own
 * LinearLayout, and PagesAdapter hands these prebuilt views to a JazzyViewPager. A
 * SlidingTabLayout bound to that pager shows one tab per title, and TabSelectHandler reacts to tab
 * changes. Only the first page loads when the tabs are built.
 */
package com.lormemex.zsq.pinduoduo;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.common.util.AppUtil;
import com.df.hzn.R;
import com.lormemex.detail.LoadingDialog;
import com.lormemex.detail.StatusBarHelper;
import com.lormemex.detail.okActivity;
import com.lormemex.zsq.duihua.PopupDialog;
import com.lormemex.zsq.net.goods.ThemeHelper;
import com.lormemex.zsq.tab.SlidingTabLayout;
import com.lormemex.zsq.update.AppUtils;
import com.ok.xsfanyexiaoguo.JazzyViewPager;
import com.ok.xsfanyexiaoguo.OutlineContainer;

import java.util.ArrayList;
import java.util.List;

/**
 * The PDD channel (拼多多): one tab and one goods page (GoodsListView) per PDD category, loaded
 * with the categories; the first tab is the overall list. The menu button beside the tabs drops
 * down every category. When no category comes back the screen closes.
 */
public class Pinduoduoyh extends okActivity {

    /**
     * Parallel to categoryIds: entry i of each describes the same page. Both start empty until the
     * categories arrive.
     */
    String[] titles = new String[0];
    String[] categoryIds = new String[0];
    LoadingDialog loadingDialog;
    PopupDialog popup;
    /** The tab bar; the category list drops down under it. */
    View anchorView;
    SlidingTabLayout tabLayout;
    JazzyViewPager viewPager;
    List<GoodsListView> pages = new ArrayList<GoodsListView>();
    List<View> pageViews = new ArrayList<View>();
    /**
     * Index of the tab whose page is shown; starts on the first page.
     */
    int currentTab = 0;
    /** Whether pull-to-refresh works on the page a tab change shows. */
    boolean refreshEnabled = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.jingdong_th);
        StatusBarHelper.setImmersive(this, findViewById(R.id.chenjin));
        TextView title = (TextView) findViewById(R.id.biaotiss);
        AppUtils.reserveText(title, "BigYoungBoldGB.TTF");
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
        title.setText("拼多多");
        ImageView back = (ImageView) findViewById(R.id.houtui);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // INVISIBLE rather than GONE keeps the button's space in the bar while hiding it.
        findViewById(R.id.gengduo).setVisibility(View.INVISIBLE);
        loadingDialog = new LoadingDialog(this);
        loadingDialog.setPrompt("");
        // The dialog goes up before the category request is sent. The tabs and pages are built
        // only later, in initTabs.
        loadingDialog.show();
        new GoodsListLoader("", new CategoryCallback(this)).loadCategories();
    }

    /** Builds the tabs and pages once the categories are in (CategoryCallback). */
    void initTabs() {
        // An empty first title marks the overall list, so it gets the label 精选 instead of a blank
        // tab.
        if (titles.length > 0 && titles[0].length() == 0) {
            titles[0] = "精选";
        }
        LinearLayout tabContainer = (LinearLayout) findViewById(R.id.shouye_bj1_tab);
        LinearLayout rootLayout = (LinearLayout) findViewById(R.id.root);
        LinearLayout homeLayout = (LinearLayout) findViewById(R.id.wo_zhuye);
        homeLayout.setVisibility(View.VISIBLE);
        anchorView = findViewById(R.id.shouye_bj1_tab_bj);
        ImageView menuButton = (ImageView) findViewById(R.id.shouye_bj1_caidan);
        menuButton.setColorFilter(Color.WHITE);
        menuButton.setOnClickListener(new FilterClickListener(this));

        viewPager = new JazzyViewPager(this);
        // Fresh lists, so a later call to initTabs starts from no pages rather than adding to an
        // earlier set.
        pages = new ArrayList<GoodsListView>();
        pageViews = new ArrayList<View>();
        // categoryIds must have at least as many entries as titles, since it is indexed by the
        // same i.
        for (int i = 0; i < titles.length; i++) {
            LinearLayout pageLayout = new LinearLayout(this);
            String id = categoryIds[i];
            // An id of "12" gives the query "cat_id=12". An empty id gives "", so that page lists
            // goods with no category filter.
            GoodsListView page = new GoodsListView(this, id.length() == 0 ? "" : "cat_id=" + id);
            pageLayout.addView(page, -1, -1);
            pages.add(page);
            pageViews.add(pageLayout);
        }
        // The adapter is set before the strip is bound below, so the strip reads the pager's
        // current item (0) and builds one tab per title.
        viewPager.setAdapter(new PagesAdapter());

        tabLayout = (SlidingTabLayout) SlidingTabLayout.inflate(this, R.layout.layout_tab_bj, null);
        tabLayout.setOnTabSelectListener(new TabSelectHandler(this));
        tabLayout.setIndicatorColor(ThemeHelper.getPrimaryColor());
        tabLayout.setTextSelectColor(ThemeHelper.getPrimaryColor());
        tabLayout.setTextUnselectColor(ThemeHelper.getSecondaryColor());
        Typeface typeface = AppUtils.getTypeface("BigYoungBoldGB.TTF");
        tabLayout.setTypeface(typeface);
        tabLayout.setTextsize(14f);
        tabLayout.setTextSelectsize(18);
        // -2 makes the indicator line as wide as the title text rather than the whole tab.
        tabLayout.setIndicatorWidth(-2f);
        tabLayout.setTabPadding(10f);
        tabLayout.setIndicatorGravity(Gravity.BOTTOM);
        // Same as setViewPager; it registers the strip as the pager's page-change listener.
        tabLayout.a(viewPager, titles);
        tabContainer.addView(tabLayout, -1, -1);
        tabContainer.setPadding(0, 0, 0, AppUtil.dp2px(5));
        rootLayout.addView(viewPager, -1, -1);
        // The first page loads at once; the others when their tab is first picked.
        pages.get(0).ensureLoaded();
    }

    /** Serves the prebuilt pages; each keeps its goods while off screen. */
    private class PagesAdapter extends PagerAdapter {
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View page = pageViews.get(position);
            container.addView(page, -1, -1);
            viewPager.a(page, position);
            return page;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView(viewPager.a(position));
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // When the pager holds the page inside an OutlineContainer, the match is made against
            // that container's first child, the page view returned by instantiateItem.
            if (view instanceof OutlineContainer) {
                return ((OutlineContainer) view).getChildAt(0) == object;
            }
            return view == object;
        }

        @Override
        public int getCount() {
            // One page per title, as built in initTabs.
            return pageViews.size();
        }
    }
}
