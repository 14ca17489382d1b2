/*
 * Dispatches taps in the settings grid by the "biaoti" value of the item in owner.toolAdapter.
 * Most entries open Liulanqi pages under owner.baseUrl with the session token. "一键转链" is handed to
 * Caotao, "新人指引" opens Activityxskt, and "我的收藏" and "我的足迹" share Wodeshouchang. An unmatched title
 * starts nothing.
 */
package com.lormemex.banner.keshi;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.lormemex.detail.Activityxskt;
import com.lormemex.detail.Caotao;
import com.lormemex.detail.Liulanqi;
import com.lormemex.detail.MainActivity;
import com.lormemex.detail.Wodeshouchang;
import com.lormemex.zsq.net.goods.UserSession;
import com.lormemex.zsq.update.AppUtils;
import com.cymetor.okXiazai;

/** 设置菜单点击 */
class SettingsClickListener implements AdapterView.OnItemClickListener {
    final MineView owner; SettingsClickListener(MineView o){this.owner=o;}
    @Override public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // This default Liulanqi intent is used as is by "专属客服", "订单查询" and "常见问题"; the other
        // branches replace it.
        Intent intent = new Intent(owner.getContext(), Liulanqi.class);
        if (owner.toolAdapter.items.get(position).get("biaoti").equals("一键转链")) {
            // Caotao.openByCategory handles this entry with the category "YJZL", and the prepared
            // intent is never started.
            Caotao.openByCategory(owner.getContext(), "YJZL");
        } else if (owner.toolAdapter.items.get(position).get("biaoti").equals("设置")) {
            intent = new Intent(owner.getContext(), MainActivity.class);
            owner.getContext().startActivity(intent);
        }else if (owner.toolAdapter.items.get(position).get("biaoti").equals("在线升级")) {
            intent = new Intent(owner.getContext(), Liulanqi.class);
            intent.putExtra("biaoti", "会员升级");
            intent.putExtra("url", owner.baseUrl +"/upgrade?title=会员升级&isHead=false&token="+ UserSession.getToken());
            owner.getContext().startActivity(intent);

        }else if (owner.toolAdapter.items.get(position).get("biaoti").equals("购物卡")) {

        }else if (owner.toolAdapter.items.get(position).get("biaoti").equals("我的收藏")) {
            intent = new Intent(owner.getContext(), Wodeshouchang.class);
            owner.getContext().startActivity(intent);
        }else if (owner.toolAdapter.items.get(position).get("biaoti").equals("我的足迹")) {
            intent = new Intent(owner.getContext(), Wodeshouchang.class);
            // The "jiaodian" value 1 is the only thing that separates "我的足迹" from "我的收藏", which
            // starts the same activity without it.
            intent.putExtra("jiaodian",1);
            owner.getContext().startActivity(intent);
        }else if (owner.toolAdapter.items.get(position).get("biaoti").equals("专属客服")) {
            intent.putExtra("biaoti", "专属客服");
            intent.putExtra("url", owner.baseUrl+"/service?token="+ UserSession.getToken());
            owner.getContext().startActivity(intent);
        }else if (owner.toolAdapter.items.get(position).get("biaoti").equals("意见反馈")) {
            intent = new Intent(owner.getContext(), Liulanqi.class);
            intent.putExtra("biaoti", "意见反馈");
            intent.putExtra("url", owner.baseUrl +"/feedback?token="+ UserSession.getToken());
            owner.getContext().startActivity(intent);
        }else if (owner.toolAdapter.items.get(position).get("biaoti").equals("关于我们")) {
            intent = new Intent(owner.getContext(), Liulanqi.class);
            intent.putExtra("biaoti", "关于我们");
            // The versions parameter is the version name that AppUtils reports for this app's own
            // package.
            intent.putExtra("url", owner.baseUrl +"/myData?token="+ UserSession.getToken()+"&versions="+AppUtils.getVersionNames(owner.getContext(), owner.getContext().getPackageName()));
            owner.getContext().startActivity(intent);
        }else if (owner.toolAdapter.items.get(position).get("biaoti").equals("提现记录")) {
            intent = new Intent(owner.getContext(), Liulanqi.class);
            intent.putExtra("biaoti", "提现记录");
            intent.putExtra("url", owner.baseUrl +"/tiXianJiLu?token="+ UserSession.getToken());
            owner.getContext().startActivity(intent);
        }else if (owner.toolAdapter.items.get(position).get("biaoti").equals("下载管理")) {
            intent = new Intent(owner.getContext(), okXiazai.class);
            owner.getContext().startActivity(intent);
        }else if (owner.toolAdapter.items.get(position).get("biaoti").equals("我的商城")) {
            intent = new Intent(owner.getContext(), Liulanqi.class);
            intent.putExtra("biaoti", "我的商城");
            intent.putExtra("url", owner.baseUrl +"/shareWxMini?token="+ UserSession.getToken());
            owner.getContext().startActivity(intent);
        }else if (owner.toolAdapter.items.get(position).get("biaoti").equals("积分")) {
            intent = new Intent(owner.getContext(), Liulanqi.class);
            intent.putExtra("biaoti", "");
            // This page uses a fixed host instead of owner.baseUrl, with an empty "biaoti" and the
            // title carried in the query string.
            intent.putExtra("url", "https://mall.example/integral/integral-homePage?title=我的积分&isHead=false&token="+ UserSession.getToken());
            owner.getContext().startActivity(intent);
        }else if (owner.toolAdapter.items.get(position).get("biaoti").equals("订单查询")) {
            intent.putExtra("biaoti", "");
            // The query fixes p=0 and appends the token; with token "T" the url is baseUrl +
            // "/orderCheck?p=0&token=T".
            intent.putExtra("url", owner.baseUrl+"/orderCheck?p=0&token="+ UserSession.getToken());
            owner.getContext().startActivity(intent);
        }else if (owner.toolAdapter.items.get(position).get("biaoti").equals("常见问题")) {
            intent.putExtra("biaoti", "常见问题");
            // A static page under baseUrl with no token. A long press on this same entry is
            // handled by ProfileMenuLongClickListener.
            intent.putExtra("url", owner.baseUrl+"/maoke/cjwt.html");
            owner.getContext().startActivity(intent);
        }else if (owner.toolAdapter.items.get(position).get("biaoti").equals("新人指引")) {
            intent = new Intent(owner.getContext(), Activityxskt.class);
            owner.getContext().startActivity(intent);
        }
    }
}
