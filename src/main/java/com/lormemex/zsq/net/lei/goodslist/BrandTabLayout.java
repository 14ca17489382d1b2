/*
 * Builds a screen of product tabs. On construction it inflates a header, shows a loading dialog
 * and asks an ActivityListLoader for categories, handing this layout to a BrandCatesListener. The
 * tabs appear only when reloadTabs is called. That call creates one ProductListPage per entry of
 * tab_biaoti, wraps each in a LinearLayout, and serves the wrappers to a JazzyViewPager through
 * the inner Pa adapter. A SlidingTabLayout, coloured from ThemeHelper and linked to that pager, is
 * added to the header. tab_biaoti and tab_id are read by the same index, so they must stay the
 * same length.
 */
package com.lormemex.zsq.net.lei.goodslist;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.common.util.AppUtil;
import com.df.hzn.R;
import com.lormemex.detail.LoadingDialog;
import com.lormemex.detail.StatusBarHelper;
import com.lormemex.zsq.duihua.PopupDialog;
import com.lormemex.zsq.net.goods.ThemeHelper;
import com.lormemex.zsq.tab.SlidingTabLayout;
import com.lormemex.zsq.update.AppUtils;
import com.ok.xsfanyexiaoguo.JazzyViewPager;
import com.ok.xsfanyexiaoguo.OutlineContainer;

import java.util.ArrayList;
import java.util.List;

public class BrandTabLayout extends LinearLayout {

    Activity activity;

    PopupDialog helper;

    LinearLayout wo_zhuye;
    LinearLayout shouye_bj1_tab_bj;
    LinearLayout shouye_bj1_tab;
    ImageView shouye_bj1_caidan;


    public View bj_dingtu;


    public BrandTabLayout(Context context) {
        super(context);
        // The cast requires an Activity context, or it throws ClassCastException; the status-bar
        // helper, the loading dialog and every page built later use it.
        activity=(Activity) context;

        initView();
    }

