/*
 * A tap on the income panel opens MyEarnings under the mine page's baseUrl in Liulanqi, with the
 * session token.
 */
package com.lormemex.banner.keshi;

import android.view.View;
import android.content.Intent;
import com.lormemex.detail.Liulanqi;
import com.lormemex.zsq.net.goods.UserSession;
/** 收益面板：打开我的收益页 */
class IncomeClick implements View.OnClickListener {
    final MineView owner; IncomeClick(MineView o){this.owner=o;}
    @Override public void onClick(View v) {
        Intent intent = new Intent(owner.getContext(), Liulanqi.class);
        // The browser title is empty; the page gets 我的收益 through its own title query value.
        intent.putExtra("biaoti", "");
        intent.putExtra("url", owner.baseUrl + "/MyEarnings?title=我的收益&isHead=false&token=" + UserSession.getToken());
        owner.getContext().startActivity(intent);
    }
}
