/*
 * An inner vertical list, nested in a ParentRecyclerView, that hands leftover fling momentum back
 * to the outer list. fling remembers an accepted fling toward the top (negative velocity), and
 * ChildScrollListener adds the scrolled pixels into scrollOffset. When the list goes idle,
 * settleFling compares the fling's full distance with what was actually scrolled and passes the
 * rest to the parent. A finger-down cancels any pending fling.
 */
package com.lormemex.jingdong.huadong;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;

import java.lang.reflect.Field;

//内部recycler
public class ChildRecyclerView extends RecyclerView {
    /**
     * This is the velocity FlingCalculator gives for four screen heights of travel, for example 4
     * × 1920 = 7680 px.
     */
    private double flingDistance = 0;

    /**
     * Holds the negative velocity of the last accepted upward fling; 0 means no fling is pending.
     */
    private int pendingFlingVelocity = 0;


    private FlingCalculator flingCalculator;

    /**
     * fling sets this flag so the scroll listener restarts scrollOffset at the first scroll of the
     * new fling.
     */
    Boolean justFlung = false;
    /**
     * Counts the pixels scrolled since the last fling began; the count goes negative while content
     * moves toward the top.
     */
    int scrollOffset = 0;

    /**
     * settleFling looks this up again on every call by walking up the view tree.
     */
    ParentRecyclerView parentView = null;

    public ChildRecyclerView(Context context) {
        super(context);
        flingCalculator = new FlingCalculator(context);
        // init must come after the calculator is assigned, because it computes flingDistance with
        // that calculator.
        init();
    }

    public ChildRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        flingCalculator = new FlingCalculator(context);
        init();
    }

    void init() {
        flingDistance = flingCalculator.getSplineVelocity(4 * ScreenMetrics.getScreenHeight());
        mode = 2;
        addScrollListener();
    }

    private void addScrollListener() {
        addOnScrollListener(new ChildScrollListener(this));
    }

    /**
     * Runs when this list goes idle. If it stopped at its top with a fling still pending, the
     * unused part of that fling continues the parent upward. Example: fling distance 2000 and
     * this list's scrollOffset -500 give the parent the velocity for 1500 px.
     */
    final void settleFling() {
        parentView = findParentRecyclerView();
        if (parentView != null && isAtTop()) {
            //判断fling手指向上还是向下
            if (pendingFlingVelocity != 0) {
                //怎么移动距离
                double dis = flingCalculator.getSplineDistance(pendingFlingVelocity);
                //判断移动距离是否大于可移动了距离
                if (dis > Math.abs(scrollOffset)) {
                    //将页面进行滚动
                    parentView.fling(0, -flingCalculator.getSplineVelocity(dis - Math.abs(scrollOffset)));
                }
                // Reset only when a fling was pending, so an idle state without a fling leaves this
                // list's counter alone.
                scrollOffset = 0;
                pendingFlingVelocity = 0;
            }
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent e) {
        // A new touch clears the pending velocity, so the idle state that follows does not forward
        // an old fling to the parent.
        if (e != null && e.getAction() == MotionEvent.ACTION_DOWN && pendingFlingVelocity != 0) {
            pendingFlingVelocity = 0;
        }
        return super.dispatchTouchEvent(e);
    }


    //检测是否还安在 fragment还在使用吗
    public boolean isViewAttached(View v) {
        // Reads View's private mAttachInfo field by reflection and counts a non-null value as
        // attached. If reading the field fails, the exception is printed and false is returned, so
        // fling is refused.
        boolean isAttachedtoWindow = false;
        try {
            Field attachInfoField = View.class.getDeclaredField("mAttachInfo");
            attachInfoField.setAccessible(true);
            Object attachInfo = attachInfoField.get(v);
            if (attachInfo != null) {
                isAttachedtoWindow = true;
            } else {
                isAttachedtoWindow = false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isAttachedtoWindow;
    }

    /**
     * Does nothing and returns false while the view is detached. Only an upward fling (negative
     * velocityY) that RecyclerView accepted is remembered; any other call clears the pending
     * velocity.
     */
    @Override
    public boolean fling(int velocityX, int velocityY) {
        boolean res = false;
        //只有在当前fragment在使用的情况下才去进行 fling
        if (isViewAttached(this)) {
            res = super.fling(velocityX, velocityY);
            //fling使用的手机fling效果是否停下了
            if (res && velocityY < 0) {
                justFlung = true;
                pendingFlingVelocity = velocityY;
            } else {
                pendingFlingVelocity = 0;
            }
        }
        return res;
    }

    public Boolean isAtTop() {
        // canScrollVertically(-1) being false means no earlier content is left to reveal, so the
        // list is showing its top.
        return !this.canScrollVertically(-1);
    }

    int mode;

    private ParentRecyclerView findParentRecyclerView() {
        ViewParent parent = getParent();
        // Climbs the ancestors until it finds a ParentRecyclerView. It returns null if the chain
        // ends first, for example while the view is detached.
        while (parent != null && !(parent instanceof ParentRecyclerView)) {
            parent = parent.getParent();
        }
        return parent instanceof ParentRecyclerView ? (ParentRecyclerView) parent : null;
    }

}
