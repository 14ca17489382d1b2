/*
 * Drives the app by dispatched touches through the bottom tabs, the login, the mine tab, the
 * search, a goods detail page, its poster screen and the share panel, all in one test on a 360 by
 * 740 dp screen. touch finds a view's centre in its window. It checks that the view is shown, has
 * a size and lies wholly inside the root view, then sends a down and an up there and runs the main
 * looper so the click takes effect. checkScreen runs a few frames and then walks the decor view
 * with controlsHaveASize. The shared helpers wait for text, launch the first screen and pick up
 * each next started activity.
 */
package com.lormemex.detail;

import static com.df.hzn.AppTests.await;
import static com.df.hzn.AppTests.byText;
import static com.df.hzn.AppTests.first;
import static com.df.hzn.AppTests.launch;
import static com.df.hzn.AppTests.next;
import static com.df.hzn.AppTests.text;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import com.df.hzn.R;
import com.lormemex.zsq.net.goods.UserSession;
import java.util.concurrent.TimeUnit;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** The way in from the start on a phone of 360 by 740 dp, by touch, as the screens are laid out. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp-xhdpi")
public class ScreenWalkTest {
    /**
     * Runs once for the class, so every screen's requests have a backend to answer them.
     */
    @BeforeClass
    public static void startBackend() {
        server.Backend.start();
    }

    private static String name(View v) {
        // A positive id gives the resource entry name, and any other id falls back to the class's
        // simple name.
        String id = v.getId() > 0 ? v.getResources().getResourceEntryName(v.getId()) : v.getClass().getSimpleName();
        // TextViews add their quoted text, so a failure message names both the control and what it
        // reads.
        return v instanceof TextView ? id + " \"" + ((TextView) v).getText() + "\"" : id;
    }

