/*
 * Holds the category tab, building its views only on first use: ensureInit runs initViews and
 * bindServiceButtons once, either from setVisibility(VISIBLE) or from onShown. initViews inflates
 * shouye_bj4, puts one CategoryPagerAdapter page in fragmentPages and gives the list to a
 * SimpleCategoryViewHolder2 placed in shouye_bj1_root. onShown also loads the first page's data
 * once, tracked by tabLoaded. Fields filled by initViews stay null until then, which is why
 * refreshMap checks for null.
 */
package com.lormemex.banner.keshi;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.common.util.AppUtil;
import com.df.hzn.R;
import com.lormemex.detail.StatusBarHelper;
import com.lormemex.jingdong.huadong.Okjingdongrongqi2;
import com.lormemex.jingdong.huadong.SimpleCategoryViewHolder2;

import java.util.ArrayList;
import java.util.List;

/**
 * 分类主容器
 */

public class HomeSecondaryView extends LinearLayout {

    ActivityHandler mHandler;
    int topb = 0;
    int wode_hengxiangjuli = 0;

    int topHeight = 0;

    public boolean showHeader = true;

    //画成一个视图
    View contentView;

    StatusBarHelper tintHelper;

    OkRelativeLayoutztt Okkeshixuanfuok5;

    RelativeLayout headerLayout1;
    View headerIcon10;

    View mainContent;
    LinearLayout mainContent1;

    LinearLayout shouye_bj1_root;

    private static Handler uiHandler = new Handler();
    List<Okjingdongrongqi2> fragmentPages;

    public SimpleCategoryViewHolder2 leftCategoryLayout4;



    CategoryPagerAdapter welcome;

    public HomeSecondaryView(Context context) {
        super(context);
    }

    boolean inited = false;


    @Override
    public void setVisibility(int visibility) {
        // The views are built before the visibility changes, so the view is never shown empty.
        if (visibility == VISIBLE) {
            ensureInit();
        }
        super.setVisibility(visibility);
    }

    public void ensureInit() {
        // inited is set only after both steps finish, so if initViews throws, the next call tries
        // again.
        if (inited) return;
        initViews();
        bindServiceButtons();
        inited = true;
    }

    private void bindServiceButtons() {
        View kefu = contentView.findViewById(R.id.log0_kefu);
        kefu.setOnClickListener(new CategoryServiceClickListener(this));
        View newsBtn = contentView.findViewById(R.id.log0_xiaoxi);
        newsBtn.setOnClickListener(new CategoryNewsClickListener(this));
    }


    public void initCategoryView() {
        leftCategoryLayout4 = new SimpleCategoryViewHolder2(getContext());

        // Requires shouye_bj1_root, which initViews looks up before calling this.
        shouye_bj1_root.addView(leftCategoryLayout4);
    }


    private void initViews() {

        mHandler = new CategoryMessageHandler(this, (Activity) getContext());
        collapseHeight = AppUtil.dp2px(90);
        wode_hengxiangjuli = collapseHeight / 2 * -1;
        topHeight = AppUtil.dp2px(80);

        fragmentPages = new ArrayList<>();

        //获取全局大小
        measureScreen();

        contentView = LayoutInflater.from(getContext()).inflate(R.layout.shouye_bj4, null, false);

        tintHelper = new StatusBarHelper((Activity) getContext());
        Okkeshixuanfuok5 = (OkRelativeLayoutztt) contentView.findViewById(R.id.bj_ditu);

        tintHelper.setTint(Color.parseColor("#00000000"), contentView.findViewById(R.id.chenjin));
        tintHelper.setTint(Color.parseColor("#00000000"), contentView.findViewById(R.id.chenjin2));

        addView(contentView, -1, -1);

        headerLayout1 = (RelativeLayout) contentView.findViewById(R.id.rongqis);
        headerIcon10 = (View) contentView.findViewById(R.id.xioaxishu);
        mainContent = (View) contentView.findViewById(R.id.main_content);

        mainContent1 = (LinearLayout) contentView.findViewById(R.id.main_content_tou);
        shouye_bj1_root = (LinearLayout) contentView.findViewById(R.id.shouye_bj1_root);

        wo_zhuye = (LinearLayout) contentView.findViewById(R.id.wo_zhuye);

        // welcome is its own CategoryPagerAdapter; the page handed to leftCategoryLayout4 is the
        // separate instance created below.
        welcome = new CategoryPagerAdapter(getContext());
        contentView.findViewById(R.id.fragment_home_searchLayout).setOnClickListener(new CategorySearchClickListener(this));

        CategoryPagerAdapter page = new CategoryPagerAdapter(getContext());
        fragmentPages.add(page);

        // Creates leftCategoryLayout4, so it has to run before setChildren on the next line.
        initCategoryView();
        leftCategoryLayout4.setChildren(fragmentPages);

        getViewTreeObserver().addOnGlobalLayoutListener(new CategoryLayoutListener(this));


    }


    final int getHeaderHeight() {
        return shouye_bj1_root.getHeight();
    }

    LinearLayout wo_zhuye;


    public void onPause() {

    }


    private void measureScreen() {
        DisplayMetrics dm = new DisplayMetrics();
        ((Activity) getContext()).getWindowManager().getDefaultDisplay().getMetrics(dm);
        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;
        // 1.5 × the screen width; for example, 1080px gives 1620.
        bannerStep = screenWidth + screenWidth / 2;
    }

    public void onShown() {
        ensureInit();
        // ensureInit has added the single page, so get(0) exists. tabLoaded limits this data load
        // to the first time the tab is shown.
        if (!tabLoaded) {
            tabLoaded = true;
            fragmentPages.get(0).loadData();
        }
    }

    public void refreshMap() {
        if (Okkeshixuanfuok5 != null) {
            Okkeshixuanfuok5.reset();
        }
    }

    boolean tabLoaded = false;

    int collapseHeight = 0;

    int screenWidth = 0;
    int bannerStep = 0;
    int screenHeight = 0;

}
