package com.lormemex.banner.keshi;

import android.view.View;
import com.lormemex.zsq.nav.UrlRouter;
import com.lormemex.zsq.net.goods.UserSession;
/** 升级入口：打开下一等级的跳转地址 */
class UpgradeClick implements View.OnClickListener {
    final MineView owner; UpgradeClick(MineView o){this.owner=o;}
    @Override public void onClick(View v) {
        // The entry is only visible while the URL is non-empty (refreshData).
        String url = UserSession.getNextGradeJumpUrl();
        if (url.length() > 0) {
            UrlRouter.route(url, owner.getContext());
        }
    }
}
