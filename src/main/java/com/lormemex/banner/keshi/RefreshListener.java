/*
 * Swipe-to-refresh listener that reloads the course list by calling loadMore on the course page.
 */
package com.lormemex.banner.keshi;

import android.support.v4.widget.SwipeRefreshLayout;

class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final LessonProductView coursePage;

    RefreshListener(LessonProductView coursePage) {
        this.coursePage = coursePage;
    }

    @Override
    public void onRefresh() {
        coursePage.loadMore();
    }

}
