/*
 * Checks the mine tab against the local backend. A logged-in user sees profile and balance fields
 * filled from its answers, and each grid cell starts its own page; a session whose token the
 * backend rejects is cleared and the login screen is started. The backend starts once for the
 * class, and each test launches the main screen and switches to tab index 4.
 */
package com.lormemex.banner.keshi;

import static com.df.hzn.AppTests.await;
import static com.df.hzn.AppTests.first;
import static com.df.hzn.AppTests.launch;
import static com.df.hzn.AppTests.logIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.GridView;
import com.df.hzn.R;
import com.lormemex.detail.Activitycshhrsq;
import com.lormemex.detail.Denglu;
import com.lormemex.detail.Liulanqi;
import com.lormemex.detail.Wodeshouchang;
import com.lormemex.detail.Zhuye;
import com.lormemex.product.shipei.ToolAdapter;
import com.lormemex.zsq.net.goods.UserSession;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The mine tab as a logged-in user opens it from the main screen. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class MineViewTest {
    @BeforeClass
    public static void startBackend() {
        // Started once for the whole class; names, balances and session answers come from it.
        server.Backend.start();
    }

    /** Taps the grid cell with that label and returns the intent it started. */
    static Intent tap(Zhuye zhuye, GridView grid, ToolAdapter adapter, String label) {
        // The label is matched in the adapter's data, and the grid child at that same index is
        // clicked. This relies on adapter position equalling child index, which holds only when
        // every cell is laid out.
        for (int i = 0; i < adapter.items.size(); i++) {
            if (adapter.items.get(i).get("biaoti").equals(label)) {
                // The position is passed as both the position and the id argument of the click.
                grid.performItemClick(grid.getChildAt(i), i, i);
            }
        }
        // Robolectric hands back and consumes the intent, so each tap's intent is read once; with
        // no matching label nothing was started and the result is null.
        return shadowOf(zhuye).getNextStartedActivity();
    }

    @Test
    public void showsTheUserAndBalanceAndEachGridItemOpensItsPage() throws Exception {
        // Logs in first so that a token exists and the profile request is answered.
        logIn("13800000001", "123456");
        Zhuye zhuye = launch();
        zhuye.switchTab(4);
        MineView mine = first(zhuye.getWindow().getDecorView(), MineView.class);
        // The view fills itself after its request returns, so the test waits for the balance
        // before it reads any field.
        await(() -> mine.cashView.getText().toString().equals("12.5"));

        assertEquals("小好", mine.nameView.getText().toString());
        assertEquals("邀请码：HZN001", mine.inviteCodeView.getText().toString());
        assertEquals("12.5", mine.cashView.getText().toString()); // the stand-in's balance
        assertEquals("1.2", mine.earningsTodayView.getText().toString()); // earned today
        assertEquals(7, mine.toolGrid2.getChildCount()); // every service cell is laid out

        // Web pages are built from the app's H5 base string plus a path and the current token, as
        // the two url assertions show.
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
        // The footprint cell is told apart only by the int extra jiaodian being 1; 0 is the
        // default returned when the extra is absent.
        assertEquals(1, tap(zhuye, mine.toolGrid, mine.toolAdapter, "我的足迹").getIntExtra("jiaodian", 0));
        assertEquals(Activitycshhrsq.class.getName(),
                tap(zhuye, mine.toolGrid2, mine.toolAdapter2, "商务合作").getComponent().getClassName());
    }

    @Test
    public void anExpiredLoginClearsTheSessionAndAsksForALogin() throws Exception {
        // Plants a session directly, with no login, whose token the backend does not know.
        UserSession.setSession("{\"token\":\"expired\",\"user\":{\"phone\":\"13800000001\"}}");
        Zhuye zhuye = launch();
        zhuye.switchTab(4); // the stand-in answers 116 for an unknown token
        // The session is cleared only once the answer arrives, so the test waits for it to drop
        // before it checks for the login screen.
        await(() -> !UserSession.isLoggedIn());

        assertFalse(UserSession.isLoggedIn());
        assertEquals(Denglu.class.getName(), shadowOf(zhuye).getNextStartedActivity().getComponent().getClassName());
    }
}