    /** A finger's tap at the centre of v, which must have a size and lie whole on its window. */
    static void touch(View v) {
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS); // a few frames: the screen is laid out
        // getLocationInWindow is relative to the root view, so the event is dispatched to the root
        // and the bounds are checked against its size.
        View window = v.getRootView();
        int[] xy = new int[2];
        v.getLocationInWindow(xy);
        assertTrue(name(v) + " is not shown", v.isShown());
        assertTrue(name(v) + " is 0 px", v.getWidth() > 0 && v.getHeight() > 0);
        // At xhdpi, 360 dp is 720 px across: a 100 px wide view at x 300 passes, and one at x 650
        // fails, because 650 + 100 > 720.
        assertTrue(name(v) + " is off the screen at " + xy[0] + "," + xy[1], xy[0] >= 0 && xy[1] >= 0
                && xy[0] + v.getWidth() <= window.getWidth() && xy[1] + v.getHeight() <= window.getHeight());
        // The tap lands in the centre in window pixels: a 200 by 80 px view at 100,400 is tapped
        // at 200,440.
        float x = xy[0] + v.getWidth() / 2f, y = xy[1] + v.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        // Down and up share the down time t, and the up comes 50 ms later in event time, so the
        // pair reads as a tap rather than a long press.
        window.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        window.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        // Lets the click handlers, posted work and any started activity or dialog run before the
        // caller checks.
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
    }

    /** Every shown control whose parent has room has a size of its own. */
    static void controlsHaveASize(View v) {
        // Stops at hidden or zero-sized views, so the children of a collapsed parent are not
        // blamed for having no size.
        if (!v.isShown() || v.getWidth() == 0 || v.getHeight() == 0) return;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View c = ((ViewGroup) v).getChildAt(i);
            // Only shown children with click listeners count as controls, and the first zero-sized
            // one fails the test.
            if (c.isShown() && c.hasOnClickListeners() && (c.getWidth() == 0 || c.getHeight() == 0)) fail(name(c) + " is 0 px");
            controlsHaveASize(c);
        }
    }

    private static View tab(Zhuye zhuye, String label) {
        return byText(zhuye.bottomBar, label);
    }

    private static void checkScreen(Activity a) {
        // Idling first lets layout finish, since sizes read before the first frames would all be
        // zero.
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        controlsHaveASize(a.getWindow().getDecorView());
    }

    @Test
    public void theTabsTheLoginTheMineTabTheSearchAndAGoodsPageTakeTouches() throws Exception {
        ShadowChoreographer.setPaused(true); // frames come as the clock moves, as in the start command
        Zhuye zhuye = launch();
        // The home list comes from the backend, so the walk waits for a known goods title before
        // checking the screen.
        await(zhuye, () -> text(zhuye.homeView, "纯棉短袖T恤女宽松百搭") != null);
        checkScreen(zhuye);

        touch(tab(zhuye, "品牌"));
        await(zhuye, () -> text(zhuye.packageView, "暖阳") != null);
        assertTrue(zhuye.packageView.isShown());
        checkScreen(zhuye);
        touch(tab(zhuye, "包邮"));
        assertTrue(zhuye.logView.isShown());
        touch(tab(zhuye, "朋友圈"));
        await(zhuye, () -> text(zhuye.friendsView, "高腰阔腿牛仔裤女") != null);
        assertTrue(zhuye.friendsView.isShown());
        checkScreen(zhuye);

        // Before login, the mine tab starts the login start screen instead of showing the mine
        // view.
        touch(tab(zhuye, "我的"));
        Denglu start = next(zhuye, Denglu.class);
        checkScreen(start);
        touch(start.findViewById(R.id.denglu_denglu));
        Dengludenglu login = next(start, Dengludenglu.class);
        checkScreen(login);
        ((TextView) login.findViewById(R.id.yaoqing_text)).setText("13800000001");
        ((TextView) login.findViewById(R.id.yaoqing_text1)).setText("123456");
        touch(login.findViewById(R.id.yaoqing_quren));
        // The login request is answered on another thread, so the walk waits for the session
        // before going back to the tab.
        await(UserSession::isLoggedIn);

        touch(tab(zhuye, "我的"));
        // After login the same tab shows the mine view, which must load this user's code before it
        // is checked.
        await(zhuye, () -> text(zhuye.mineView, "HZN001") != null);
        assertTrue(zhuye.mineView.isShown());
        checkScreen(zhuye);
        touch(zhuye.mineView.findViewById(R.id.fragment_mine_new_settingIv));
        next(zhuye, MainActivity.class);

        touch(tab(zhuye, "首页"));
        touch(zhuye.homeView.findViewById(R.id.fragment_home_searchLayout));
        checkScreen(next(zhuye, Sousuo.class));

        // Scrolling brings the goods card fully onto the screen, so touch's bounds check passes.
        first(zhuye.homeView, android.support.v7.widget.RecyclerView.class).scrollBy(0, 700);
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        View card = text(zhuye.homeView, "纯棉短袖T恤女宽松百搭");
        while (!card.hasOnClickListeners()) card = (View) card.getParent();
        touch(card);
        okxiangqing detail = next(zhuye, okxiangqing.class);
        await(detail, () -> text(detail, "使用期限") != null);
        checkScreen(detail);
        touch(detail.findViewById(R.id.fragment_detail_shareTv_bj));
        // The poster screen starts after the share tap has been handled, so the walk waits for a
        // started activity before taking it.
        await(() -> shadowOf(detail).peekNextStartedActivity() != null);
        Shengcheng poster = next(detail, Shengcheng.class);
        checkScreen(poster);
        touch(poster.findViewById(R.id.lk_share_fenxiang));
        // The share panel is a dialog, and its cancel control must close it.
        Dialog panel = ShadowDialog.getLatestDialog();
        assertTrue(panel.isShowing());
        touch(panel.findViewById(R.id.fenxiangquxiao));
        assertFalse(panel.isShowing());
    }
}
