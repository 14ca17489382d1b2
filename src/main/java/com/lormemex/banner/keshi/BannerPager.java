/*
 * Shows pictures one at a time, each held as six strings in items. When looping with two or more
 * pictures the adapter reports LOOP_PAGES pages, and each page position maps to an item by
 * position modulo the item count, so swiping finds no end. Auto-play runs only after start sets
 * running, and restart is what posts the advance runnable; touches, detaching and clear cancel it.
 * Each page change rebuilds the dots and caption and reports the item index, not the raw page
 * position, to the OffsetCallback.
 */
package com.lormemex.banner.keshi;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * Image carousel: a pager of pictures that moves on by itself every interval while auto-play is
 * on, wraps around when looping, shows a dot per picture and the current caption. A tap on a
 * picture reports its index to the IndexCallback; page changes and scroll offsets go to the
 * OffsetCallback. Each item keeps six text fields (image, caption, two extras, type, JSON).
 */
public class BannerPager extends RelativeLayout {

    /** A tap on the item at index. */
    public interface IndexCallback {
        /**
         * index is already reduced modulo the item count, so it can go straight to getItemField.
         */
        void onIndexClick(int index);
    }

    /** Page changes and scroll offsets of the carousel. */
    public interface OffsetCallback {
        void onPageSelected(int position);

        void onOffsetChanged(float offset, boolean isScrollingForward, int position, int positionOffsetPixels);
    }

    /** The row of dots; its background colour can follow the page header. */
    public static class IndicatorBar extends LinearLayout {
        public IndicatorBar(Context context) {
            super(context);
            setOrientation(HORIZONTAL);
            setGravity(Gravity.CENTER_VERTICAL);
        }

        public void setBgColor(int color) {
            setBackgroundColor(color);
        }
    }

    /**
     * Page count the adapter reports while looping; start begins near its middle so the user can
     * swipe thousands of pages either way.
     */
    private static final int LOOP_PAGES = 10000;

    public final ViewPager viewPager;
    public final TextView captionView;
    public final IndicatorBar indicatorBar;
    private final IndexCallback indexCallback;
    private final OffsetCallback offsetCallback;
    /**
     * Each entry holds, in order, image URL, caption, two extras, type as text, and JSON.
     */
    private final List<String[]> items = new ArrayList<String[]>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final BannerAdapter adapter = new BannerAdapter();
    /**
     * loop and autoPlay are changed together only by setAutoPlay; loop starts true, so a pager
     * left without setAutoPlay wraps when swiped but never moves by itself.
     */
    private boolean loop = true;
    private boolean autoPlay;
    /**
     * Set by start and cleared by clear; restart and advance do nothing while it is false, so no
     * picture moves before start.
     */
    private boolean running;
    private long interval = 3000;
    private int selectedColor = Color.WHITE;
    private int normalColor = 0x88FFFFFF;
    private int selectedWidth, selectedHeight, normalWidth, normalHeight;
    /**
     * Page position of the last selected page, or -1 before any selection or after clear; used
     * only to tell scroll direction.
     */
    private int lastPosition = -1;

    private final Runnable advance = new Runnable() {
        @Override
        public void run() {
            // Ends the chain once clear has run or fewer than two pictures remain.
            if (!running || getCount() < 2) return;
            int next = viewPager.getCurrentItem() + 1;
            // Past the adapter's last page it jumps to page 0 without animation; page 0 maps to
            // item 0, so the first picture follows.
            if (next >= adapter.getCount()) {
                next = 0;
            }
            viewPager.setCurrentItem(next, next != 0);
            // Reposts itself, so one post keeps the pictures moving until removeCallbacks or the
            // check above ends the chain.
            handler.postDelayed(this, interval);
        }
    };

