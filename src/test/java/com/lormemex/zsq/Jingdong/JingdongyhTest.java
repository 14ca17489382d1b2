/*
 * Robolectric tests for the JD channel and the JD detail screen. One test taps goods in the
 * channel, follows the started intent into okxiangqingjd and checks price, coupon, gallery count
 * and comment pictures, then buys through a confirmation dialog. The other reaches the detail from
 * a JD link routed by UrlRouter and also opens an unknown id. Pages are built from captured
 * intents, and each check of loaded text first waits with await for the backend's answer.
 */
package com.lormemex.zsq.Jingdong;

import static com.df.hzn.AppTests.await;
import static com.df.hzn.AppTests.first;
import static com.df.hzn.AppTests.logIn;
import static com.df.hzn.AppTests.started;
import static com.df.hzn.AppTests.tap;
import static com.df.hzn.AppTests.text;
import static com.df.hzn.AppTests.withListener;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import com.df.hzn.R;
import com.lormemex.detail.okxiangqingjd;
import com.lormemex.zsq.nav.UrlRouter;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** The JD channel (gn code JD), the JD detail it opens and the detail's buy through Kepler. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class JingdongyhTest {
    /**
     * Starts the stub backend that both the channel and the detail read from.
     */
    @BeforeClass
    public static void startBackend() {
        server.Backend.start();
    }

    @Test
    public void aChannelGoodsOpensItsDetailWhoseBuyHandsTheItemLinkToKepler() throws Exception {
        logIn();
        // The channel needs no extras; an empty intent opens it on its first category.
        Activity channel = Robolectric.buildActivity(Jingdongyh.class, new Intent()).setup().get();
        await(() -> text(channel, "碎花连衣裙") != null); // the JD goods of the first category (女装)
        tap(text(channel, "碎花连衣裙"));
        // started takes the intent the channel launched for the detail class; its item_id is the
        // tapped goods' id.
        Intent open = started(channel, okxiangqingjd.class);
        assertEquals("600004", open.getStringExtra("item_id"));

        Activity detail = Robolectric.buildActivity(okxiangqingjd.class, open).setup().get();
        // The price is waited for first because it appears only after the detail call answers.
        await(() -> text(detail, "¥74.0") != null);
        assertNotNull(text(detail, "碎花连衣裙"));
        assertNotNull(text(detail, "¥25优惠券"));
        assertNotNull(text(detail, "1/3")); // three pictures in the gallery
        RecyclerView[] media = new RecyclerView[1]; // the first comment's pictures keep their addresses
        // The one-element array lets the lambda hand out the RecyclerView it finds, since a lambda
        // can only read effectively final locals.
        await(() -> (media[0] = first(detail.findViewById(R.id.xq_pinglun_user_dj), RecyclerView.class)) != null);
        assertEquals("http://127.0.0.1:8765/img/c600004_0_0.png",
                ((CommentMediaAdapter) media[0].getAdapter()).images.get(0).optString("imgUrl"));

        // The buy row is found by id with withListener and clicked; it asks in a dialog before
        // leaving for the app.
        withListener(detail.getWindow().getDecorView(), R.id.fragment_detail_lotteryLayout).performClick(); // buy
        Dialog ask = ShadowDialog.getLatestDialog();
        tap(text(ask.getWindow().getDecorView(), "打开京东", true));
        Intent kepler = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, kepler.getAction());
        // The VIEW intent carries the stub backend's buy page for item 600004.
        assertEquals("http://127.0.0.1:8765/h5/buy?id=600004", kepler.getDataString());

        // The channel is still alive under the detail, so a tap on the second category loads that
        // category's goods.
        tap(text(channel, "男装"));
        await(() -> text(channel, "运动短裤") != null);
        assertNotNull(text(channel, "运动短裤"));
    }

    @Test
    public void aJdLinkOpensTheDetailOfItsSkuAndAnUnknownSkuShowsTheRetry() throws Exception {
        Activity from = Robolectric.buildActivity(Jingdongyh.class, new Intent()).setup().get();
        // The spid of a JD link becomes the detail's item_id.
        UrlRouter.route("hznspjd://?spid=600007", from);
        Intent open = started(from, okxiangqingjd.class);
        assertEquals("600007", open.getStringExtra("item_id"));
        Activity detail = Robolectric.buildActivity(okxiangqingjd.class, open).setup().get();
        await(() -> text(detail, "运动短裤") != null);
        assertNotNull(text(detail, "运动短裤"));

        Activity unknown = Robolectric.buildActivity(okxiangqingjd.class,
                new Intent(open).putExtra("item_id", "999999")).setup().get();
        await(() -> text(unknown, "加载失败，点击重试") != null);
        assertNotNull(text(unknown, "加载失败，点击重试"));
        // No goods title appears on the failed page.
        assertNull(text(unknown, "运动短裤"));
    }
}
