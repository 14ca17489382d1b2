/*
 * Click handler for the detail screen that clears the clipboard and then branches on the
 * activity's type. When type is 1 it calls openTmall for good_type 1, openPinduoduo for good_type
 * 2, and openJingdong for anything else. Otherwise it starts Sousuo with search type 1 and the
 * activity's content as the query, then finishes.
 */
package com.lormemex.detail;

import android.content.Intent;
import android.view.View;

import com.base.util.AppUtils;

class CouponClickListener implements View.OnClickListener {
    final Caotao activity;
    CouponClickListener(Caotao a) { activity = a; }

    @Override
    public void onClick(View v) {
        AppUtils.setClipboard("　");
        AppUtils.setClipboard("");
        if (activity.type == 1) {
            AppUtils.setClipboard("");
            // A missing good_type reads as 0 and lands on openJingdong.
            switch (activity.goodsJson.optInt("good_type")) {
                case 1: activity.openTmall(); break;
                case 2: activity.openPinduoduo(); break;
                default: activity.openJingdong(); break;
            }
        } else {
            Intent si = new Intent(activity, Sousuo.class);
            si.putExtra("leixing", 1); si.putExtra("sousuo", activity.content);
            si.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            AppUtils.setClipboard("");
            activity.startActivity(si); activity.finish();
        }
    }
}
