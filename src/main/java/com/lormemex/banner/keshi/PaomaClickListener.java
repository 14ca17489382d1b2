/*
 * On a tap on the marquee ad, stops the scroll, opens the current ad's target if it has a jump
 * link, and stores a per-ad, per-date click flag. It then hides the marquee whether or not an ad
 * was set.
 */
package com.lormemex.banner.keshi;

import android.view.View;

import com.lormemex.zsq.nav.UrlRouter;
import com.lormemex.zsqdlb.util.PrefsUtil;
import com.lormemex.zsqdlb.util.TimeUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Click on the marquee ad: opens its target when it has a link, records the click
 * and hides the marquee.
 */
class PaomaClickListener implements android.view.View.OnClickListener {
    private final Okpaomagg paomaHost;

    PaomaClickListener(Okpaomagg host) {
        this.paomaHost = host;
    }

    @Override
    public void onClick(View v) {
        paomaHost.marquee.stopScroll();
        if (paomaHost.currentAd != null) {
            JSONObject target = new JSONObject();
            if (paomaHost.currentAd.jumpUrl.length() > 0) {
                try {
                    // If parsing fails, target stays an empty JSONObject and is still handed to
                    // UrlRouter.open.
                    target = new JSONObject(paomaHost.currentAd.rawJson);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                UrlRouter.open(target, paomaHost.getContext());
            }
            // Runs even when the ad has no link; the key joins "pm_yt", the formatted date and the
            // ad id.
            PrefsUtil.putInt("rtggjl", "pm_yt" + TimeUtil.formatDate("") + paomaHost.currentAd.id.toString(), 1);
        }
        paomaHost.setVisibility(View.GONE);
    }
}
