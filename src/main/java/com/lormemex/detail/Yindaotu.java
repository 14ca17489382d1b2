/*
 * Builds the guide screen in code, with no layout file: a full-screen pager of coloured text
 * pages, and a start button laid over its bottom edge. The button shows only while the last page
 * is selected. Its first state is set once in onCreate, and the page-change listener updates it as
 * the user swipes. Page texts and colours come from two parallel static arrays, and the adapter
 * makes a fresh TextView for each page the pager asks for.
 */
package com.lormemex.detail;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.common.util.AppUtil;

/**
 * The first-run guide (started by Caotao while peizhi/shouciyindao is 0): a few pages swiped
 * through, the last with "立即体验", which marks the guide seen and opens the main screen
 * (GuideStartListener).
 */
public class Yindaotu extends okActivity {
    /**
     * The pager's page count is the length of this array; the line break in each text puts it on
     * two lines.
     */
    static final String[] PAGES = {"领券购物\n先领券再下单，省钱又简单", "分享赚钱\n好物分享给好友，赚取佣金", "一键查券\n复制商品链接，自动识别优惠"};
    /**
     * Colours are picked by position modulo this length, so with three of each, page i gets colour
     * i.
     */
    static final int[] COLORS = {Color.parseColor("#FF5A3C"), Color.parseColor("#FF8A00"), Color.parseColor("#F4404F")};

    ViewPager pager;
    TextView startButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout root = new FrameLayout(this);
        pager = new ViewPager(this);
        // A view with an id can have its state, such as the current page, saved and restored by
        // the view system.
        pager.setId(View.generateViewId());
        pager.setAdapter(new GuidePagerAdapter());
        // -1 is MATCH_PARENT, so the pager fills the root; the button added after it is drawn
        // above it.
        root.addView(pager, new FrameLayout.LayoutParams(-1, -1));

        startButton = new TextView(this);
        startButton.setText("立即体验");
        startButton.setTextSize(16);
        startButton.setTextColor(Color.WHITE);
        startButton.setGravity(Gravity.CENTER);
        startButton.setBackgroundColor(Color.parseColor("#33000000"));
        startButton.setPadding(AppUtil.dp2px(30), AppUtil.dp2px(10), AppUtil.dp2px(30), AppUtil.dp2px(10));
        // -2 is WRAP_CONTENT; the button sits at the bottom centre, lifted 60 dp by the margin
        // below.
        FrameLayout.LayoutParams buttonParams = new FrameLayout.LayoutParams(-2, -2, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        buttonParams.bottomMargin = AppUtil.dp2px(60);
        root.addView(startButton, buttonParams);
        // The listener is added after the adapter, so it never reports the first page; with a
        // single page the guide starts on its last page and the button must show at once.
        startButton.setVisibility(PAGES.length == 1 ? View.VISIBLE : View.GONE);
        startButton.setOnClickListener(new GuideStartListener(this));
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // With three pages the button shows only at position 2, and hides again if the
                // user swipes back to 1.
                startButton.setVisibility(position == PAGES.length - 1 ? View.VISIBLE : View.GONE);
            }
        });
        setContentView(root);
    }

    /** One full-screen page per guide text. */
    class GuidePagerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return PAGES.length;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the page view itself as its key, so identity is the match.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            TextView page = new TextView(Yindaotu.this);
            page.setText(PAGES[position]);
            page.setTextSize(22);
            page.setTextColor(Color.WHITE);
            page.setGravity(Gravity.CENTER);
            page.setLineSpacing(AppUtil.dp2px(8), 1f);
            // The modulo keeps the lookup in range even if PAGES grows longer than COLORS.
            page.setBackgroundColor(COLORS[position % COLORS.length]);
            container.addView(page, new ViewGroup.LayoutParams(-1, -1));
            return page;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // The removed page is not kept; instantiateItem builds a new one if the user comes
            // back to it.
            container.removeView((View) object);
        }
    }
}