    public void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.jingdong_th, this);

        StatusBarHelper.applyImmersive(activity,findViewById(R.id.chenjin));
        TextView biaotiss = (TextView) findViewById(R.id.biaotiss);

           bj_dingtu = findViewById(R.id.bj_dingtu);

        AppUtils.reserveText(biaotiss,"BigYoungBoldGB.TTF");
        biaotiss.setText("品牌特卖");
        // A fixed 132 by 30 dp box, converted to pixels for the current screen density.
        biaotiss.setLayoutParams(new LinearLayout.LayoutParams(AppUtil.dip2px(132), AppUtil.dip2px(30)));

        findViewById(R.id.houtui).setVisibility(INVISIBLE);
        findViewById(R.id.gengduo).setVisibility(INVISIBLE);


        // Only the category request starts here; no tabs or pages exist until reloadTabs runs.
        ActivityListLoader loader = new ActivityListLoader("", new BrandCatesListener(this));
        loadingDialog =new LoadingDialog(activity);
        loadingDialog.setPrompt((CharSequence) "");
        loadingDialog.show();
        loader.requestActivityCates();

    }

    /**
     * Public entry that builds the pager and the tab strip. initTabs never removes earlier views,
     * so calling it again appends a second strip and pager beside the first.
     */
    public void reloadTabs() {

        initTabs();
    }



    private void initTabs() {

        tabLayout1 = (LinearLayout) findViewById(R.id.tab);
        rootlay = (LinearLayout) findViewById(R.id.root);
        wo_zhuye = (LinearLayout) findViewById(R.id.wo_zhuye);
        shouye_bj1_tab_bj = (LinearLayout) findViewById(R.id.shouye_bj1_tab_bj);
        tabLayout1 = (LinearLayout) findViewById(R.id.shouye_bj1_tab);
        shouye_bj1_caidan = (ImageView) findViewById(R.id.shouye_bj1_caidan);

        wo_zhuye.setVisibility(VISIBLE);
        shouye_bj1_caidan.setColorFilter(Color.WHITE);

        shouye_bj1_caidan.setOnClickListener(new MenuButtonListener(this));




        viewPager=new JazzyViewPager(activity);

        pageViews1 = new ArrayList<View>();
        pageViews = new ArrayList<ProductListPage>();

        // tab_id[i] is read for each title, so a tab_id shorter than tab_biaoti throws
        // ArrayIndexOutOfBoundsException.
        for (int i=0;i<tab_biaoti.length;i++) {
            LinearLayout pageView2 = new LinearLayout(activity);
            ProductListPage productPage = new ProductListPage(activity,tab_id[i]);

            pageView2.addView(productPage, -1, -1);
            pageViews.add(productPage);


            // pageViews1 holds the wrappers that the adapter adds to the pager; pageViews keeps
            // the pages themselves, and only the first of them is loaded below.
            pageViews1.add(pageView2);

        }




        // Only the first tab's page starts loading now; this throws IndexOutOfBoundsException if
        // tab_biaoti is empty.
        pageViews.get(0).firstLoad();

        pa = new Pa();
        viewPager.setAdapter(pa);

        tabLayout = (SlidingTabLayout)inflate(activity, R.layout.layout_tab_bj, null);

        tabLayout.setOnTabSelectListener(new TabSelectListener(this));


        tabLayout.setIndicatorColor(ThemeHelper.getPrimaryColor());
        tabLayout.setTextSelectColor(ThemeHelper.getPrimaryColor());
        tabLayout.setTextUnselectColor(ThemeHelper.getSecondaryColor());


        Typeface font1 = AppUtils.getTypeface("BigYoungBoldGB.TTF");
        tabLayout.setTypeface(font1);
        tabLayout.setTextsize(14f);
        tabLayout.setTextSelectsize(18);
        tabLayout.setIndicatorWidth(-2f);
        tabLayout.setTabPadding(10f);
        // 80 is the value of Gravity.BOTTOM.
        tabLayout.setIndicatorGravity(80);

        tabLayout.a(viewPager, tab_biaoti);

        // -1 is MATCH_PARENT for both width and height, here and in the pager's addView below.
        tabLayout1.addView(tabLayout, -1, -1);
        tabLayout1.setPadding(0,0,0,AppUtil.dip2px(5));
        rootlay.addView(viewPager, -1, -1);

    }


    LoadingDialog loadingDialog;


    SlidingTabLayout tabLayout;
    LinearLayout tabLayout1;
    LinearLayout rootlay;

    public JazzyViewPager viewPager;
    Pa pa;
    ArrayList<View> pageViews1 = new ArrayList<View>();
    int from;
    List<ProductListPage> pageViews;




    String searchKeyword="";
    boolean zidong=true;
    String[] tab_biaoti = new String[] {"精选","美妆"};
    String[] tab_id = new String[] {"","3"};


    /**
     * Serves the prebuilt wrapper views by position. getCount follows pageViews1, which initTabs
     * fills before the adapter is set.
     */
    private class Pa extends PagerAdapter {

        @Override
        public Object instantiateItem(ViewGroup arg0, int arg1) {
            View v = pageViews1.get(arg1);
            arg0.addView(v, -1, -1);
            viewPager.a(v, arg1);
            return v;
        }

        @Override
        public void destroyItem(ViewGroup arg0, int arg1,
                                Object arg2) {

            arg0.removeView(viewPager.a(arg1));
        }

        @Override
        public boolean isViewFromObject(View arg0, final Object arg1) {
            // When the pager view is an OutlineContainer, the page object is compared with its
            // first child rather than with the container itself.
            if (arg0 instanceof OutlineContainer) {
                return ((OutlineContainer) arg0).getChildAt(0) == arg1;
            } else {
                return arg0 == arg1;
            }

        }

        @Override
        public int getCount() {

            return pageViews1.size();
        }

    }

}
