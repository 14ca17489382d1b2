/*
 * Opens the same news page as the title-bar icon handler: Liulanqi starts with the title 消息 and an
 * address that carries the session token.
 */
package com.lormemex.banner.keshi;

import android.view.View;
import android.content.Intent;
import com.lormemex.detail.Liulanqi;
import com.lormemex.zsq.net.goods.UserSession;
/** 消息按钮：打开消息页 */
class MsgClick implements View.OnClickListener {
    final MineView owner; MsgClick(MineView o){this.owner=o;}
    @Override public void onClick(View v) {
        Intent intent = new Intent(owner.getContext(), Liulanqi.class);
        intent.putExtra("biaoti", "消息");
        // The token is read on each tap, so a session started after this view was built is picked
        // up.
        intent.putExtra("url", owner.baseUrl + "/news?token=" + UserSession.getToken());
        owner.getContext().startActivity(intent);
    }
}
