/*
 * An outer vertical list that works with an inner ChildRecyclerView taken from a
 * ChildRecyclerAdapter. Once the outer list has reached its bottom, finger movement is also
 * applied to the current child through scrollBy. When the list goes idle, any fling distance left
 * over after reaching the bottom is passed to the child as a new fling. fling records positive
 * velocities, ParentScrollListener adds the scrolled dy into totalDy, and settleFling compares the
 * two. onInterceptTouchEvent applies its own slop test before letting RecyclerView intercept a
 * move.
 */
package com.lormemex.jingdong.huadong;

import android.content.Context;
import android.support.v4.view.MotionEventCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 外部的RecyclerView
 */
public class ParentRecyclerView extends RecyclerView {
    /**
     * Holds the Y of the previous event seen by onTouchEvent. A value of 0 means no move is in
     * progress, and dispatchTouchEvent resets it for every event that is not a move.
     */
    private float lastY = 0;

    private FlingCalculator flingCalculator;
    /**
     * fling sets this flag so ParentScrollListener restarts totalDy at the first scroll of the new
     * fling.
     */
    boolean flinging;
    /**
     * Counts the pixels scrolled since that fling began; the count is positive toward the end of
     * the list.
     */
    int totalDy = 0;
    /**
     * Holds the positive velocity of the last accepted fling; 0 means no fling is pending.
     */
    private int pendingFling;
    private int flingOffset;

    /**
     * Both shorter constructors chain to the three-argument one, so init runs once per instance.
     */
    public ParentRecyclerView(Context context) {
        this(context, null);
    }

    public ParentRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ParentRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    void init() {
        flingCalculator = new FlingCalculator(getContext());
        // This is the velocity for four screen heights of travel; a 2000 px screen gives the
        // velocity for 8000 px.
        flingOffset = flingCalculator.getSplineVelocity(4 * ScreenMetrics.getScreenHeight());
        flingOffset = flingCalculator.getSplineVelocity(4 * ScreenMetrics.getScreenHeight());
        addOnScrollListener(new ParentScrollListener(this));
    }

    /**
     * Called when the list goes idle. If the list is at its bottom with a fling pending, the part
     * of the fling's distance not yet scrolled goes to the child as a velocity. For example, a
     * fling worth 3000 px after 1800 px of scrolling gives the child the velocity for 1200 px.
     */
    final void settleFling() {
        //已经到达最大值了
        if (isAtBottom()) {
            //判断fling手指向上还是向下
            if (pendingFling != 0) {
                //计算手指滑动的距离
                double dis = flingCalculator.getSplineDistance(pendingFling);
                //判断移动距离是否大于实际滚动的距离
                if (dis > totalDy) {
                    //把剩余的fling交给子列表
                    forwardFling(flingCalculator.getSplineVelocity(dis - totalDy));
                }
            }
        }
        // Both counters reset on every idle, even when nothing was forwarded.
        totalDy = 0;
        pendingFling = 0;
    }

    /**
     * A positive velocity keeps the direction, so the child continues toward its own end. Nothing
     * happens when there is no current child, or when the child is detached and refuses the fling.
     */
    private void forwardFling(int dy) {
        ChildRecyclerView child = getCurrentChildRecyclerView2();
        if (child != null) {
            child.fling(0, dy);
        }
    }

