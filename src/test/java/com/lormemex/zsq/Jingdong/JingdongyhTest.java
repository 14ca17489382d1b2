package com.lormemex.zsq.Jingdong;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import com.df.hzn.R;
import com.lormemex.detail.okxiangqingjd;
import com.lormemex.zsq.nav.UrlRouter;
import com.lormemex.zsq.net.goods.LoginApi;
import com.lormemex.zsq.net.goods.UserSession;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** The JD channel (gn code JD), the JD detail it opens and the detail's buy through Kepler. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class JingdongyhTest {
    @BeforeClass
    public static void startBackend() {
        server.Backend.start();
    }

    public static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
        }
    }

    /** The first shown TextView whose text holds s, or null. */
    public static TextView text(View v, String s) {
        return text(v, s, false);
    }

    public static TextView text(View v, String s, boolean whole) {
        String t0 = v instanceof TextView ? ((TextView) v).getText().toString() : null;
        if (t0 != null && v.isShown() && (whole ? t0.equals(s) : t0.contains(s))) return (TextView) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                TextView t = text(((ViewGroup) v).getChildAt(i), s, whole);
                if (t != null) return t;
            }
        }
        return null;
    }

    public static TextView text(Activity a, String s) {
        return text(a.getWindow().getDecorView(), s);
    }

    /** The view of that id that has a click listener (the head item repeats some ids of the bottom bar). */
    public static View withListener(View v, int id) {
        if (v.getId() == id && v.hasOnClickListeners()) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = withListener(((ViewGroup) v).getChildAt(i), id);
                if (f != null) return f;
            }
        }
        return null;
    }

    /** Taps the clickable view around v (v itself when none is). */
    public static void tap(View v) {
        View c = v;
        while (!c.isClickable() && c.getParent() instanceof View) c = (View) c.getParent();
        (c.isClickable() ? c : v).performClick();
    }

    /** The next activity the given one started in this app (okActivity may start the main screen first). */
    public static Intent started(Activity a, Class<?> cls) {
        for (Intent i = shadowOf(a).getNextStartedActivity(); i != null; i = shadowOf(a).getNextStartedActivity()) {
            if (i.getComponent() != null && i.getComponent().getClassName().equals(cls.getName())) return i;
        }
        return null;
    }

    public static void logIn() throws InterruptedException {
        new LoginApi(new LoginApi.LoginListener() {
            public void onSuccess(String message) {}
            public void onFailure(String message) {}
            public void onStart(String message) {}
            public void onFinish(String message) {}
        }).login("13800000001", "123456"); // a user seeded in stubs/server/data.json
        await(() -> UserSession.isAuthenticated());
    }

    @Test
    public void aChannelGoodsOpensItsDetailWhoseBuyHandsTheItemLinkToKepler() throws Exception {
        logIn();
        Activity channel = Robolectric.buildActivity(Jingdongyh.class, new Intent()).setup().get();
        await(() -> text(channel, "碎花连衣裙") != null); // the JD goods of the first category (女装)
        tap(text(channel, "碎花连衣裙"));
        Intent open = started(channel, okxiangqingjd.class);
        assertEquals("600004", open.getStringExtra("item_id"));

        Activity detail = Robolectric.buildActivity(okxiangqingjd.class, open).setup().get();
        await(() -> text(detail, "¥74.0") != null);
        assertNotNull(text(detail, "碎花连衣裙"));
        assertNotNull(text(detail, "¥25优惠券"));
        assertNotNull(text(detail, "1/3")); // three pictures in the gallery

        withListener(detail.getWindow().getDecorView(), R.id.fragment_detail_lotteryLayout).performClick(); // buy
        Dialog ask = ShadowDialog.getLatestDialog();
        tap(text(ask.getWindow().getDecorView(), "打开京东", true));
        Intent kepler = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, kepler.getAction());
        assertEquals("http://127.0.0.1:8765/h5/buy?id=600004", kepler.getDataString());

        tap(text(channel, "男装"));
        await(() -> text(channel, "运动短裤") != null);
        assertNotNull(text(channel, "运动短裤"));
    }

    @Test
    public void aJdLinkOpensTheDetailOfItsSkuAndAnUnknownSkuShowsTheRetry() throws Exception {
        Activity from = Robolectric.buildActivity(Jingdongyh.class, new Intent()).setup().get();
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
        assertNull(text(unknown, "运动短裤"));
    }
}
