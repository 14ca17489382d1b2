/*
 * Tab selection handler that records the current page index and sets each page's swipe-refresh
 * layout from the activity's refreshEnabled flag.
 */
package com.lormemex.detail;

import com.lormemex.zsq.tab.widget.TabSelectListener;

    class TabSelectListener3 implements TabSelectListener {
        final Activityjrzsz tabbedActivity;

        TabSelectListener3(Activityjrzsz tabbedActivity) {
            this.tabbedActivity = tabbedActivity;
        }

        @Override
        public void onTabClicked(int position) {
        }

        @Override
        public void onTabSelected(int position) {
            tabbedActivity.pageIndex = position;
            // The first tab, at position 0, is not asked to load data when selected.
            if(position > 0) {
                tabbedActivity.tabViews.get(position).loadData();
            }
            tabbedActivity.tabViews.get(position).swLayout.setEnabled(tabbedActivity.refreshEnabled);
        }
    }
