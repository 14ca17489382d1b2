package com.lormemex.detail;

import com.tellelor.hengxiahuadong.BannerPagerAdapter;

import org.json.JSONObject;

    /**
     * Banner item click callback for the invite screen. Its onItemClick body is empty, so tapping
     * a poster does nothing here.
     */
    class InviteJsonCallback implements BannerPagerAdapter.ItemClickCallback {
        final Wodeyaoqing inviteActivity;

        InviteJsonCallback(Wodeyaoqing inviteActivity) {
            this.inviteActivity = inviteActivity;
        }

        @Override
        public void onItemClick(JSONObject json) {
        }
    }
