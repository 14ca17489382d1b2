/*
 * Links the withdraw record tabs to their pages: selecting a tab loads that page's data, and
 * reselecting it reloads the page.
 */
package com.lormemex.detail;

import com.lormemex.zsq.tab.widget.TabSelectListener;

    class TabPageListener implements TabSelectListener {
        final Wodetixianjilu withdrawRecordActivity;
//选项卡选择监听器，刷新对应页面的数据
        TabPageListener(Wodetixianjilu withdrawRecordActivity) {
            this.withdrawRecordActivity = withdrawRecordActivity;
        }

        @Override
        public void onTabClicked(int position) {
        }

        @Override
        public void onTabSelected(int position) {
            // The tab position indexes arrayList directly, so each tab needs a page at the same
            // index.
            withdrawRecordActivity.arrayList.get(position).loadData();
        }

        @Override
        public void onTabReselected(int position) {
            // Tapping the current tab again loads its records afresh.
            withdrawRecordActivity.arrayList.get(position).reload();
        }
    }
