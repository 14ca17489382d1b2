package com.lormemex.detail;

import com.tellelor.hengxiahuadong.BannerPagerAdapter;

import org.json.JSONObject;

/**
 * A tap on a poster of Wodeyaoqing brings that poster to the middle and selects it for sharing.
 */
class OnXFJsonCallback implements BannerPagerAdapter.ItemClickCallback {
    final Wodeyaoqing activity;
    OnXFJsonCallback(Wodeyaoqing a) { activity = a; }

    @Override
    public void onItemClick(JSONObject item) {
        int position = activity.yaoqingView.adapter.items.indexOf(item);
        if (position >= 0) {
            activity.yaoqingView.viewPager.setCurrentItem(position, true);
            activity.updateIndex(position);
        }
    }
}
