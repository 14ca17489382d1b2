/*
 * Tests the one-tap link conversion screen under Robolectric, with the local backend started once
 * per class. Each test logs in, reaches the screen through the YJZL channel link that Caotao
 * handles, and puts text in the edit box. It then taps convert and waits for the dialog to close
 * before reading the text back. One test checks that both goods links are rewritten and that the
 * result reaches the clipboard and the share intent. The other checks that unknown goods are left
 * as they are and that empty input only brings up a prompt.
 */
package com.lormemex.detail;

import static com.df.hzn.AppTests.await;
import static com.df.hzn.AppTests.logInOnLoginPage;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;
import com.common.util.AppUtil;
import com.df.hzn.R;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** 一键转链: pasted text comes back with its goods links turned into the user's own. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ActivityyijianTest {
    @BeforeClass
    public static void startBackend() {
        // Runs once before any test of the class, so the login and conversion requests have a
        // server to answer them.
        server.Backend.start();
    }

    /** Logs in on the login page, then opens the screen as the channel code YJZL does. */
    private static Activityyijian open() throws Exception {
        logInOnLoginPage("13800000001", "123456");
        // Caotao is expected to hand off rather than show anything itself; the intent it starts is
        // read from the application's queue and reused to build the real screen, so the extras
        // match what the app sends.
        Robolectric.buildActivity(Caotao.class, new Intent(Intent.ACTION_VIEW, Uri.parse("hzngn://?gn=YJZL"))).setup();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Activityyijian.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(Activityyijian.class, next).setup().get();
    }

    private static String convert(Activityyijian yj, String text) throws Exception {
        yj.contentEdit.setText(text);
        yj.findViewById(R.id.tv_change).performClick();
        // Conversion finishes asynchronously, and the closing dialog is the signal; reading the
        // edit box earlier would return the unconverted input.
        await(() -> !yj.popup.dialog.isShowing());
        return yj.contentEdit.getText().toString();
    }

    @Test
    public void bothGoodsLinksAreReplacedAndTheResultCanBeCopiedAndShared() throws Exception {
        Activityyijian yj = open();
        String out = convert(yj, "好物推荐 https://item.taobao.com/item.htm?id=600001 还有 https://item.jd.com/600004.html 快来买");

        // Each goods link becomes the backend's item page carrying the same goods id and the
        // logged-in user's invite code, e.g. item.htm?id=600001 becomes
        // item?id=600001&code=HZN001, while the words and spaces around it stay as typed.
        assertEquals("好物推荐 http://127.0.0.1:8765/h5/item?id=600001&code=HZN001 还有 "
                + "http://127.0.0.1:8765/h5/item?id=600004&code=HZN001 快来买", out);
        assertEquals("转换成功", ((TextView) yj.findViewById(R.id.tv_state)).getText().toString());
        yj.findViewById(R.id.tv_copy).performClick();
        assertEquals(out, AppUtil.getClipboardText());
        yj.findViewById(R.id.tv_share).performClick();
        android.widget.LinearLayout items = yj.dialogHelper.itemsLayout;
        items.getChildAt(items.getChildCount() - 1).performClick(); // 更多: the system share sheet
        Intent chooser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The chooser wraps the real send intent in EXTRA_INTENT, so the shared text is read from
        // the inner intent.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(out, send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void unknownLinksAreKeptAndEmptyTextIsRefused() throws Exception {
        Activityyijian yj = open();
        String text = "看看 https://item.taobao.com/item.htm?id=999999 吧";
        assertEquals(text, convert(yj, text)); // no goods of the stand-in: the text stays as it was
        assertEquals("转换失败", ((TextView) yj.findViewById(R.id.tv_state)).getText().toString());

        // With empty text, convert sends no request: the dialog opens at once with a prompt, and
        // the success panel stays hidden.
        yj.contentEdit.setText("");
        yj.findViewById(R.id.tv_change).performClick();
        assertTrue(yj.popup.dialog.isShowing());
        assertEquals("请先粘贴需要转链的文案", ((TextView) yj.popup.dialog.findViewById(R.id.promptTV)).getText().toString());
        assertFalse(yj.findViewById(R.id.ll_succeed).isShown());
    }
}
