package com.cymetor;

/**
 * A tab of the download manager became current (0 downloading, 1 finished): its list is read
 * again, and the page shows either the list or, when it is empty, the placeholder picture.
 */
class TabSelectListener implements com.lormemex.zsq.tab.widget.TabSelectListener {
    final okXiazai activity;

    TabSelectListener(okXiazai activity) {
        this.activity = activity;
    }

    @Override
    public void onTabSelected(int position) {
        if (position == 0) {
            activity.downloadingAdapter.setFilter(2);
            show(0, activity.downloadingList, activity.downloadingAdapter.getCount() > 0);
        } else {
            activity.finishedAdapter.setFilter(1);
            show(1, activity.finishedList, activity.finishedAdapter.getCount() > 0);
        }
    }

    void show(int page, android.view.View list, boolean hasItems) {
        activity.imageViews.get(page).setVisibility(hasItems ? android.view.View.GONE : android.view.View.VISIBLE);
        list.setVisibility(hasItems ? android.view.View.VISIBLE : android.view.View.GONE);
    }
}
