/*
 * Opens the in-app browser on the group-buy page, titled 拼团, when the floating button is tapped.
 */
package com.lormemex.banner.keshi;

import android.content.Intent;
import android.view.View;

import com.df.hzn.R;
import com.lormemex.detail.Liulanqi;
import com.lormemex.zsq.net.goods.UserSession;

/** The floating group-buy (拼团) button: opens the group-buy page in the in-app browser. */
class BuyPintuanClickListener implements View.OnClickListener {
    final ok一分购 owner;

    BuyPintuanClickListener(ok一分购 owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(owner.getContext(), Liulanqi.class);
        intent.putExtra("biaoti", "拼团");
        // The address joins the app_h5 base string with /pintuan and passes the current session
        // token as the token query parameter.
        intent.putExtra("url", owner.getContext().getString(R.string.app_h5) + "/pintuan?token=" + UserSession.getToken());
        owner.getContext().startActivity(intent);
    }
}
