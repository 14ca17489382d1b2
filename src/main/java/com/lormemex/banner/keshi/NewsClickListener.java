/*
 * Click handler that opens the Liulanqi screen with a title and the app's news page URL carrying
 * the user token.
 */
package com.lormemex.banner.keshi;

import android.content.Intent;
import android.view.View;

import com.df.hzn.R;
import com.lormemex.detail.Liulanqi;
import com.lormemex.zsq.net.goods.UserSession;

class NewsClickListener implements View.OnClickListener {
    final ok新发现 discoverPage;

    NewsClickListener(ok新发现 discoverPage) {
        this.discoverPage = discoverPage;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(discoverPage.getContext(), Liulanqi.class);
        intent.putExtra("biaoti", "消息");
        // The URL is the app_h5 string resource plus "/news?token=" plus the current token, joined
        // as is.
        intent.putExtra("url", discoverPage.getContext().getString(R.string.app_h5) + "/news" + "?token=" + UserSession.getToken());
        discoverPage.getContext().startActivity(intent);
    }
}
