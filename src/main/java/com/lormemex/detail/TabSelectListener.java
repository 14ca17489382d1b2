package com.lormemex.detail;

	class TabSelectListener implements com.lormemex.zsq.tab.widget.OnTabChangeListener {
        final Activitymrbj owner;

        TabSelectListener(Activitymrbj activity) {
            owner = activity;
        }

        @Override
        public void onTabUnselected(int pos) {
        }

        @Override
        public void onTabSelected(int pos) {
            // pos must index into pages. Each selection calls load again and applies the owner's
            // refresh flag.
            owner.currentPage = pos;

            owner.pages.get(owner.currentPage).load();

            owner.pages.get(owner.currentPage).refreshLayout.setEnabled(owner.refreshEnabled);
        }
    }
