package com.lormemex.banner.keshi;

import android.view.View;
import com.common.util.AppUtil;
import com.lormemex.zsq.net.goods.UserSession;
/** 导师图标：复制团队导师的微信号 */
class AvatarClick implements View.OnClickListener {
    final MineView owner; AvatarClick(MineView o){this.owner=o;}
    @Override public void onClick(View v) {
        // The icon is only shown while a team WeChat number exists (refreshData); an empty one
        // copies nothing.
        String wx = UserSession.getTeamWxNumber();
        if (wx.length() > 0) {
            AppUtil.copyText(wx);
            AppUtil.toastSuccess("导师微信号已复制：" + wx);
        }
    }
}
