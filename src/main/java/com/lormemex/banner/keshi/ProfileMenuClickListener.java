/*
 * Turns a tap in the profile grid into an activity launch, chosen by the "biaoti" value of the
 * tapped item in owner.mainAdapter. Most entries open Liulanqi on a page under owner.baseUrl whose
 * query string carries the session token or the invite code. "我的", "邀请好友" and "购物车" start their
 * own activities instead, and a title that matches no branch starts nothing.
 */
package com.lormemex.banner.keshi;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.lormemex.detail.Gouwuchacj;
import com.lormemex.detail.Liulanqi;
import com.lormemex.detail.Wode;
import com.lormemex.detail.Wodeyaoqing;
import com.lormemex.zsq.net.goods.UserSession;

/** 个人资料菜单点击 */
class ProfileMenuClickListener implements AdapterView.OnItemClickListener {
    final MineView owner; ProfileMenuClickListener(MineView o){this.owner=o;}
    /**
     * position indexes owner.mainAdapter.items directly, so the grid must show that same list. An
     * item without a "biaoti" key makes get return null, and the equals call then throws
     * NullPointerException.
     */
    @Override public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // This default Liulanqi intent is used as is by "订单明细" and "我的粉丝"; the other branches
        // build their own intent.
        Intent intent = new Intent(owner.getContext(), Liulanqi.class);
        if (owner.mainAdapter.items.get(position).get("biaoti").equals("我的")) {
            intent = new Intent(owner.getContext(), Wode.class);
            intent.putExtra("biaoti", "我的");
            // With baseUrl "B" and token "T", Wode receives the url "B/userData?token=T".
            intent.putExtra("url", owner.baseUrl + "/userData?token=" + UserSession.getToken());
            owner.getContext().startActivity(intent);
        } else if (owner.mainAdapter.items.get(position).get("biaoti").equals("订单明细")) {
            intent.putExtra("biaoti", "订单");
            intent.putExtra("url", owner.baseUrl + "/order?token=" + UserSession.getToken());
            owner.getContext().startActivity(intent);
        } else if (owner.mainAdapter.items.get(position).get("biaoti").equals("我的粉丝")) {
            intent.putExtra("biaoti", "我的粉丝");
            intent.putExtra("url", owner.baseUrl + "/fans?token=" + UserSession.getToken());
            owner.getContext().startActivity(intent);
        } else if (owner.mainAdapter.items.get(position).get("biaoti").equals("邀请好友")) {
            intent = new Intent(owner.getContext(), Wodeyaoqing.class);
            intent.putExtra("biaoti", "邀请");
            // This page takes the invite code instead of the token, and its "biaoti" value "邀请"
            // differs from the menu label.
            intent.putExtra("url", owner.baseUrl + "/share?code=" + UserSession.getInviteCode());
            owner.getContext().startActivity(intent);
        } else if (owner.mainAdapter.items.get(position).get("biaoti").equals("购物车")) {
            intent = new Intent(owner.getContext(), Gouwuchacj.class);
            // Gouwuchacj is started without any extras.
            owner.getContext().startActivity(intent);
        }else if (owner.mainAdapter.items.get(position).get("biaoti").equals("我的收益")) {
            intent = new Intent(owner.getContext(), Liulanqi.class);
            // An empty "biaoti" is passed; the title travels in the URL's title parameter instead,
            // alongside isHead=false.
            intent.putExtra("biaoti", "");
            intent.putExtra("url", owner.baseUrl +"/MyEarnings?title=我的收益&isHead=false&token="+ UserSession.getToken());
            owner.getContext().startActivity(intent);
        }else if (owner.mainAdapter.items.get(position).get("biaoti").equals("物料")) {
            intent = new Intent(owner.getContext(), Liulanqi.class);
            intent.putExtra("biaoti", "");
            // This page receives both the invite code and the token.
            intent.putExtra("url", owner.baseUrl +"/Independent_material?title=物料&isHead=false&code="+UserSession.getInviteCode()+"&token="+ UserSession.getToken());
            owner.getContext().startActivity(intent);
        }else if (owner.mainAdapter.items.get(position).get("biaoti").equals("升级")) {
            intent = new Intent(owner.getContext(), Liulanqi.class);
            intent.putExtra("biaoti", "会员升级");
            // The same upgrade URL is used by the "在线升级" entries of the settings and service
            // menus.
            intent.putExtra("url", owner.baseUrl +"/upgrade?title=会员升级&isHead=false&token="+ UserSession.getToken());
            owner.getContext().startActivity(intent);
        }
    }
}
