/*
 * Click handler that opens the Liulanqi screen with a title and the app's service page URL
 * carrying the user token.
 */
package com.lormemex.banner.keshi;

import android.content.Intent;
import android.view.View;

import com.df.hzn.R;
import com.lormemex.detail.Liulanqi;
import com.lormemex.zsq.net.goods.UserSession;

class ServiceClickListener implements View.OnClickListener {
    final ok新发现 discoverPage;

    ServiceClickListener(ok新发现 discoverPage) {
        this.discoverPage = discoverPage;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(discoverPage.getContext(), Liulanqi.class);
        intent.putExtra("biaoti", "专属客服");
        // The URL is the app_h5 string resource plus "/service?token=" plus the current token,
        // joined as is.
        intent.putExtra("url", discoverPage.getContext().getString(R.string.app_h5) + "/service" + "?token=" + UserSession.getToken());
        discoverPage.getContext().startActivity(intent);
    }
}
