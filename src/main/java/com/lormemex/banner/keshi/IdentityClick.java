/*
 * Opens the 会员升级 page at the mine page's baseUrl plus "/upgrade" in Liulanqi, with the session
 * token in the query.
 */
package com.lormemex.banner.keshi;

import android.view.View;
import android.content.Intent;
import com.lormemex.detail.Liulanqi;
import com.lormemex.zsq.net.goods.UserSession;
/** 身份文字：打开会员升级页 */
class IdentityClick implements View.OnClickListener {
    final MineView owner; IdentityClick(MineView o){this.owner=o;}
    @Override public void onClick(View v) {
        Intent intent = new Intent(owner.getContext(), Liulanqi.class);
        intent.putExtra("biaoti", "会员升级");
        // Builds the same URL as the identity background and arrow taps.
        intent.putExtra("url", owner.baseUrl + "/upgrade?title=会员升级&isHead=false&token=" + UserSession.getToken());
        owner.getContext().startActivity(intent);
    }
}
