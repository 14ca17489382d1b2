/*
 * Draws a horizontally scrolling row of TextView tabs and keeps it in step with a ViewPager.
 * setViewPager registers the strip as the pager's listener and builds the tabs. Tab taps go
 * through setCurrentTab, and pager changes arrive in onPageSelected; both end in select, which
 * updates currentTab, restyles the tabs, scrolls the current one toward the centre and calls the
 * listener. onPageScrolled stores the swipe fraction in currentOffset, and onDraw uses currentTab
 * and currentOffset to place the indicator between two tabs. Style setters either restyle the
 * existing tabs or rebuild them all through notifyDataSetChanged.
 */
package com.lormemex.zsq.tab;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.support.v4.view.ViewPager;
import android.text.Html;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lormemex.zsq.tab.widget.TabSelectListener;

/**
 * Scrollable strip of text tabs bound to a ViewPager. Tapping a tab switches the page; any change
 * of page (tap or swipe) marks the tab and calls the listener. The tabs sit in a LinearLayout that
 * is the strip's first child; an indicator (a line, or a block behind the tab) follows the pager.
 * Sizes given to the setters are in dp, text sizes in sp.
 */
public class SlidingTabLayout extends HorizontalScrollView implements ViewPager.OnPageChangeListener {
    public static final int STYLE_NORMAL = 0;
    public static final int STYLE_BLOCK = 2;

    private final LinearLayout tabsContainer;
    private final Paint indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF indicatorRect = new RectF();
    private ViewPager viewPager;
    private String[] titles = new String[0];
    private TabSelectListener listener;
    /**
     * Index of the marked tab; the indicator is drawn under or behind this tab.
     */
    private int currentTab;
    /**
     * Fraction (0 to 1) of a swipe from currentTab toward currentTab + 1; onDraw slides the
     * indicator by this much.
     */
    private float currentOffset;

    private int indicatorColor = Color.parseColor("#FE2825");
    private int indicatorStyle = STYLE_NORMAL;
    private int indicatorGravity = Gravity.BOTTOM;
    /**
     * -1 by default, which tabBounds treats as the full tab width.
     */
    private float indicatorWidth = -1;
    private float indicatorHeight;
    private int textSelectColor = Color.BLACK;
    private int textUnselectColor = Color.GRAY;
    private float textSize = 14;
    /**
     * Equal to textSize by default, so unless it is set the current tab differs only in colour.
     */
    private float textSelectSize = 14;
    private float tabPadding;
    /**
     * Values of 0 or below fall back to WRAP_CONTENT tabs, unless tabSpaceEqual is set.
     */
    private float tabWidth = -1;
    private boolean tabSpaceEqual;
    private boolean textHtml;
    private Typeface typeface;

