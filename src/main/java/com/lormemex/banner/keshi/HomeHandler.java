package com.lormemex.banner.keshi;

import android.app.Activity;
import android.content.Context;
import android.os.Message;

/**
 * Main-thread handler of a home page: any message ends the pull-to-refresh spinner of its owner,
 * the home tab (HomeFragmentView) or its first feed page (ok主页); on the home tab it also
 * shows the feed list that the ad answer has just rebuilt. Nothing is done once the activity is gone.
 */
class HomeHandler extends ActivityHandler {
    final HomeFragmentView home;
    final ok主页 page;

    HomeHandler(HomeFragmentView home, Activity activity) {
        super(activity);
        this.home = home;
        this.page = null;
    }

    HomeHandler(ok主页 page) {
        super(activityOf(page.getContext()));
        this.home = null;
        this.page = page;
    }

    private static Activity activityOf(Context context) {
        return context instanceof Activity ? (Activity) context : null;
    }

    @Override
    public void dispatchMessage(Message message) {
        super.dispatchMessage(message);
        if (home != null) {
            if (activity != null && home.refreshLayout != null) {
                home.refreshLayout.setRefreshing(false);
            }
            if (activity != null && home.pinlei1xiangxi != null) {
                home.pinlei1xiangxi.notifyDataSetChanged();
            }
        } else if (page.refreshLayout != null) {
            page.refreshLayout.setRefreshing(false);
        }
    }
}
