package com.lormemex.zsq.tab.widget;

/**
 * Listener of a {@link com.lormemex.zsq.tab.SlidingTabLayout}. onTabSelected runs whenever another
 * tab becomes current (tap or swipe); the other callbacks are optional.
 */
public interface TabSelectListener {

    /** A tab became the current one. */
    void onTabSelected(int position);

    /** The current tab was tapped again. */
    default void onTabReselected(int position) {
    }

    /** The tab that was current before a change. */
    default void onTabUnselected(int position) {
    }

    /** Any tab was tapped, before the selection changes. */
    default void onTabClicked(int position) {
    }

    /** The pager scrolls; position is the page left of the visible area. */
    default void onPageScrolled(int position) {
    }
}
