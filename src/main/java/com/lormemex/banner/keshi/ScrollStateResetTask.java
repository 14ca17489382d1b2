package com.lormemex.banner.keshi;

/** Returns the pager's scroll state to idle after a scroll and repopulates it. */
class ScrollStateResetTask implements Runnable {
    private final VerticalViewPager pager;

    ScrollStateResetTask(VerticalViewPager pager) {
        this.pager = pager;
    }

    @Override
    public void run() {
        pager.setScrollState(0);
        pager.populate();
    }
}
