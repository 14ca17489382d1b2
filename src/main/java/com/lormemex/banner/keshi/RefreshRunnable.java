/*
 * Runnable that shows the refresh spinner before calling loadMore, so a programmatic refresh looks
 * like a user pull.
 */
package com.lormemex.banner.keshi;

//刷新的
class RefreshRunnable implements Runnable {
    final LessonProductView coursePage;

    RefreshRunnable(LessonProductView coursePage) {
        this.coursePage = coursePage;
    }

    @Override
    public void run() {
        coursePage.refreshLayout.setRefreshing(true);
        coursePage.loadMore();
    }
}
