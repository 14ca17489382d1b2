package com.tellelor.hengxiahuadong;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.widget.FrameLayout;

import org.json.JSONObject;

/**
 * Horizontal pager of invitation posters (邀请海报): each page shows one poster item's
 * "background_picture_url", two thirds of the width, with the neighbours peeking in at the sides.
 * A tap on a poster goes to the callback with its item.
 */
public class Yaoqing extends FrameLayout {

    static final long AUTO_SCROLL_DELAY = 4000L;

    public ViewPager viewPager;
    public BannerPagerAdapter adapter;
    final Handler autoScrollHandler = new Handler(Looper.getMainLooper());
    boolean autoScrolling = false;
    final Runnable autoScrollStep = new Runnable() {
        @Override
        public void run() {
            if (!autoScrolling || adapter.getCount() < 2) {
                return;
            }
            viewPager.setCurrentItem((viewPager.getCurrentItem() + 1) % adapter.getCount(), true);
            autoScrollHandler.postDelayed(this, AUTO_SCROLL_DELAY);
        }
    };

    public Yaoqing(Context context, BannerPagerAdapter.ItemClickCallback callback) {
        super(context);
        setClipChildren(false);
        adapter = new BannerPagerAdapter(context, callback);
        viewPager = new ViewPager(context);
        viewPager.setClipChildren(false);
        viewPager.setOffscreenPageLimit(3);
        viewPager.setAdapter(adapter);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(adapter.pageWidth, LayoutParams.MATCH_PARENT);
        params.gravity = Gravity.CENTER_HORIZONTAL;
        addView(viewPager, params);
    }

    /** Adds one poster item; call notifyDataChanged when all are added. */
    public void addItem(JSONObject item) {
        adapter.items.add(item);
    }

    public void notifyDataChanged() {
        adapter.notifyDataSetChanged();
    }

    public void setCurrentItem(int position) {
        viewPager.setCurrentItem(position, false);
    }

    /** The poster item shown on the given page. */
    public JSONObject getPageData(int position) {
        return adapter.items.get(position);
    }

    /** Moves to the next poster every few seconds until the view is detached. */
    public void startAutoScroll() {
        autoScrolling = true;
        autoScrollHandler.removeCallbacks(autoScrollStep);
        autoScrollHandler.postDelayed(autoScrollStep, AUTO_SCROLL_DELAY);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        autoScrolling = false;
        autoScrollHandler.removeCallbacks(autoScrollStep);
    }
}
