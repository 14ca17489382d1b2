package com.lormemex.banner.keshi;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.os.ParcelableCompat;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A pager whose pages follow one another top to bottom: a vertical drag turns pages. It is the
 * support ViewPager with the touch axes swapped and each page moved from the side into place
 * vertically. The scroll state goes back to idle (ScrollStateResetTask) once a drag has ended,
 * and the current page survives a configuration change (SavedState).
 */
public class VerticalViewPager extends ViewPager {

    /** One page the pager holds: its adapter position and its offset in pages. */
    static class ItemInfo {
        Object object;
        int position;
        boolean scrolling;
        float heightFactor;
        float offset;
    }

    /** The current page, kept over a configuration change. */
    public static class SavedState extends View.BaseSavedState {
        int position;
        ClassLoader loader;

        public SavedState(Parcelable superState) {
            super(superState);
        }

        SavedState(Parcel in, ClassLoader loader) {
            super(in);
            this.loader = loader != null ? loader : getClass().getClassLoader();
            position = in.readInt();
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            super.writeToParcel(out, flags);
            out.writeInt(position);
        }

        public static final Parcelable.Creator<SavedState> CREATOR =
                ParcelableCompat.newCreator(new SavedStateCreator());
    }

    /** 0 idle, 1 dragging, 2 settling, as in ViewPager. */
    int scrollState = SCROLL_STATE_IDLE;
    int restoredPosition = -1;

    public VerticalViewPager(Context context) {
        this(context, null);
    }

    public VerticalViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        setPageTransformer(true, new VerticalPageTransformer());
        setOverScrollMode(OVER_SCROLL_NEVER);
    }

    /** Cancels the horizontal slide and moves each page vertically instead. */
    static class VerticalPageTransformer implements PageTransformer {
        @Override
        public void transformPage(View page, float position) {
            if (position < -1 || position > 1) {
                page.setAlpha(0);
                return;
            }
            page.setAlpha(1);
            page.setTranslationX(page.getWidth() * -position);
            page.setTranslationY(page.getHeight() * position);
        }
    }

    /** The event with x and y swapped, scaled to the other axis, for the horizontal pager. */
    private MotionEvent swapXY(MotionEvent ev) {
        float width = getWidth();
        float height = getHeight();
        if (width > 0 && height > 0) {
            float newX = (ev.getY() / height) * width;
            float newY = (ev.getX() / width) * height;
            ev.setLocation(newX, newY);
        }
        return ev;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        boolean intercepted = super.onInterceptTouchEvent(swapXY(ev));
        swapXY(ev);
        return intercepted;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE) {
            setScrollState(SCROLL_STATE_DRAGGING);
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            setScrollState(SCROLL_STATE_SETTLING);
            post(new ScrollStateResetTask(this));
        }
        return super.onTouchEvent(swapXY(ev));
    }

    void setScrollState(int state) {
        scrollState = state;
    }

    /** Lays the pages out again for the current item (after a drag or a restore). */
    void populate() {
        if (restoredPosition >= 0 && getAdapter() != null && restoredPosition < getAdapter().getCount()) {
            setCurrentItem(restoredPosition, false);
            restoredPosition = -1;
        }
        requestLayout();
    }

    @Override
    public Parcelable onSaveInstanceState() {
        SavedState state = new SavedState(super.onSaveInstanceState());
        state.position = getCurrentItem();
        return state;
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        if (!(state instanceof SavedState)) {
            super.onRestoreInstanceState(state);
            return;
        }
        SavedState saved = (SavedState) state;
        super.onRestoreInstanceState(saved.getSuperState());
        restoredPosition = saved.position;
        populate();
    }
}
