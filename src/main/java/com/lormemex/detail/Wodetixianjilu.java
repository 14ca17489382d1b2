/*
 * Shows the withdrawal history as swipeable pages, one per status tab. Two parallel arrays give
 * each tab its title and the query fragment passed to its ok提现明细 page. onCreate builds every page
 * up front, calls loadData only on the first, and hands the pages to a JazzyViewPager through
 * JxcPagerAdapter. A styled SlidingTabLayout is linked to the pager with the titles and placed
 * above a thin divider and the pager.
 */
package com.lormemex.detail;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.PagerAdapter;
import android.support.v7.app.AppCompatActivity;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.common.util.AppUtil;
import com.df.hzn.R;
import com.lormemex.banner.keshi.ok提现明细;
import com.lormemex.zsq.tab.SlidingTabLayout;
import com.lormemex.zsq.update.AppUtils;
import com.ok.xsfanyexiaoguo.JazzyViewPager;
import com.ok.xsfanyexiaoguo.OutlineContainer;

import java.util.ArrayList;

/** 提现明细 */
public class Wodetixianjilu extends AppCompatActivity {

    public JazzyViewPager viewPager;
    /**
     * Index-aligned with 状态2: tab i shows 状态[i] and its page gets 状态2[i], so tab 1 gets
     * "status=0&" and tab 0 an empty fragment. Both arrays must keep the same length, because the
     * loop over 状态 indexes 状态2.
     */
    String[] 状态 = {"全部","未审核","已打款", "已拒绝"};
    String[] 状态2 = {"","status=0&" ,"status=1&" ,"status=2&"};
    /**
     * Replaced by a fresh list in onCreate; holds the page views in tab order and is also the
     * adapter's data.
     */
    ArrayList<ok提现明细> arrayList = new ArrayList<ok提现明细>();
    SlidingTabLayout tabLayout;
    LinearLayout rootLayout;
    LinearLayout tabContainer;
    TextView textView;
    JxcPagerAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.shoucang);

        View head = findViewById(R.id.chenjin);
        StatusBarHelper.applyTopPadding(this, new View[]{head});

        this.textView =  (TextView) findViewById(R.id.biaoti);
        textView.setTextColor(ContextCompat.getColor(this, R.color.fenggezhuse2));
        textView.setText("提现明细");
        AppUtils.reserveText(textView,"BigYoungBoldGB.TTF");

        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP,22);

        ImageView 后退 = (ImageView) findViewById(R.id.houtui);
        后退.setColorFilter(ContextCompat.getColor(this, R.color.fenggezhuse2));
        后退.setOnClickListener(new WithdrawRecordBackClickListener(this));

        this.viewPager = new JazzyViewPager(this);
        this.arrayList = new ArrayList<ok提现明细>();

        this.rootLayout =  (LinearLayout) findViewById(R.id.root);

        this.tabContainer = new LinearLayout(this);//顶部选项卡容器
        this.tabContainer.setOrientation(LinearLayout.HORIZONTAL);
        // The -1 width is MATCH_PARENT; the tab row is 38dp high.
        rootLayout.addView(tabContainer, -1, AppUtil.dp( 38));

        View view = new View(this);
        String string = "#EFF0F6";
        view.setBackgroundColor(Color.parseColor(string));
        // A 1dp divider that sits between the tab row and the pager, given the order of the
        // addView calls.
        rootLayout.addView(view, -1, AppUtil.dp( 1));

        for (int i = 0; i < this.状态.length; i++) {

            ok提现明细 item = new ok提现明细(this, this.状态2[i]);
            this.arrayList.add(item);
        }

        // loadData is called here only for the first page; the other pages are just constructed.
        this.arrayList.get(0).loadData();//首次加载

        //设置适配器
        this.adapter = new JxcPagerAdapter();
        this.viewPager.setAdapter(this.adapter);

        SlidingTabLayout tabs = (SlidingTabLayout) LinearLayout.inflate(this, R.layout.layout_tab_bj, null);
        tabs.setOnTabSelectListener(new TabPageListener(this));
        tabs.setTabSpaceEqual(true);

        tabs.setIndicatorColor(Color.parseColor("#FE2825"));
        tabs.setTextSelectColor(Color.parseColor("#FE2825"));//字体颜色
        tabs.setTextUnselectColor(Color.parseColor("#000000"));
        tabs.setTabPadding( 10);
        tabs.setTextsize(14);
        tabs.setIndicatorGravity(Gravity.BOTTOM);//指示器在底部:Gravity.BOTTOM
        this.tabLayout = tabs;
        // Must run after tabLayout is assigned, because setTabCentered reads this.tabLayout.
        this.setTabCentered(true);

        tabs.a(this.viewPager, this.状态);//关联
        this.tabContainer.addView(this.tabLayout, -1, -1);
        // The -1, -1 sizes make the pager fill the remaining width and height below the divider.
        this.rootLayout.addView(this.viewPager, -1, -1);


    }


    /**
     * Pages are the same view instances held in arrayList, so a page that is destroyed and created
     * again keeps its content. The pager position is the index into arrayList.
     */
    private class JxcPagerAdapter extends PagerAdapter {

        //实例化条目
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The object returned for a position is the page view itself, which isViewFromObject
            // later compares against.
            View view = Wodetixianjilu.this.arrayList.get(position);
            container.addView(view, -1, -1);
            Wodetixianjilu.this.viewPager.a(view, position);
            return view;
        }

        //销毁条目
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView(Wodetixianjilu.this.viewPager.a(position));
        }

        @Override
        public int getCount() {
            return Wodetixianjilu.this.arrayList.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // A view wrapped in an OutlineContainer matches when its first child is the page
            // object; any other view matches only by identity.
            boolean bool = true;
            if (view instanceof OutlineContainer) {
                if (((OutlineContainer) view).getChildAt(0) != object) bool = false;
                return bool;
            } else if (view != object) {
                bool = false;
            }

            return bool;
        }

    }


    /**
     * Reaches into the tab layout's first child, assumed to be a LinearLayout strip with
     * FrameLayout params; a failed cast is logged and the strip keeps its layout. true makes the
     * strip MATCH_PARENT (-1) wide and false makes it WRAP_CONTENT (-2); the height is set to
     * MATCH_PARENT in both cases.
     */
    public void setTabCentered(boolean centered) {
        try {

            //-------------直接获取了父控件------------------------
            LinearLayout tabStrip = (LinearLayout) this.tabLayout.getChildAt(0);
            tabStrip.setGravity(Gravity.CENTER);
            FrameLayout.LayoutParams imageParams = (FrameLayout.LayoutParams) tabStrip.getLayoutParams();

            if (centered) {
                imageParams.width = -1;
            } else {
                imageParams.width = -2;
            }
            imageParams.height = -1;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