    public SlidingTabLayout(Context context) {
        this(context, null);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        // Stretches the tab container to the strip's width when the tabs together are narrower.
        setFillViewport(true);
        // A ViewGroup skips onDraw by default; the indicator is drawn there, so drawing must be
        // enabled.
        setWillNotDraw(false);
        tabsContainer = new LinearLayout(context);
        addView(tabsContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // Kept in dp and converted when tabs are built, whereas indicatorHeight is stored already
        // in pixels.
        tabPadding = 10;
        indicatorHeight = dp(2);
    }

    private float dp(float v) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, v, getResources().getDisplayMetrics());
    }

    /** Binds the strip to the pager, one tab per title. */
    public void setViewPager(ViewPager vp, String[] titles) {
        this.viewPager = vp;
        // A null title array becomes empty, so no tabs are built and onDraw draws nothing.
        this.titles = titles == null ? new String[0] : titles;
        // Removing first keeps a repeated bind from registering the strip twice, which would run
        // select twice per page change.
        vp.removeOnPageChangeListener(this);
        vp.addOnPageChangeListener(this);
        // Taken from the pager before the tabs are built, so the right tab is styled as current
        // without calling the listener.
        currentTab = vp.getCurrentItem();
        notifyDataSetChanged();
    }

    /** Same as setViewPager. */
    public void a(ViewPager vp, String[] titles) {
        setViewPager(vp, titles);
    }

    /** Rebuilds the tabs from the titles. */
    public void notifyDataSetChanged() {
        tabsContainer.removeAllViews();
        for (int i = 0; i < titles.length; i++) {
            TextView tab = new TextView(getContext());
            tab.setGravity(Gravity.CENTER);
            tab.setSingleLine(true);
            // Each tab keeps its index in its TabClick, so taps map to pages by position.
            tab.setText(textHtml ? Html.fromHtml(titles[i]) : titles[i]);
            int pad = (int) dp(tabPadding);
            tab.setPadding(pad, 0, pad, 0);
            tab.setOnClickListener(new TabClick(i));
            LinearLayout.LayoutParams lp;
            // Equal spacing takes precedence over a fixed tabWidth, which in turn takes precedence
            // over wrapping the text.
            if (tabSpaceEqual) {
                lp = new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1f);
            } else if (tabWidth > 0) {
                lp = new LinearLayout.LayoutParams((int) dp(tabWidth), LayoutParams.MATCH_PARENT);
            } else {
                lp = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
            }
            tabsContainer.addView(tab, lp);
        }
        // The new TextViews start with default colours and sizes, so the styles are applied after
        // every rebuild.
        updateTabStyles();
    }

    private class TabClick implements OnClickListener {
        private final int position;

        TabClick(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            // onTabClicked fires on every tap. Then either onTabReselected fires for the current
            // tab, or the tab switches.
            if (listener != null) listener.onTabClicked(position);
            if (position == currentTab) {
                if (listener != null) listener.onTabReselected(position);
            } else {
                setCurrentTab(position);
            }
        }
    }

    public int getCurrentTab() {
        return currentTab;
    }

    public int getTabCount() {
        return tabsContainer.getChildCount();
    }

    /** Makes the tab current, switching the pager when there is one. */
    public void setCurrentTab(int position) {
        if (viewPager != null) {
            // When the page changes, the pager's onPageSelected already runs select. The second
            // select then finds the same tab and only restyles.
            viewPager.setCurrentItem(position);
            // ViewPager clamps out-of-range items, so if the pager did not land on position the
            // strip is left unchanged.
            if (viewPager.getCurrentItem() == position) select(position);
        } else {
            select(position);
        }
    }

    private void select(int position) {
        // Same tab: restyle only, with no scroll and no listener calls.
        if (position == currentTab) {
            updateTabStyles();
            return;
        }
        int old = currentTab;
        currentTab = position;
        // Cleared so the indicator is not drawn partway toward the neighbouring tab after a jump.
        currentOffset = 0;
        updateTabStyles();
        scrollToCurrentTab();
        // The old tab is reported as unselected before the new one is reported as selected.
        if (listener != null) {
            listener.onTabUnselected(old);
            listener.onTabSelected(position);
        }
    }

    private void updateTabStyles() {
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            TextView tab = (TextView) tabsContainer.getChildAt(i);
            boolean selected = i == currentTab;
            tab.setTextColor(selected ? textSelectColor : textUnselectColor);
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, selected ? textSelectSize : textSize);
            if (typeface != null) tab.setTypeface(typeface);
        }
        invalidate();
    }

    private void scrollToCurrentTab() {
        View tab = tabsContainer.getChildAt(currentTab);
        if (tab == null) return;
        // Centres the tab in the strip. For example, a tab at left 300, 100 wide, in a 400-wide
        // strip gives 300 + 50 - 200 = 150. The max keeps the start tabs from asking for a
        // negative scroll.
        int target = tab.getLeft() + tab.getWidth() / 2 - getWidth() / 2;
        smoothScrollTo(Math.max(0, target), 0);
    }

    public void setOnTabSelectListener(TabSelectListener listener) {
        this.listener = listener;
    }

    public void setIndicatorColor(int color) {
        indicatorColor = color;
        invalidate();
    }

    /** 0 draws a line, 2 a block behind the current tab. */
    public void setIndicatorStyle(int style) {
        indicatorStyle = style;
        invalidate();
    }

    /** Gravity.BOTTOM or Gravity.TOP. */
    public void setIndicatorGravity(int gravity) {
        indicatorGravity = gravity;
        invalidate();
    }

    /** Width in dp; -2 (WRAP_CONTENT) follows the title text, other values below 0 the whole tab. */
    public void setIndicatorWidth(float width) {
        indicatorWidth = width;
        invalidate();
    }

    public void setTextSelectColor(int color) {
        textSelectColor = color;
        updateTabStyles();
    }

    public void setTextUnselectColor(int color) {
        textUnselectColor = color;
        updateTabStyles();
    }

    /** Text size of the tabs in sp. */
    public void setTextsize(float size) {
        textSize = size;
        updateTabStyles();
    }

    /** Text size of the current tab in sp. */
    public void setTextSelectsize(float size) {
        textSelectSize = size;
        updateTabStyles();
    }

    public void setTypeface(Typeface typeface) {
        this.typeface = typeface;
        updateTabStyles();
    }

    /** Padding on both sides of each title, in dp. */
    public void setTabPadding(float padding) {
        tabPadding = padding;
        notifyDataSetChanged();
    }

    /** Fixed width of each tab in dp. */
    public void setTabWidth(float width) {
        tabWidth = width;
        notifyDataSetChanged();
    }

    /** Tabs share the strip's width equally. */
    public void setTabSpaceEqual(boolean equal) {
        tabSpaceEqual = equal;
        notifyDataSetChanged();
    }

    /** Titles are read as HTML. */
    public void setTexthtml(boolean html) {
        textHtml = html;
        notifyDataSetChanged();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // position is the left page of the pair being swiped between. With currentTab 2, a swipe
        // toward 3 gives position 2 and offset 0.4, so the indicator moves 40% of the way. A swipe
        // toward 1 gives position 1, so the offset is 0 and the indicator stays put until select
        // runs.
        currentOffset = position == currentTab ? positionOffset : 0;
        invalidate();
        // The listener gets only the page index, not the offset.
        if (listener != null) listener.onPageScrolled(position);
    }

    @Override
    public void onPageSelected(int position) {
        select(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    private void tabBounds(View tab, RectF out) {
        TextView tv = (TextView) tab;
        float left = tab.getLeft();
        float right = tab.getRight();
        // For example, a tab from 100 to 200 with a fixed width of 20dp at density 2 (40px) gives
        // 130 to 170. With -2, the span is the measured title width centred in the same way.
        if (indicatorWidth == -2) {
            float text = tv.getPaint().measureText(tv.getText().toString());
            float mid = (left + right) / 2;
            left = mid - text / 2;
            right = mid + text / 2;
        } else if (indicatorWidth > 0) {
            float w = dp(indicatorWidth);
            float mid = (left + right) / 2;
            left = mid - w / 2;
            right = mid + w / 2;
        }
        // Only left and right matter here; onDraw sets top and bottom for the chosen style.
        out.set(left, 0, right, 0);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        View tab = tabsContainer.getChildAt(currentTab);
        if (tab == null) return;
        tabBounds(tab, indicatorRect);
        View next = tabsContainer.getChildAt(currentTab + 1);
        // Linear blend toward the next tab. For example, left 100, next left 200 and offset 0.25
        // give left 125. The last tab has no next tab, so it never slides.
        if (next != null && currentOffset > 0) {
            RectF n = new RectF();
            tabBounds(next, n);
            indicatorRect.left += (n.left - indicatorRect.left) * currentOffset;
            indicatorRect.right += (n.right - indicatorRect.right) * currentOffset;
        }
        indicatorPaint.setColor(indicatorColor);
        int height = getHeight();
        if (indicatorStyle == STYLE_BLOCK) {
            // The block is inset 4dp from top and bottom. A radius of half the remaining height
            // rounds its ends fully: a 40px strip at density 2 gives an inset of 8 and a radius of
            // (40 - 16) / 2 = 12.
            float inset = dp(4);
            indicatorRect.top = inset;
            indicatorRect.bottom = height - inset;
            float r = (height - 2 * inset) / 2;
            canvas.drawRoundRect(indicatorRect, r, r, indicatorPaint);
        } else {
            // Any gravity other than TOP draws the line along the bottom edge.
            if (indicatorGravity == Gravity.TOP) {
                indicatorRect.top = 0;
                indicatorRect.bottom = indicatorHeight;
            } else {
                indicatorRect.top = height - indicatorHeight;
                indicatorRect.bottom = height;
            }
            canvas.drawRect(indicatorRect, indicatorPaint);
        }
    }
}
