/*
 * Tests the clipboard sheet Caotao and the link schemes it dispatches, against the local backend.
 * The helpers put text on the system clipboard, build Caotao from a view link, and drain the
 * started-activity queue until a screen of a given class comes up. The tests cover a copied goods
 * title that brings up its goods when the main screen starts, and the filters that keep short,
 * all-digit or repeated text from opening the sheet. They also check the target screen of each
 * channel code and the hzn schemes, including invite codes, goods details and the wakeup link that
 * waits on permissions.
 */
package com.lormemex.detail;

import static com.df.hzn.AppTests.await;
import static com.df.hzn.AppTests.logInOnLoginPage;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;
import com.df.hzn.R;
import com.lormemex.zsq.net.goods.UserSession;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** The clipboard sheet (草淘): what a copied text brings up, the clipboard rules, the link schemes. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class CaotaoTest {
    @BeforeClass
    public static void startBackend() {
        server.Backend.start();
    }

    /**
     * Sets the clip that the app finds the next time it checks the clipboard.
     */
    private static void copy(String text) {
        ((ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE))
                .setPrimaryClip(ClipData.newPlainText("", text));
    }

    /** The next screen the app started, skipping other ones; null when none. */
    private static Intent nextStarted(Class<?> cls) {
        // Each read removes that intent from the queue, so screens of other classes are consumed
        // while searching and a later search sees only what is still queued.
        for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            // An implicit intent without a component is skipped instead of failing on null.
            if (i.getComponent() != null && i.getComponent().getClassName().equals(cls.getName())) return i;
        }
        return null;
    }

    private static Caotao openLink(String link) {
        return Robolectric.buildActivity(Caotao.class, new Intent(Intent.ACTION_VIEW, Uri.parse(link))).setup().get();
    }

    @Test
    public void aCopiedGoodsTitleBringsUpThatGoodsAndOpensItsDetail() throws Exception {
        logInOnLoginPage("13800000001", "123456");

        copy("纯棉短袖T恤女宽松百搭"); // a goods of stubs/server/data.json
        // Starting the main screen triggers the clipboard check, and the sheet is started later;
        // the one-element array lets the awaited lambda keep the intent it found.
        Robolectric.buildActivity(Zhuye.class).setup(); // the app comes to the front
        Intent[] sheet = new Intent[1];
        await(() -> (sheet[0] = nextStarted(Caotao.class)) != null);
        // The sheet is built from the intent the app started, so its extras decide what it shows.
        Caotao caotao = Robolectric.buildActivity(Caotao.class, sheet[0]).setup().get();

        assertTrue(((TextView) caotao.findViewById(R.id.taobao_biaoti)).getText().toString().contains("纯棉短袖T恤女宽松百搭"));
        assertEquals("39.9", ((TextView) caotao.findViewById(R.id.xianjia)).getText().toString());
        assertEquals("查看商品", ((TextView) caotao.findViewById(R.id.dakai)).getText().toString());
        // Opening the goods starts the detail screen, with the goods as JSON under json2, and
        // closes the sheet.
        caotao.findViewById(R.id.dakai).performClick();
        Intent detail = nextStarted(okxiangqing.class);
        assertTrue(detail.getStringExtra("json2").contains("\"good_item_id\":\"600001\""));
        assertTrue(caotao.isFinishing());

        // a JD link that the backend does not know is offered as a search
        application.handleCode("https://item.m.jd.com/product/999999.html");
        Intent[] search = new Intent[1];
        await(() -> (search[0] = nextStarted(Caotao.class)) != null);
        assertEquals(2, search[0].getIntExtra("leixing", 0));
    }

    @Test
    public void shortAllDigitAndAlreadyHandledTextsAreIgnored() {
        // An empty session counts as logged out for the checks below.
        UserSession.setSession("");
        application.handleCode("短文本abc");
        application.handleCode("12345678901234");
        // Neither text starts a sheet: the first is too short and the second is all digits, so no
        // Caotao intent is queued.
        assertNull(nextStarted(Caotao.class));

        // The first argument is null here, so the text alone decides what is offered.
        application.checkClipboard(null, "一段足够长的文字");
        Intent sheet = nextStarted(Caotao.class);
        assertEquals(2, sheet.getIntExtra("leixing", 0)); // not logged in: offered as a search
        assertEquals("一段足够长的文字", sheet.getStringExtra("neirong"));
        application.checkClipboard(null, "一段足够长的文字");
        assertNull(nextStarted(Caotao.class)); // the app remembers it
    }

    @Test
    public void everyChannelCodeOpensItsPage() {
        UserSession.setSession("");
        // Each pair maps a gn code to the screen it must open; several codes share a target, e.g.
        // JKJBY and SYJKJBY both open Activityjkjby.
        Object[][] pages = {{"JD", com.lormemex.zsq.Jingdong.Jingdongyh.class}, {"DQ", Maixc.class},
                {"PDD", com.lormemex.zsq.pinduoduo.Pinduoduoyh.class}, {"CD", Yifen.class},
                {"JKJBY", Activityjkjby.class}, {"SYJKJBY", Activityjkjby.class}, {"PP", Activitypinpai.class},
                {"SYPP", Activitypinpai.class}, {"SSFQB", Activityssfqb.class}, {"JRZSZ", Activityjrzsz.class},
                {"MRBJ", Activitymrbj.class}, {"SPVIP", Activitymkyy.class}, {"XSKT", Liulanqi.class},
                {"MMQ", Activitymmq.class}, {"SDYH", Aativitysdyh.class},
                {"JY", Denglu.class}, {"ATJYQ", Denglu.class}, {"YJZL", Denglu.class}}; // the last three need a login
        for (Object[] p : pages) {
            // Caotao only dispatches, so after each link it must already be finishing and the next
            // started intent must be the mapped screen; the code becomes the assertion message
            // that names a failing pair.
            assertTrue(openLink("hzngn://?gn=" + p[0]).isFinishing());
            assertEquals(p[0] + "", ((Class<?>) p[1]).getName(),
                    shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void eachSchemeOpensItsTarget() {
        // DDQ is checked apart from the table; an unknown code also finishes, but it shows a toast
        // asking for an update.
        assertTrue(openLink("hzngn://?gn=DDQ").isFinishing());
        assertEquals(Activityddq.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());

        assertTrue(openLink("hzngn://?gn=NOSUCH").isFinishing());
        assertEquals("无法识别标识，请更新至最新版", ShadowToast.getTextOfLatestToast());

        // The browser scheme passes the whole link on as the intent's data string.
        openLink("hznllq://127.0.0.1:8765/h5/service");
        assertEquals("hznllq://127.0.0.1:8765/h5/service", nextStarted(Liulanqi.class).getDataString());

        openLink("hznzc://?code=HZN001");
        assertEquals("HZN001", nextStarted(Denglu.class).getStringExtra("code"));
        assertTrue(openLink("hznzc://?code=HZN").isFinishing()); // an invite code has six characters

        // The three goods schemes share the spid parameter and differ only in which detail screen
        // receives it as item_id.
        assertTrue(openLink("hznsp://?spid=600001&yhjd=c600001").isFinishing());
        assertEquals("600001", nextStarted(okxiangqing.class).getStringExtra("item_id"));
        openLink("hznspjd://?spid=600004");
        assertEquals("600004", nextStarted(okxiangqingjd.class).getStringExtra("item_id"));
        openLink("hznsppdd://?spid=600003");
        assertEquals("600003", nextStarted(okxiangqingpdd.class).getStringExtra("item_id"));
        // a goods link that reaches the open sheet opens its goods too
        Robolectric.buildActivity(Caotao.class, new Intent().putExtra("leixing", 2).putExtra("neirong", "连衣裙")).setup()
                .newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("hznspjd://?spid=600004")));
        // newIntent on a sheet that is already showing a search still routes a goods link to the
        // JD detail screen.
        assertEquals("600004", nextStarted(okxiangqingjd.class).getStringExtra("item_id"));

        // the OpenInstall link: it waits while the permissions are asked; once granted, its invite code opens login
        Caotao wake = openLink("hznopen://wakeup?code=HZN002");
        // The wakeup link keeps the sheet open until the runtime permissions are answered.
        assertFalse(wake.isFinishing());
        String[] runtime = PermissionHelper2.RUNTIME.toArray(new String[0]);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(runtime);
        // Granting on the shadow alone does not move the flow on; the callback must get the same
        // request code, and an all-zero results array means every permission was granted.
        wake.onRequestPermissionsResult(PermissionHelper2.REQUEST_CODE, runtime, new int[runtime.length]);
        // Idling lets the work that follows the permission result run before the login screen is
        // looked for.
        ShadowLooper.idleMainLooper();
        assertEquals("HZN002", nextStarted(Denglu.class).getStringExtra("code"));
    }
}
