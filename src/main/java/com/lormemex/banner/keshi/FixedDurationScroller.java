package com.lormemex.banner.keshi;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.widget.Scroller;

import java.lang.reflect.Field;

/**
 * A {@link Scroller} whose scroll duration is fixed, for use as a
 * {@link ViewPager}'s scroller.
 */
public class FixedDurationScroller extends Scroller {

    /** Scroll duration applied to every scroll, in milliseconds (default 2000). */
    private int duration = 2000;

    public FixedDurationScroller(Context context) {
        super(context);
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    /** Overrides the duration of {@code startScroll} with the fixed {@link #duration}. */
    @Override
    public void startScroll(int startX, int startY, int dx, int dy, int duration) {
        super.startScroll(startX, startY, dx, dy, this.duration);
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy) {
        super.startScroll(startX, startY, dx, dy, this.duration);
    }

    /**
     * Installs this scroller onto a {@link ViewPager}'s internal
     * {@code mScroller} field.
     *
     * @param viewPager the pager to apply the fixed-duration scroller to.
     */
    public void installOn(ViewPager viewPager) {
        try {
            Field scrollerField = ViewPager.class.getDeclaredField("mScroller");
            scrollerField.setAccessible(true);
            scrollerField.set(viewPager, this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