    public BannerPager(Context context, IndexCallback indexCallback, OffsetCallback offsetCallback) {
        super(context);
        this.indexCallback = indexCallback;
        this.offsetCallback = offsetCallback;
        float d = getResources().getDisplayMetrics().density;
        selectedWidth = selectedHeight = normalWidth = normalHeight = (int) (6 * d);

        viewPager = new ViewPager(context);
        viewPager.setAdapter(adapter);
        viewPager.addOnPageChangeListener(new PageListener());
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        captionView = new TextView(context);
        captionView.setTextColor(Color.WHITE);
        LayoutParams captionParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        captionParams.addRule(ALIGN_PARENT_BOTTOM);
        captionParams.addRule(ALIGN_PARENT_LEFT);
        addView(captionView, captionParams);

        indicatorBar = new IndicatorBar(context);
        LayoutParams barParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        barParams.addRule(ALIGN_PARENT_BOTTOM);
        barParams.addRule(CENTER_HORIZONTAL);
        addView(indicatorBar, barParams);
    }

    /**
     * Places the dots: horizontal 0 left, 1 centre, 2 right; vertical 0 top, 1 centre, 2 bottom;
     * then the margins in px.
     */
    public void setIndicatorMargins(int horizontal, int vertical, int left, int top, int right, int bottom) {
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // Any value other than 0 or 2 centres; these params replace the bottom-centre ones set in
        // the constructor.
        lp.addRule(horizontal == 0 ? ALIGN_PARENT_LEFT : horizontal == 2 ? ALIGN_PARENT_RIGHT : CENTER_HORIZONTAL);
        lp.addRule(vertical == 0 ? ALIGN_PARENT_TOP : vertical == 2 ? ALIGN_PARENT_BOTTOM : CENTER_VERTICAL);
        lp.setMargins(left, top, right, bottom);
        indicatorBar.setLayoutParams(lp);
    }

    /** Same as setIndicatorMargins. */
    public void setPointLayout(int horizontal, int vertical, int left, int top, int right, int bottom) {
        setIndicatorMargins(horizontal, vertical, left, top, right, bottom);
    }

    /** Size of the current dot in dp, then of the other dots in px. */
    public void setIndicatorSize(int selectedWidthDp, int selectedHeightDp, int width, int height) {
        float d = getResources().getDisplayMetrics().density;
        // Only the current dot is converted from dp, e.g. 10dp at density 2 is 20px; width and
        // height are used as px unchanged.
        selectedWidth = (int) (selectedWidthDp * d);
        selectedHeight = (int) (selectedHeightDp * d);
        normalWidth = width;
        normalHeight = height;
        updateIndicator();
    }

    /** Same as setIndicatorSize. */
    public void setPointSize(int selectedWidthDp, int selectedHeightDp, int width, int height) {
        setIndicatorSize(selectedWidthDp, selectedHeightDp, width, height);
    }

    public void setIndicatorColors(int selected, int normal) {
        selectedColor = selected;
        normalColor = normal;
        updateIndicator();
    }

    /** Same as setIndicatorColors. */
    public void setPointColors(int selected, int normal) {
        setIndicatorColors(selected, normal);
    }

