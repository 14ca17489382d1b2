/*
 * Tab listener for Activitymrbj. On selection it stores the position as currentIndex, loads that
 * tab item and sets its swLayout's enabled state from refreshEnabled.
 */
package com.lormemex.detail;

	class TabSelectListener implements com.lormemex.zsq.tab.widget.TabSelectListener {
        final Activitymrbj owner;

        TabSelectListener(Activitymrbj activity) {
            owner = activity;
        }

        @Override
        public void onTabUnselected(int pos) {
        }

        @Override
        public void onTabSelected(int pos) {
            owner.currentIndex = pos;

            owner.tabItems.get(owner.currentIndex).load();

            owner.tabItems.get(owner.currentIndex).swLayout.setEnabled(owner.refreshEnabled);
        }
    }
