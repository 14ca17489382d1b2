package com.lormemex.banner.keshi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import com.df.hzn.R;
import com.lormemex.detail.Activitycshhrsq;
import com.lormemex.detail.Denglu;
import com.lormemex.detail.Liulanqi;
import com.lormemex.detail.Wodeshouchang;
import com.lormemex.detail.Zhuye;
import com.lormemex.product.shipei.ToolAdapter;
import com.lormemex.zsq.net.goods.LoginApi;
import com.lormemex.zsq.net.goods.UserSession;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/** The mine tab as a logged-in user opens it from the main screen. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class MineViewTest {
    @BeforeClass
    public static void startBackend() {
        server.Backend.start();
    }

    static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
        }
    }

    /** Logs in through the app's own login request, which stores the session. */
    static void logIn(String phone, String password) throws InterruptedException {
        new LoginApi(new LoginApi.LoginListener() {
            public void onSuccess(String message) {}
            public void onFailure(String message) {}
            public void onStart(String message) {}
            public void onFinish(String message) {}
        }).login(phone, password);
        await(() -> UserSession.getToken().length() > 0);
    }

    static Zhuye launch() {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        return Robolectric.buildActivity(Zhuye.class, launch).setup().get();
    }

    static MineView mineOf(View v) {
        if (v instanceof MineView) return (MineView) v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            MineView found = mineOf(((ViewGroup) v).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }

    /** Taps the grid cell with that label and returns the intent it started. */
    static Intent tap(Zhuye zhuye, GridView grid, ToolAdapter adapter, String label) {
        for (int i = 0; i < adapter.items.size(); i++) {
            if (adapter.items.get(i).get("biaoti").equals(label)) {
                grid.performItemClick(grid.getChildAt(i), i, i);
            }
        }
        return shadowOf(zhuye).getNextStartedActivity();
    }

    @Test
    public void showsTheUserAndBalanceAndEachGridItemOpensItsPage() throws Exception {
        logIn("13800000001", "123456");
        Zhuye zhuye = launch();
        zhuye.switchTab(4);
        MineView mine = mineOf(zhuye.getWindow().getDecorView());
        await(() -> mine.cashView.getText().toString().equals("12.5"));

        assertEquals("小好", mine.nameView.getText().toString());
        assertEquals("邀请码：HZN001", mine.inviteCodeView.getText().toString());
        assertEquals("12.5", mine.cashView.getText().toString()); // the stand-in's balance
        assertEquals("1.2", mine.earningsTodayView.getText().toString()); // earned today
        assertEquals(7, mine.toolGrid2.getChildCount()); // every service cell is laid out

        String h5 = zhuye.getString(R.string.app_h5), token = UserSession.getToken();
        Intent order = tap(zhuye, mine.mainGrid, mine.mainAdapter, "订单明细");
        assertEquals(Liulanqi.class.getName(), order.getComponent().getClassName());
        assertEquals("订单", order.getStringExtra("biaoti"));
        assertEquals(h5 + "/order?token=" + token, order.getStringExtra("url"));
        Intent service = tap(zhuye, mine.toolGrid2, mine.toolAdapter2, "专属客服");
        assertEquals("专属客服", service.getStringExtra("biaoti"));
        assertEquals(h5 + "/service?token=" + token, service.getStringExtra("url"));
        assertEquals(Wodeshouchang.class.getName(),
                tap(zhuye, mine.toolGrid, mine.toolAdapter, "我的收藏").getComponent().getClassName());
        assertEquals(1, tap(zhuye, mine.toolGrid, mine.toolAdapter, "我的足迹").getIntExtra("jiaodian", 0));
        assertEquals(Activitycshhrsq.class.getName(),
                tap(zhuye, mine.toolGrid2, mine.toolAdapter2, "商务合作").getComponent().getClassName());
    }

    @Test
    public void anExpiredLoginClearsTheSessionAndAsksForALogin() throws Exception {
        UserSession.setSession("{\"token\":\"expired\",\"user\":{\"phone\":\"13800000001\"}}");
        Zhuye zhuye = launch();
        zhuye.switchTab(4); // the stand-in answers 116 for an unknown token
        await(() -> !UserSession.isLoggedIn());

        assertFalse(UserSession.isLoggedIn());
        assertEquals(Denglu.class.getName(), shadowOf(zhuye).getNextStartedActivity().getComponent().getClassName());
    }
}
