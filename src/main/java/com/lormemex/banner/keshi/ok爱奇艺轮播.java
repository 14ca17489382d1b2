package com.lormemex.banner.keshi;

import android.app.Activity;
import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * 爱奇艺轮播: a picture carousel whose selected picture is full size and its neighbours shrunk,
 * the sizes following the finger while it scrolls. Pager scrolls become messages to a
 * BannerStateHandler (99 with the offset, 98 when a page settles), which hands them to the
 * offset callback (by default BannerCallbackAdapter, which resizes the pictures); a selected page
 * is animated to full size by BannerPageListener2. A tap reports the picture's index to the
 * Callback.
 */
public class ok爱奇艺轮播 extends FrameLayout {

    /** Taps on a picture; ignored unless overridden. */
    public interface Callback {
        default void onItemClick(int position) {
        }
    }

    /**
     * Scroll offsets between two pictures, and the picture a scroll settled on. The page
     * transformers report offsets as onOffset (ScalePageTransformer) and onPageOffset
     * (CardPageTransformer); both mean onOffsetChanged.
     */
    public interface OffsetCallback {
        void onOffsetChanged(float offset, boolean up, int firstPosition, int secondPosition);

        void onPositionSettled(int position);

        default void onOffset(float offset, boolean up, int firstPosition, int secondPosition) {
            onOffsetChanged(offset, up, firstPosition, secondPosition);
        }

        default void onPageOffset(float offset, boolean up, int firstPosition, int secondPosition) {
            onOffsetChanged(offset, up, firstPosition, secondPosition);
        }
    }

    static final float SMALL = 0.85f;

    /** Picture addresses, one page each. */
    public List<String> items = new ArrayList<>();
    final List<ImageView> pageViews = new ArrayList<>();
    public int currentPosition = 0;
    public Callback callback;
    public OffsetCallback offsetCallback;
    final ViewPager viewPager;
    final ActivityHandler handler;

    public ok爱奇艺轮播(Context context, Callback callback) {
        super(context);
        this.callback = callback != null ? callback : new EmptyBannerCallback(this);
        this.offsetCallback = new BannerCallbackAdapter(this);
        this.handler = new BannerStateHandler(this, context instanceof Activity ? (Activity) context : null);
        viewPager = new ViewPager(context);
        viewPager.setAdapter(new PagesAdapter());
        viewPager.addOnPageChangeListener(new BannerPageListener2(this));
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                if (items.isEmpty() || positionOffset == 0) return;
                // Flag -20 marks a scroll towards the next picture.
                boolean forward = position >= currentPosition;
                handler.obtainMessage(99, new float[]{positionOffset, forward ? -20 : 0, position, position + 1})
                        .sendToTarget();
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                if (state == ViewPager.SCROLL_STATE_IDLE) {
                    handler.obtainMessage(98, viewPager.getCurrentItem()).sendToTarget();
                }
            }
        });
        addView(viewPager, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    public void setItems(List<String> imageUrls) {
        items = new ArrayList<>(imageUrls);
        pageViews.clear();
        for (int i = 0; i < items.size(); i++) {
            final int index = i;
            ImageView view = new ImageView(getContext());
            view.setScaleType(ImageView.ScaleType.CENTER_CROP);
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    callback.onItemClick(index);
                }
            });
            ImageLoader.getInstance().displayImage(items.get(i), view);
            pageViews.add(view);
        }
        currentPosition = 0;
        viewPager.getAdapter().notifyDataSetChanged();
        setPage(0, 0);
    }

    /** Makes position the selected picture, animating the sizes over duration ms. */
    public void setPage(int position, int duration) {
        if (items.isEmpty()) return;
        currentPosition = position % items.size();
        for (int i = 0; i < pageViews.size(); i++) {
            float scale = i == currentPosition ? 1f : SMALL;
            pageViews.get(i).animate().scaleX(scale).scaleY(scale).setDuration(Math.max(0, duration)).start();
        }
    }

    /** Sizes the two pictures around a scroll: first shrinks as offset grows, second grows. */
    public void onScroll(float offset, boolean up, int firstPosition, int secondPosition) {
        if (firstPosition < pageViews.size()) {
            float s = 1f - (1f - SMALL) * offset;
            pageViews.get(firstPosition).setScaleX(s);
            pageViews.get(firstPosition).setScaleY(s);
        }
        if (secondPosition < pageViews.size()) {
            float s = SMALL + (1f - SMALL) * offset;
            pageViews.get(secondPosition).setScaleX(s);
            pageViews.get(secondPosition).setScaleY(s);
        }
    }

    private class PagesAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return pageViews.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View view = pageViews.get(position);
            container.addView(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }
    }
}
