package com.lormemex.banner.keshi;

//刷新的
class RefreshRunnable implements Runnable {
    final oku65b0u624bu8bfeu5802 coursePage;

    RefreshRunnable(oku65b0u624bu8bfeu5802 coursePage) {
        this.coursePage = coursePage;
    }

    @Override
    public void run() {
        coursePage.refreshLayout.setRefreshing(true);
        coursePage.loadMore();
    }
}
