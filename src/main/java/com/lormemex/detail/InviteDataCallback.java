/*
 * Takes the results of the invite poster fetch. A list fills and starts the poster banner, a URL
 * string stores the invite link text, and an error closes the loading dialog and reports the
 * problem.
 */
package com.lormemex.detail;

import com.common.util.AppUtil;
import com.lormemex.zsq.net.goods.InvitationPicFetcher;
import com.lormemex.zsqdlb.util.PrefsUtil;

import org.json.JSONArray;
import org.json.JSONException;

    class InviteDataCallback implements InvitationPicFetcher.InvitationPicListener {
        final Wodeyaoqing inviteActivity;

        InviteDataCallback(Wodeyaoqing inviteActivity) {
            this.inviteActivity = inviteActivity;
        }

        @Override
        public void onList(JSONArray jsonArray) {
            // The loading dialog closes before any item is added, even when the list turns out to
            // be empty.
            inviteActivity.helper.dismiss();
            for(int i = 0; i < jsonArray.length(); i++) {
                try {
                    inviteActivity.yaoqingView.addItem(jsonArray.getJSONObject(i));
                }
                catch(JSONException e) {
                    e.printStackTrace();
                }
            }
            if(jsonArray.length() > 0) {
                inviteActivity.yaoqingView.notifyDataChanged();
                inviteActivity.yaoqingView.setCurrentItem(0);
                // Auto-scroll starts only with two or more posters; a single poster stays still.
                if(jsonArray.length() > 1) {
                    inviteActivity.yaoqingView.startAutoScroll();
                }
                Wodeyaoqing.setPageCount(inviteActivity,jsonArray.length());
                inviteActivity.updateIndex(0);

            }
            else {
                AppUtil.showToast("获取海报失败");
            }
        }

        @Override
        public void onUrl(String strmsg) {
            // The text is always stored. Only a non-empty value also replaces the share link
            // config and is saved to preferences.
            inviteActivity.邀请文案 = strmsg;
            if (inviteActivity.邀请文案.length()>0){
                inviteActivity.邀请网址配置=strmsg;
                PrefsUtil.putString("peizhi", "yqhy_yqdz_xz", strmsg);
            }
        }

        @Override
        public void onError(String error) {
            // The loading dialog shown before the fetch closes on failure too.
            inviteActivity.helper.dismiss();
            if (error.length() > 0) {
                AppUtil.showToast(error);
            }
        }
    }
