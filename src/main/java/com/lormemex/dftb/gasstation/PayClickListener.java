/*
 * Handles the pay action: once a gun is selected, it builds a redirect URL from the user's phone,
 * the station's gasId and the selected gun's text, and opens it through UrlRouter.
 */
package com.lormemex.dftb.gasstation;

import android.view.View;

import com.lormemex.zsq.net.goods.UserSession;
import com.lormemex.zsq.nav.UrlRouter;

import org.json.JSONException;

class PayClickListener implements View.OnClickListener {
    final Activityjiayouqiang activity;


    PayClickListener(Activityjiayouqiang activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // With no gun selected, the click does nothing.
        if (activity.selectedGunView != null) {
            try {
                // getString throws when gasId is missing; that is caught, and no URL is opened.
                String gasId = activity.gasInfo.getString("gasId");
                String gunNo = activity.selectedGunView.getText().toString();
                String url = "https://open.czb365.com/redirection/todo/?platformType=YOUR_PLATFORM_TYPE&platformCode="
                        + UserSession.getPhone() + "&gasId=" + gasId + "&gunNo=" + gunNo;
                UrlRouter.routeUrl(url, activity);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
