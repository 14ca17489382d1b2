/*
 * Dispatches a tap on an Okzhuau2 row by comparing its title with fixed strings in turn, and the
 * first match starts its screen and returns. Signed-out users are sent to the login activity
 * before any title is checked. An unmatched title shows a short toast, except the final title,
 * which opens its activity.
 */
package com.lormemex.banner.keshi;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.df.hzn.R;
import com.lormemex.detail.Denglu;
import com.lormemex.detail.Liulanqi;
import com.lormemex.detail.Shenjiage;
import com.lormemex.zsq.Jingdong.Jingdongyh;
import com.lormemex.zsq.nav.UrlRouter;
import com.lormemex.zsq.net.ImageUrls;
import com.lormemex.zsq.net.goods.UserSession;
import com.lormemex.zsq.pinduoduo.Pinduoduoyh;

/**
 * Row click listener dispatching on the host's title; asks for login first when
 * the user is not signed in.
 */
class ProductClickListener implements View.OnClickListener {
    private final Okzhuau2 productHost;

    ProductClickListener(Okzhuau2 host) { this.productHost = host; }

    @Override
    public void onClick(View v) {
        // Checked before the title, so no title opens anything while signed out.
        if (!UserSession.isAuthenticated()) {
            Intent intent1 = new Intent(productHost.getContext(), Denglu.class);
            productHost.getContext().startActivity(intent1);
            return;
        }
        // title must be non-null, or this first equals call throws NullPointerException.
        if (productHost.title.equals("今日红包")) {
            Intent intent1 = new Intent(productHost.getContext(), Liulanqi.class);
            intent1.putExtra("biaoti", "今日红包");
            // The page URL joins the app_h5 resource, "/quan?token=" and the session token, so the
            // page receives the current session.
            intent1.putExtra("url", productHost.getContext().getString(R.string.app_h5)
                    + "/quan?token=" + UserSession.getToken());
            productHost.getContext().startActivity(intent1);
            return;
        }
        if (productHost.title.equals("飞猪")) {
            // Below order 2 the pid is opened directly; at 2 or more the host's popup is shown.
            if (UserSession.getOrder() < 2) {
                try {
                    UrlRouter.openUrlWithAlibc((Activity) productHost.getContext(),
                            "" + UserSession.getPid());
                } catch (Exception e) {
                    // A failure here is only printed; the method still returns without showing the
                    // popup.
                    e.printStackTrace();
                }
                return;
            }
            productHost.popup.show();
            return;
        }
        if (productHost.title.equals("神价格")) {
            Intent intent1 = new Intent(productHost.getContext(), Shenjiage.class);
            productHost.getContext().startActivity(intent1);
            return;
        }
        if (productHost.title.equals("天猫超市")) {
            Intent intent1 = new Intent(productHost.getContext(), Liulanqi.class);
            // This entry appends the pid to the URL; the next two pass the decrypt result alone.
            intent1.putExtra("url", ImageUrls.decrypt("") + UserSession.getPid());
            intent1.putExtra("biaoti", "天猫超市");
            // "zulian" 3 is set on this entry and the next two, but not on the first browser
            // entry.
            intent1.putExtra("zulian", 3);
            productHost.getContext().startActivity(intent1);
            return;
        }
        if (productHost.title.equals("阿里健康")) {
            Intent intent1 = new Intent(productHost.getContext(), Liulanqi.class);
            intent1.putExtra("url", ImageUrls.decrypt(""));
            intent1.putExtra("biaoti", "阿里健康");
            intent1.putExtra("zulian", 3);
            productHost.getContext().startActivity(intent1);
            return;
        }
        if (productHost.title.equals("天猫国际")) {
            Intent intent1 = new Intent(productHost.getContext(), Liulanqi.class);
            intent1.putExtra("url", ImageUrls.decrypt(""));
            intent1.putExtra("biaoti", "天猫国际");
            intent1.putExtra("zulian", 3);
            productHost.getContext().startActivity(intent1);
            return;
        }
        if (productHost.title.equals("京东")) {
            Intent intent1 = new Intent(productHost.getContext(), Jingdongyh.class);
            productHost.getContext().startActivity(intent1);
            return;
        }
        // The negated check makes every title not matched above show the toast, except this last
        // one.
        if (!productHost.title.equals("拼多多")) {
            Toast.makeText(productHost.getContext(), "即将上线", Toast.LENGTH_SHORT).show();
            return;
        }
        Intent intent1 = new Intent(productHost.getContext(), Pinduoduoyh.class);
        productHost.getContext().startActivity(intent1);
    }
}
