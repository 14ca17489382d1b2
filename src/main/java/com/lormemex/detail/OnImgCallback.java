package com.lormemex.detail;

import android.widget.Toast;

import com.lormemex.zsq.net.goods.InvitationPicFetcher;
import com.lormemex.zsqdlb.util.PrefsUtil;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Posters and invite link of Wodeyaoqing: the posters fill the pager with one dot each and the
 * first one is selected; a non-empty link replaces the stored invite-link template.
 */
class OnImgCallback implements InvitationPicFetcher.InvitationPicListener {
    final Wodeyaoqing activity;
    OnImgCallback(Wodeyaoqing a) { activity = a; }

    @Override
    public void onList(JSONArray list) {
        activity.helper.dismiss();
        for (int i = 0; i < list.length(); i++) {
            try {
                activity.yaoqingView.addItem(list.getJSONObject(i));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        int count = activity.yaoqingView.adapter.getCount();
        if (count == 0) {
            Toast.makeText(activity, "获取海报失败", Toast.LENGTH_SHORT).show();
            return;
        }
        activity.yaoqingView.notifyDataChanged();
        activity.yaoqingView.setCurrentItem(0);
        if (count > 1) {
            activity.yaoqingView.startAutoScroll();
        }
        Wodeyaoqing.setPageCount(activity, count);
        activity.updateIndex(0);
    }

    @Override
    public void onUrl(String url) {
        if (url.length() > 0) {
            activity.邀请网址配置 = url;
            PrefsUtil.putString("peizhi", "yqhy_yqdz_xz", url);
        }
    }

    @Override
    public void onError(String msg) {
        activity.helper.dismiss();
        if (msg.length() > 0) {
            Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
        }
    }
}