    /**
     * Must run before touches arrive, because onInterceptTouchEvent calls getLayoutManager()
     * without a null check.
     */
    public void setupLayoutManager() {
        LinearLayoutManager layoutManager = new ParentLayoutManager(this, getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        setLayoutManager(layoutManager);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent e) {
        // A finger-down stops any running scroll and drops the pending fling, so the next idle
        // state hands no stale fling to the child.
        if (e != null && e.getAction() == MotionEvent.ACTION_DOWN) {
            pendingFling = 0;
            stopScroll();
        }

        // Every event that is not a move clears lastY, so the next onTouchEvent measures from its
        // own Y rather than from an old gesture.
        if (e == null || e.getAction() != MotionEvent.ACTION_MOVE) {
            lastY = 0;
        }

        boolean res = false;
        try {
            // An exception from the superclass dispatch is printed, and the event is reported as
            // unhandled.
            res = super.dispatchTouchEvent(e);
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        return res;
    }

    //区分了 在xy坐标滑动 和 在y坐标 滚动
    private int activePointerId = MotionEvent.INVALID_POINTER_ID;
    private int downX;
    private int downY;
    private int touchSlop;

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {

        final int action = MotionEventCompat.getActionMasked(e);
        final int actionIndex = MotionEventCompat.getActionIndex(e);

        boolean res = false;
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                activePointerId = MotionEventCompat.getPointerId(e, 0);
                // Adding 0.5 and then casting to int rounds a non-negative coordinate to the
                // nearest pixel; for example, 99.6 becomes 100.
                downX = (int) (e.getX() + 0.5f);
                downY = (int) (e.getY() + 0.5f);
                res = super.onInterceptTouchEvent(e);
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                // The finger that just went down becomes the tracked pointer, and its position
                // becomes the new reference point.
                activePointerId = MotionEventCompat.getPointerId(e, actionIndex);
                downX = (int) (MotionEventCompat.getX(e, actionIndex) + 0.5f);
                downY = (int) (MotionEventCompat.getY(e, actionIndex) + 0.5f);
                res = super.onInterceptTouchEvent(e);
                break;
            case MotionEvent.ACTION_MOVE: {
                // findPointerIndex returns -1 once the tracked pointer is gone, and in that case
                // the move is not intercepted.
                final int index = MotionEventCompat.findPointerIndex(e, activePointerId);
                if (index >= 0) {
                    final int x = (int) (MotionEventCompat.getX(e, index) + 0.5f);
                    final int y = (int) (MotionEventCompat.getY(e, index) + 0.5f);
                    // While RecyclerView is already dragging, moves go straight to the superclass.
                    // Before that, interception is considered only after the finger passes
                    // touchSlop along an axis the layout manager can scroll.
                    if (getScrollState() != RecyclerView.SCROLL_STATE_DRAGGING) {
                        final int dx = x - downX;
                        final int dy = y - downY;

                        boolean startScroll = false;
                        final boolean canScrollHorizontally = getLayoutManager().canScrollHorizontally();
                        final boolean canScrollVertically = getLayoutManager().canScrollVertically();

                        if (canScrollHorizontally) {
                            if (Math.abs(dx) > touchSlop && (Math.abs(dx) >= Math.abs(dy) || canScrollVertically)) {
                                startScroll = true;
                            }
                        }
                        // With the vertical layout from setupLayoutManager, only this branch
                        // applies. For example, a press at y = 100 moved to y = 140 with x
                        // unchanged gives dy = 40 ≥ dx = 0, so the superclass decides once 40
                        // exceeds touchSlop.
                        if (canScrollVertically) {
                            if (Math.abs(dy) > touchSlop && (Math.abs(dy) >= Math.abs(dx) || canScrollHorizontally)) {
                                startScroll = true;
                            }
                        }
                        if (startScroll) {
                            res = super.onInterceptTouchEvent(e);
                        }
                    } else {
                        res = super.onInterceptTouchEvent(e);
                    }
                }
                break;
            }
            default:
                res = super.onInterceptTouchEvent(e);
        }
        return res;
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        boolean res = false;
        // A zero lastY means no earlier move was seen, so this event's delta starts at 0.
        if (lastY == 0) {
            lastY = e.getY();
        }
        //判断到达底部
        if (isAtBottom()) {
            //调用滚动
            ChildRecyclerView child = getCurrentChildRecyclerView2();
            if (child != null) {
                // Moving the finger up from y = 500 to y = 470 gives dy = 30, which scrolls the
                // child 30 px toward its end while the parent cannot move further.
                int dy = (int) (lastY - e.getY());
                if (dy != 0) {
                    child.scrollBy(0, dy);
                }
            }
        }

        // lastY is updated before the superclass call, so the next event measures its delta from
        // this one.
        lastY = e.getY();

        try {
            res = super.onTouchEvent(e);
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        return res;
    }

    /**
     * Only a fling toward the end of the list (positive velocityY) that RecyclerView accepted is
     * kept for settleFling; anything else clears the pending fling.
     */
    @Override
    public boolean fling(int velocityX, int velocityY) {
        boolean res = super.fling(velocityX, velocityY);
        //是否向上边滚动
        if (res && velocityY > 0) {
            flinging = true;
            pendingFling = velocityY;
        } else {
            pendingFling = 0;
        }
        return res;
    }

    public final int getTotalDy() {
        return totalDy;
    }

    private boolean isAtBottom() {
        // canScrollVertically(1) being false means no more content can come into view below.
        return !this.canScrollVertically(1);
    }

    /**
     * Returns null unless the adapter is a ChildRecyclerAdapter. The result of getHolder is used
     * without a null check, so such an adapter must supply a holder.
     */
    final ChildRecyclerView getCurrentChildRecyclerView2() {
        final RecyclerView.Adapter adapter = getAdapter();
        final ChildRecyclerAdapter cAdapter = adapter instanceof ChildRecyclerAdapter ? (ChildRecyclerAdapter) adapter : null;
        if (cAdapter != null) {
            return cAdapter.getHolder().getCurrentChildRecyclerView();
        }
        return null;
    }

    public final void setTotalDy(int totalDy) {
        this.totalDy = totalDy;
    }
}
