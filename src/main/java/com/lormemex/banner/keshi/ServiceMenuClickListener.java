/*
 * Dispatches taps in the service grid by the "biaoti" value of the item in owner.toolAdapter2.
 * Pages under owner.baseUrl open in Liulanqi with the session token appended. "设置" and "系统设置" open
 * MainActivity, "我的收藏" opens Wodeshouchang, "下载管理" opens okXiazai and "商务合作" opens
 * Activitycshhrsq. "地推物料" goes through UrlRouter, and an unmatched title does nothing.
 */
package com.lormemex.banner.keshi;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.lormemex.detail.Activitycshhrsq;
import com.lormemex.detail.Liulanqi;
import com.lormemex.detail.MainActivity;
import com.lormemex.detail.Wodeshouchang;
import com.lormemex.zsq.net.goods.UserSession;
import com.lormemex.zsq.nav.UrlRouter;
import com.lormemex.zsq.update.ApiUrls;
import com.lormemex.zsq.update.AppUtils;
import com.cymetor.okXiazai;

/** 服务菜单点击 */
class ServiceMenuClickListener implements AdapterView.OnItemClickListener {
    final MineView owner; ServiceMenuClickListener(MineView o){this.owner=o;}
    @Override public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // This default intent is used unchanged by "专属客服"; the other branches create a fresh one.
        Intent intent = new Intent(owner.getContext(), Liulanqi.class);
        if (owner.toolAdapter2.items.get(position).get("biaoti").equals("设置")) {
            intent = new Intent(owner.getContext(), MainActivity.class);
            owner.getContext().startActivity(intent);
        }else if (owner.toolAdapter2.items.get(position).get("biaoti").equals("在线升级")) {
            intent = new Intent(owner.getContext(), Liulanqi.class);
            intent.putExtra("biaoti", "会员升级");
            // With baseUrl "B" and token "T", the url becomes
            // "B/upgrade?title=会员升级&isHead=false&token=T".
            intent.putExtra("url", owner.baseUrl +"/upgrade?title=会员升级&isHead=false&token="+ UserSession.getToken());
            owner.getContext().startActivity(intent);

        }else if (owner.toolAdapter2.items.get(position).get("biaoti").equals("购物卡")) {

        }else if (owner.toolAdapter2.items.get(position).get("biaoti").equals("我的收藏")) {
            // Wodeshouchang is started without extras; the settings menu's "我的足迹" adds "jiaodian"
            // to the same activity.
            intent = new Intent(owner.getContext(), Wodeshouchang.class);
            owner.getContext().startActivity(intent);
        }else if (owner.toolAdapter2.items.get(position).get("biaoti").equals("专属客服")) {
            intent.putExtra("biaoti", "专属客服");
            intent.putExtra("url", owner.baseUrl+"/service?token="+ UserSession.getToken());
            owner.getContext().startActivity(intent);
        }else if (owner.toolAdapter2.items.get(position).get("biaoti").equals("意见反馈")) {
            intent = new Intent(owner.getContext(), Liulanqi.class);
            intent.putExtra("biaoti", "意见反馈");
            intent.putExtra("url", owner.baseUrl +"/feedback?token="+ UserSession.getToken());
            owner.getContext().startActivity(intent);
        }else if (owner.toolAdapter2.items.get(position).get("biaoti").equals("关于我们")) {
            intent = new Intent(owner.getContext(), Liulanqi.class);
            intent.putExtra("biaoti", "关于我们");
            // The versions parameter comes from AppUtils.getVersionNames for this app's own
            // package name.
            intent.putExtra("url", owner.baseUrl +"/myData?token="+ UserSession.getToken()+"&versions="+AppUtils.getVersionNames(owner.getContext(), owner.getContext().getPackageName()));
            owner.getContext().startActivity(intent);
        }else if (owner.toolAdapter2.items.get(position).get("biaoti").equals("提现记录")) {
            intent = new Intent(owner.getContext(), Liulanqi.class);
            intent.putExtra("biaoti", "提现记录");
            intent.putExtra("url", owner.baseUrl +"/tiXianJiLu?token="+ UserSession.getToken());
            owner.getContext().startActivity(intent);
        }else if (owner.toolAdapter2.items.get(position).get("biaoti").equals("下载管理")) {
            // okXiazai is started without extras.
            intent = new Intent(owner.getContext(), okXiazai.class);
            owner.getContext().startActivity(intent);
        }else if (owner.toolAdapter2.items.get(position).get("biaoti").equals("我的商城")) {
            intent = new Intent(owner.getContext(), Liulanqi.class);
            intent.putExtra("biaoti", "我的商城");
            intent.putExtra("url", owner.baseUrl +"/shareWxMini?token="+ UserSession.getToken());
            owner.getContext().startActivity(intent);
        }else if (owner.toolAdapter2.items.get(position).get("biaoti").equals("积分")) {
            intent = new Intent(owner.getContext(), Liulanqi.class);
            intent.putExtra("biaoti", "");
            // This page uses a fixed host instead of owner.baseUrl, so changing baseUrl does not
            // move it.
            intent.putExtra("url", "https://mall.example/integral/integral-homePage?title=我的积分&isHead=false&token="+ UserSession.getToken());
            owner.getContext().startActivity(intent);
        }else if (owner.toolAdapter2.items.get(position).get("biaoti").equals("商务合作")) {
            intent = new Intent(owner.getContext(), Activitycshhrsq.class);
            intent.putExtra("biaoti", "商务合作");
            // Activitycshhrsq receives the same "biaoti" and "url" extra keys that Liulanqi reads
            // elsewhere, here with a fixed host.
            intent.putExtra("url", "http://partner.example/app.php?c=Message&a=online");
            owner.getContext().startActivity(intent);
        }else if (owner.toolAdapter2.items.get(position).get("biaoti").equals("地推物料")) {
            // An empty promo-material URL makes this tap do nothing; otherwise UrlRouter decides
            // how the URL is opened.
            if(ApiUrls.getPromoMaterialUrl().length()>0){
                UrlRouter.routeUrl(ApiUrls.getPromoMaterialUrl(),owner.getContext());
            }
        }else if (owner.toolAdapter2.items.get(position).get("biaoti").equals("系统设置")) {
            intent = new Intent(owner.getContext(), MainActivity.class);
            intent.putExtra("biaoti", "商务合作");
            intent.putExtra("url", "http://partner.example/app.php?c=Message&a=online");
            owner.getContext().startActivity(intent);
        }else if (owner.toolAdapter2.items.get(position).get("biaoti").equals("意见反馈")) {
            intent.putExtra("biaoti", "意见反馈");
            intent.putExtra("url", owner.baseUrl+"/feedback?token="+ UserSession.getToken());
            owner.getContext().startActivity(intent);
        }
    }
}
