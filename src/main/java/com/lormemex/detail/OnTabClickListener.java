package com.lormemex.detail;

import com.lormemex.zsq.tab.widget.TabSelectListener;

/**
 * Status tabs of Wodetixianjilu: the chosen status page loads its records the first time it shows.
 */
class OnTabClickListener implements TabSelectListener {
    final Wodetixianjilu activity;
    OnTabClickListener(Wodetixianjilu a) { activity = a; }

    @Override
    public void onTabSelected(int position) {
        if (position >= 0 && position < activity.arrayList.size()) {
            activity.arrayList.get(position).loadData();
        }
    }

    @Override
    public void onTabReselected(int position) {
        if (position >= 0 && position < activity.arrayList.size()) {
            activity.arrayList.get(position).reload();
        }
    }
}
