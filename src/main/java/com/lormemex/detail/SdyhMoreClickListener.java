package com.lormemex.detail;

import android.view.View;

import com.lormemex.zsq.duihua.PopupDialog;

/**
 * The "more" button beside the category tabs of the first-order deals screen: drops down every
 * category under the tabs, the shown one marked; picking one turns the pager to it and loads it.
 * A second tap while the list is open closes it.
 */
class SdyhMoreClickListener implements View.OnClickListener {
    final Aativitysdyh activity;

    SdyhMoreClickListener(Aativitysdyh a) {
        activity = a;
    }

    @Override
    public void onClick(View v) {
        if (activity.dialog != null && activity.dialog.isShowing()) {
            activity.dialog.dismiss();
            return;
        }
        int[] location = new int[2];
        v.getLocationInWindow(location);
        int y = location[1] + v.getHeight();
        int current = activity.adapter.categoryHeader.viewPager.getCurrentItem();
        activity.dialog = new PopupDialog(activity, activity.categoryNames, activity.categoryIds, current, y,
                new PopupDialog.PopupCallback() {
                    @Override
                    public void onSelect(int index) {
                        activity.adapter.categoryHeader.viewPager.setCurrentItem(index);
                        activity.categoryViews.get(index).loadData();
                    }
                });
    }
}