    /** Moves on by itself and wraps around from the last picture to the first. */
    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
        this.loop = autoPlay;
        // The adapter's page count switches between the item count and LOOP_PAGES with loop, so
        // the pager must be told.
        adapter.notifyDataSetChanged();
        restart();
    }

    /** Same as setAutoPlay. */
    public void setLoop(boolean loop) {
        setAutoPlay(loop);
    }

    /** Time each picture stays, in ms. */
    public void setInterval(long ms) {
        interval = ms;
        restart();
    }

    /** Same as setInterval. */
    public void setSwitchInterval(long ms) {
        setInterval(ms);
    }

    public void addItem(String imageUrl, String caption, String extra1, String extra2, int type, String json) {
        items.add(new String[]{imageUrl, caption, extra1, extra2, String.valueOf(type), json});
        // Adding refreshes the pages and rebuilds the dots but does not start auto-play; start
        // must follow.
        adapter.notifyDataSetChanged();
        updateIndicator();
    }

    /** Field 0 image, 1 caption, 2 and 3 extras, 4 type, 5 JSON of the item at index. */
    public String getItemField(int index, int field) {
        return items.get(index)[field];
    }

    public int getCount() {
        return items.size();
    }

    public void clear() {
        // Ends auto-play as well as emptying the list, so a later start is needed before pictures
        // move again.
        running = false;
        handler.removeCallbacks(advance);
        items.clear();
        lastPosition = -1;
        adapter.notifyDataSetChanged();
        updateIndicator();
    }

    /** Same as clear. */
    public void clearItems() {
        clear();
    }

    /** Shows the item at index and starts moving on when auto-play is on. */
    public void start(int index) {
        if (getCount() == 0) return;
        // base is the multiple of the item count just below the middle, so base + index maps back
        // to index; e.g. with 3 items 5000 - 5000 % 3 = 4998, start(1) shows page 4999, and 4999 %
        // 3 = 1. Without looping, pages are the items and base is 0.
        int base = loop && getCount() > 1 ? (LOOP_PAGES / 2) - (LOOP_PAGES / 2) % getCount() : 0;
        // No animation, so the jump across thousands of pages is not scrolled through.
        viewPager.setCurrentItem(base + index, false);
        showCaption(index);
        updateIndicator();
        running = true;
        restart();
    }

    /** Same as start. */
    public void setCurrentItem(int index) {
        start(index);
    }

    public int getCurrentIndex() {
        return getCount() == 0 ? 0 : viewPager.getCurrentItem() % getCount();
    }

    private void restart() {
        // Removing first leaves at most one advance pending however often restart is called.
        handler.removeCallbacks(advance);
        if (running && autoPlay && getCount() > 1) handler.postDelayed(advance, interval);
    }

    private void showCaption(int index) {
        if (index < getCount()) captionView.setText(items.get(index)[1]);
    }

    private void updateIndicator() {
        // Rebuilds the dots on each call, so their number follows the item count.
        indicatorBar.removeAllViews();
        int current = getCurrentIndex();
        int gap = (int) (3 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < getCount(); i++) {
            View dot = new View(getContext());
            boolean selected = i == current;
            GradientDrawable bg = new GradientDrawable();
            // A radius of the larger dot height rounds dots into circles or pills whatever their
            // width.
            bg.setCornerRadius(Math.max(selectedHeight, normalHeight));
            bg.setColor(selected ? selectedColor : normalColor);
            dot.setBackground(bg);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                    selected ? selectedWidth : normalWidth, selected ? selectedHeight : normalHeight);
            lp.setMargins(gap, 0, gap, 0);
            indicatorBar.addView(dot, lp);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        // A finger down cancels the pending advance so the picture does not move under it; lifting
        // or cancelling schedules a fresh full interval.
        if (action == MotionEvent.ACTION_DOWN) {
            handler.removeCallbacks(advance);
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            restart();
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the runnable while off screen; running is kept, so reattaching resumes through
        // restart.
        handler.removeCallbacks(advance);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        restart();
    }

    private class PageListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            if (getCount() == 0) return;
            // A page position at or above the last selected one counts as forward; before any
            // selection each scroll counts as forward.
            boolean forward = lastPosition < 0 || position >= lastPosition;
            if (offsetCallback != null) {
                offsetCallback.onOffsetChanged(positionOffset, forward, position % getCount(), positionOffsetPixels);
            }
        }

        @Override
        public void onPageSelected(int position) {
            if (getCount() == 0) return;
            // Keeps the raw page position for the direction check and reports the reduced index to
            // callers.
            lastPosition = position;
            int index = position % getCount();
            showCaption(index);
            updateIndicator();
            if (offsetCallback != null) offsetCallback.onPageSelected(index);
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    }

    private class BannerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            int n = items.size();
            // One or zero items never loop, so a single picture cannot be swiped onto copies of
            // itself.
            return loop && n > 1 ? LOOP_PAGES : n;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // index is fixed per page view, so its tap reports the item that page shows; with no
            // items the adapter reports zero pages, so this is not reached.
            final int index = position % items.size();
            ImageView image = new ImageView(container.getContext());
            image.setScaleType(ImageView.ScaleType.FIT_XY);
            ImageLoader.getInstance().displayImage(items.get(index)[0], image);
            image.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (indexCallback != null) indexCallback.onIndexClick(index);
                }
            });
            container.addView(image, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            return image;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getItemPosition(Object object) {
            // Marks each page as gone on notifyDataSetChanged, so pages are rebuilt from the
            // current items after an add, clear or loop change.
            return POSITION_NONE;
        }
    }
}
