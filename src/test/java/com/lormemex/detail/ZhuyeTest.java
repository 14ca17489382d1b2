/*
 * Robolectric tests for the main screen, each built fresh by launch() and driven through
 * switchTab, isHistoryExpired and onKeyDown. Each test then checks view visibility, started
 * activities and toasts. The stub backend starts once per class so the home tab can load its
 * goods, and the first test polls with await until a known title is drawn before it reads the
 * page. Login state in UserSession and the update-check time in PrefsUtil are app-wide, so each
 * test that reads them sets them itself first.
 */
package com.lormemex.detail;

import static com.df.hzn.AppTests.await;
import static com.df.hzn.AppTests.launch;
import static com.df.hzn.AppTests.seen;
import static com.df.hzn.AppTests.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;
import com.lormemex.banner.keshi.BannerPager;
import com.lormemex.zsq.net.goods.UserSession;
import com.lormemex.zsqdlb.util.PrefsUtil;
import com.lormemex.zsqdlb.util.TimeUtil;
import java.util.ArrayList;
import java.util.List;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** The main screen as the launcher opens it, and its own rules. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi") // a phone's screen, as the start command uses
public class ZhuyeTest {
    /**
     * Runs once before any test in the class; the home tab reads its goods from this stub backend,
     * so without it the known title would never appear.
     */
    @BeforeClass
    public static void startBackend() {
        server.Backend.start();
    }

    /**
     * Detects loaded goods by searching the view tree for one title from the stub data, where text
     * gives null when no view shows it.
     */
    private static boolean showsGoods(View home) {
        return text(home, "纯棉短袖T恤女宽松百搭") != null; // goods in stubs/server/data.json
    }

    @Test
    public void opensWithFiveTabsAndTheHomeBannerAndGoodsFromTheBackend() throws Exception {
        Zhuye zhuye = launch();
        // Goods arrive asynchronously from the backend, so nothing is read until the known title
        // has been drawn.
        await(() -> showsGoods(zhuye.homeView));

        List<String> labels = new ArrayList<>();
        // Collects the TextViews under the bottom bar in the order seen returns them, so the
        // expected list also fixes the tab order.
        for (TextView t : seen(zhuye.findViewById(com.df.hzn.R.id.shouye_bj_dibu), TextView.class, new ArrayList<>())) {
            labels.add(t.getText().toString());
        }
        assertEquals(List.of("首页", "品牌", "包邮", "朋友圈", "我的"), labels);
        assertTrue(zhuye.homeView.isShown());
        // At least one BannerPager must exist inside the home body.
        assertFalse(seen(zhuye.homeView, BannerPager.class, new ArrayList<>()).isEmpty());
        assertTrue(showsGoods(zhuye.homeView));
    }

    @Test
    public void aTabShowsItsBodyAndHidesTheOthers() {
        Zhuye zhuye = launch();
        // Index 3 is the fourth of the five labels, the friends circle; index 0 is home.
        zhuye.switchTab(3);
        assertEquals(View.VISIBLE, zhuye.friendsView.getVisibility());
        assertEquals(View.GONE, zhuye.homeView.getVisibility());

        zhuye.switchTab(0);
        assertEquals(View.VISIBLE, zhuye.homeView.getVisibility());
        assertEquals(View.GONE, zhuye.friendsView.getVisibility());
    }

    @Test
    public void mineNeedsALogin() {
        Zhuye zhuye = launch();
        // Index 4 is the mine tab: with no session, the switch starts the login screen Denglu and
        // the mine body stays hidden.
        zhuye.switchTab(4);
        assertEquals(Denglu.class.getName(), shadowOf(zhuye).getNextStartedActivity().getComponent().getClassName());
        assertEquals(View.GONE, zhuye.mineView.getVisibility());

        // A session JSON holding a token and a user phone is enough for the same switch to show
        // the mine body.
        UserSession.setSession("{\"token\":\"t-1\",\"user\":{\"phone\":\"13800000001\"}}");
        zhuye.switchTab(4);
        assertEquals(View.VISIBLE, zhuye.mineView.getVisibility());
    }

    @Test
    public void theUpdateIsCheckedAgainOnlyAfterTwoHours() {
        Zhuye zhuye = launch();
        int now = Integer.parseInt(TimeUtil.getTimeString(2));

        // The limit is two hours, 7200 seconds: a check stored 7000 before now is still fresh, one
        // stored 7300 before now is past it.
        PrefsUtil.putInt("peizhi", "lishijiance", now - 7000);
        assertFalse(zhuye.isHistoryExpired());
        PrefsUtil.putInt("peizhi", "lishijiance", now - 7300);
        // An expired check returns true once and stores the current time, which is why the very
        // next call is false.
        assertTrue(zhuye.isHistoryExpired());
        assertFalse(zhuye.isHistoryExpired()); // each check restarts the interval
    }

    @Test
    public void backReturnsToHomeThenExitsOnlyOnASecondPress() {
        Zhuye zhuye = launch();
        zhuye.switchTab(3);
        // Back on any tab other than home first returns to home instead of leaving.
        zhuye.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(View.VISIBLE, zhuye.homeView.getVisibility());
        assertFalse(zhuye.isFinishing());

        // Already on home, the first back press only shows a toast asking for a second press.
        zhuye.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(zhuye.isFinishing());
        // The second press finishes the screen.
        zhuye.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(zhuye.isFinishing());
        assertEquals(null, shadowOf(zhuye).getNextStartedActivity()); // the main screen does not start itself again
    }
}
