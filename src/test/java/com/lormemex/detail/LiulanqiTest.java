/*
 * Tests the in-app browser Liulanqi, opened as the mine tab's order item opens it, and the
 * JavaScript object it registers on its WebView. openOrders logs in a user with a balance,
 * launches the main screen and switches to the fifth tab. It then drains what startup queued and
 * taps grid item 1 to get the browser intent. The tests call the bridge's methods directly and
 * check started screens, toolbar colours, dialogs, the clipboard and toasts. They also cover the
 * logged-out redirect, the empty-address close, the file chooser and the update check.
 */
package com.lormemex.detail;

import static com.df.hzn.AppTests.await;
import static com.df.hzn.AppTests.launch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.widget.AdapterView;
import android.widget.TextView;
import com.common.util.AppUtil;
import com.df.hzn.R;
import com.lormemex.zsq.net.goods.UserSession;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** The in-app browser as 我的's H5 items open it, and its JavaScript bridge. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class LiulanqiTest {
    @BeforeClass
    public static void startBackend() {
        server.Backend.start();
    }

    static Intent next(Activity a) {
        // A started screen may sit on the activity's own queue or the application's; the
        // activity's queue is checked first, and either read removes the intent.
        Intent i = shadowOf(a).getNextStartedActivity();
        return i != null ? i : shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** A page opened the way 我的's 订单明细 item opens it, the user logged in through the app's login request. */
    static Liulanqi openOrders() throws InterruptedException {
        WodetixianTest.logInWithBalance("13900000091", 12.5);
        Zhuye zhuye = launch();
        zhuye.switchTab(4);
        AdapterView<?> grid = zhuye.findViewById(R.id.fragment_mine_new_selectGv);
        // The grid fills asynchronously, so it must hold more than one item before item 1 can be
        // tapped.
        await(() -> grid.getCount() > 1);
        while (next(zhuye) != null) {
            // what the start opened before (the login sheet's checks)
        }
        // The position and the id passed are both 1, the orders item.
        grid.performItemClick(null, 1, 1); // 订单明细
        return Robolectric.buildActivity(Liulanqi.class, next(zhuye)).setup().get();
    }

    static Liulanqi.JavaScriptObject bridge(Liulanqi l) {
        // The bridge is registered under an empty name, so that is the key looked up.
        return (Liulanqi.JavaScriptObject) shadowOf(l.webView).getJavascriptInterface("");
    }

    @Test
    public void anH5PageFromMineLoadsForTheUserAndItsBridgeOpensDetailLoginAndWithdraw() throws Exception {
        Liulanqi l = openOrders();
        // Idling 300 ms lets the delayed page load go out before the URL is read.
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        // The loaded address is the app's H5 base plus /order and the user's token, so the page
        // sees the logged-in user.
        String page = RuntimeEnvironment.getApplication().getString(R.string.app_h5) + "/order?token=" + UserSession.getToken();
        assertEquals(page, shadowOf(l.webView).getLastLoadedUrl());
        assertEquals(l.webView.getTitle(), l.titleView.getText().toString()); // the title bar follows the page

        Liulanqi.JavaScriptObject js = bridge(l);
        js.iteminfo("600001", "short-pid");
        Intent detail = next(l);
        assertEquals(okxiangqing.class.getName(), detail.getComponent().getClassName());
        assertEquals("600001", detail.getStringExtra("item_id"));
        assertEquals("", detail.getStringExtra("activityid")); // only a 32-character pid is passed on

        js.login();
        // Login is started for a result, so it is found on the result queue and not through next.
        assertEquals(Denglu.class.getName(), shadowOf(l).getNextStartedActivityForResult().intent.getComponent().getClassName());
        js.wodetixian();
        assertEquals(Wodetixian.class.getName(), next(l).getComponent().getClassName());

        js.setbiaotibeijing("#FF0000");
        // Colour strings are parsed as opaque ARGB, e.g. #FF0000 becomes 0xFFFF0000.
        assertEquals(0xFFFF0000, ((ColorDrawable) l.toolbar.getBackground()).getColor());
        js.setbiaotiyanse("#00FF00");
        assertEquals(0xFF00FF00, l.titleView.getCurrentTextColor());

        js.sharetext("分享这段文字");
        // The share dialog and the toast show only after the main looper idles, so each call is
        // followed by an idle.
        ShadowLooper.idleMainLooper();
        assertTrue(l.shareDialog.dialog.isShowing());
        js.toast("你好");
        ShadowLooper.idleMainLooper();
        assertEquals("你好", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aGroupPurchaseIsReadFromItsJsonAndItsTaobaoPasswordCopied() throws Exception {
        Liulanqi l = openOrders();
        bridge(l).openGroupPurchase("{\"item_id\":\"600001\"}"); // fields missing: nothing is asked
        int toasts = ShadowToast.shownToastCount();
        Thread.sleep(300);
        ShadowLooper.idleMainLooper();
        // An unchanged toast count after the wait shows that no reply came back, and no click link
        // was stored.
        assertEquals(toasts, ShadowToast.shownToastCount());
        assertEquals("", l.pendingClickUrl);

        // links without a scheme get one; the stand-in finds the goods by its link and title
        bridge(l).openGroupPurchase("{\"item_id\":\"600001\",\"click_url\":\"//s.click.taobao.com/t?e=600001\","
                + "\"pict_url\":\"//127.0.0.1:8765/img/goods1.png\",\"title\":\"纯棉短袖T恤女宽松百搭\","
                + "\"orig_price\":59.9,\"jdd_price\":39.9,\"item_description\":\"拼团好物\"}");
        // The copied text is put together once the goods are found, so the wait ends when the
        // price line appears.
        await(() -> AppUtil.getClipboardText().contains("拼团价"));
        String text = AppUtil.getClipboardText();
        // The text is the description, then a line with the original and group prices, with the
        // title last.
        assertTrue(text, text.startsWith("拼团好物\n原价¥59.9 拼团价¥39.9\n"));
        assertTrue(text, text.endsWith("纯棉短袖T恤女宽松百搭"));
        assertEquals("https://s.click.taobao.com/t?e=600001", l.pendingClickUrl);
    }

    @Test
    public void aLoggedOutUserIsSentToLoginAndAnEmptyAddressClosesTheBrowser() {
        UserSession.setSession("");
        Intent i = new Intent(RuntimeEnvironment.getApplication(), Liulanqi.class)
                .putExtra("biaoti", "活动").putExtra("url", "http://127.0.0.1:8765/h5/activity?id=1");
        Liulanqi l = Robolectric.buildActivity(Liulanqi.class, i).setup().get();
        Intent started = next(l);
        while (started.getComponent().getClassName().equals(Zhuye.class.getName())) {
            started = next(l); // the main screen first, as under every screen opened alone
        }
        assertEquals(Denglu.class.getName(), started.getComponent().getClassName());
        assertTrue(l.isFinishing());

        // Putting an empty url on the same intent makes the browser close as soon as it is set up.
        Liulanqi empty = Robolectric.buildActivity(Liulanqi.class, i.putExtra("url", "")).setup().get();
        assertTrue(empty.isFinishing());
    }

    @Test
    public void aPageCanPickAPictureAndTheUpdateCheckShowsANewerVersion() throws Exception {
        Liulanqi l = openOrders();
        Uri[][] chosen = {null};
        // The chooser callback receives the picked URIs, and the array lets the lambda keep them.
        shadowOf(l.webView).getWebChromeClient().onShowFileChooser(l.webView, v -> chosen[0] = v, null);
        ShadowDialog.getLatestDialog().findViewById(R.id.chooser_album).performClick();
        Intent pick = shadowOf(l).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        Uri photo = Uri.parse("content://media/external/images/media/7");
        // Returning RESULT_OK with a data URI hands exactly that one URI to the page's callback.
        shadowOf(l).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(photo));
        assertEquals(photo, chosen[0][0]);
        while (next(l) != null) {
            // the picker, already seen
        }

        // section returns the live update map, so changing version changes what the check answers;
        // the old value is restored in finally, so later tests see it unchanged.
        Map<String, Object> update = server.Backend.store().section("update");
        Object version = update.get("version");
        update.put("version", "1.1");
        try {
            bridge(l).jiancegengxin();
            // The dialog is built after the check's reply, so the test waits until its title view
            // exists.
            await(() -> ShadowDialog.getLatestDialog().findViewById(R.id.tv_title) != null);
            TextView title = ShadowDialog.getLatestDialog().findViewById(R.id.tv_title);
            assertEquals("是否升级到1.1版本？", title.getText().toString());
            assertTrue(ShadowDialog.getLatestDialog().isShowing());
        } finally {
            update.put("version", version);
        }
        assertNull(next(l)); // nothing is installed by the check itself
    }
}
