/*
 * Tapping the message icon starts Liulanqi with the title 消息 under biaoti and the news page
 * address under url.
 */
package com.lormemex.banner.keshi;

import android.view.View;
import android.content.Intent;
import com.lormemex.detail.Liulanqi;
import com.lormemex.zsq.net.goods.UserSession;
/** 标题栏消息图标：打开消息页 */
class MessageIconClick implements View.OnClickListener {
    final MineView owner; MessageIconClick(MineView o){this.owner=o;}
    @Override public void onClick(View v) {
        Intent intent = new Intent(owner.getContext(), Liulanqi.class);
        intent.putExtra("biaoti", "消息");
        // The address is the owner's baseUrl plus /news, with the current session token as a query
        // parameter.
        intent.putExtra("url", owner.baseUrl + "/news?token=" + UserSession.getToken());
        owner.getContext().startActivity(intent);
    }
}
