/*
 * Walks through the login screens against the local backend and checks both the app's session and
 * the backend's user records. The helpers type into and read text views by id, and pass a finished
 * screen's result back to its opener by hand. The tests cover registration through invite code,
 * phone and SMS code, and password login with its input rules. They also cover SMS login, the
 * password reset, and the countdown that keeps a second code from being sent. SMS codes are read
 * from the backend's store.
 */
package com.lormemex.detail;

import static com.df.hzn.AppTests.await;
import static com.df.hzn.AppTests.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;
import com.df.hzn.R;
import com.lormemex.zsq.net.goods.UserSession;
import java.util.concurrent.TimeUnit;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import server.Store;

/** Logging in, registering with an invite code, SMS codes and the password reset, from 我的's login screen. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class DengluTest {
    @BeforeClass
    public static void startBackend() {
        server.Backend.start();
    }

    /** A finished screen hands its result to the screen that started it. */
    static void back(Activity done, Activity to) {
        // Only a finishing screen has a final result; its starting intent, result code and data
        // are replayed on the opener, so a chain must be walked from the last screen back to the
        // first.
        assertTrue(done.isFinishing());
        shadowOf(to).receiveResult(done.getIntent(), shadowOf(done).getResultCode(), shadowOf(done).getResultIntent());
    }

    static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void registersWithAnInviteCodeAndTheSmsCodeAndIsLoggedIn() throws Exception {
        String phone = "13970000001";
        Denglu denglu = Robolectric.buildActivity(Denglu.class).setup().get(); // as 我的 opens it
        denglu.findViewById(R.id.denglu_zhuce).performClick();
        Dengluyaoqing invite = next(denglu, Dengluyaoqing.class);
        type(invite, R.id.yaoqing_text, "ABCDEF");
        // The code is checked as it is typed; a six-character code the backend does not know ends
        // in a toast, and the button then asks for a correct code.
        await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("邀请码不存在", ShadowToast.getTextOfLatestToast());
        assertEquals("请输入正确邀请码", text(invite, R.id.yaoqing_quren));
        type(invite, R.id.yaoqing_text, "HZN001");
        // With a known code the button changes to the next step once the inviter has been fetched.
        await(() -> text(invite, R.id.yaoqing_quren).equals("下一步"));
        assertEquals("小好", text(invite, R.id.yaoqing_xiangqing_name)); // the inviter

        invite.findViewById(R.id.yaoqing_quren).performClick();
        Denglushouji phoneStep = next(invite, Denglushouji.class);
        type(phoneStep, R.id.yaoqing_text, phone);
        phoneStep.findViewById(R.id.yaoqing_quren).performClick();
        // The phone step starts the last screen only after its request returns, so the wait is
        // needed before the started screen is picked up.
        await(() -> shadowOf(phoneStep).peekNextStartedActivity() != null);
        Dengluzuihou last = next(phoneStep, Dengluzuihou.class);
        assertEquals("验证码已发送至" + phone, text(last, R.id.yaoqing_shouji));
        type(last, R.id.yaoqing_yaoqingma, server.Backend.store().lastSms(phone)); // read off the stand-in's log
        type(last, R.id.yaoqing_text1, "abc123");
        type(last, R.id.yaoqing_text2, "abc123");
        last.findViewById(R.id.yaoqing_quren).performClick();
        await(last::isFinishing);
        // Each call replays one result up the chain; after all three, the login screen is expected
        // to close with the new user's phone and token in the session.
        back(last, phoneStep);
        back(phoneStep, invite);
        back(invite, denglu);

        assertTrue(denglu.isFinishing());
        assertEquals(phone, UserSession.getPhone());
        Store.User u = server.Backend.store().userByPhone(phone);
        assertEquals(u.token, UserSession.getToken());
        // fromCode records whose invite code was used at registration.
        assertEquals("HZN001", u.fromCode); // invited by the seeded user
    }

    @Test
    public void passwordLoginNeedsElevenDigitsAndTheRightPasswordAndKeepsTheToken() throws Exception {
        // The user is registered directly in the store, so the test starts from a known phone,
        // password and token.
        Store.User u = server.Backend.store().register("13970000002", "abc123", "");
        Dengludenglu login = Robolectric.buildActivity(Dengludenglu.class).setup().get();
        type(login, R.id.yaoqing_text, "1397000000");
        type(login, R.id.yaoqing_text1, "abc123");
        assertFalse(login.loginReady); // a 10-digit phone keeps the button off
        login.findViewById(R.id.yaoqing_quren).performClick();
        assertEquals("请输入正确的手机号码", ShadowToast.getTextOfLatestToast());
        type(login, R.id.yaoqing_text, u.phone);
        // A five-character password also keeps loginReady false, while abc999, six characters with
        // an eleven-digit phone, is the first pair accepted.
        type(login, R.id.yaoqing_text1, "abc12");
        assertFalse(login.loginReady);

        type(login, R.id.yaoqing_text1, "abc999");
        assertTrue(login.loginReady);
        login.findViewById(R.id.yaoqing_quren).performClick();
        // A wrong password shows a toast, keeps the screen open and leaves the token empty.
        await(() -> "密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(login.isFinishing());
        assertEquals("", UserSession.getToken());

        type(login, R.id.yaoqing_text1, "abc123");
        login.findViewById(R.id.yaoqing_quren).performClick();
        await(login::isFinishing);
        // On success the screen finishes with result code 2 for its opener and stores the user's
        // token and phone.
        assertEquals(2, shadowOf(login).getResultCode());
        assertEquals(u.token, UserSession.getToken());
        assertEquals(u.phone, UserSession.getPhone());
    }

    @Test
    public void aWrongSmsCodeFailsTheRightOneLogsInAndAResetPasswordReplacesTheOld() throws Exception {
        Store.User u = server.Backend.store().register("13970000003", "abc123", "");
        Denglushouji2 sms = Robolectric.buildActivity(Denglushouji2.class).setup().get();
        type(sms, R.id.yaoqing_text, u.phone);
        sms.findViewById(R.id.yaoqing_quren).performClick();
        await(() -> shadowOf(sms).peekNextStartedActivity() != null);
        Dengluduanxiindenglu code = next(sms, Dengluduanxiindenglu.class);
        String sent = server.Backend.store().lastSms(u.phone);
        // Picks a six-digit code that differs from the one sent, so the wrong-code path is taken
        // whatever code the store generated.
        type(code, R.id.yaoqing_yaoqingma, sent.equals("000000") ? "111111" : "000000");
        code.findViewById(R.id.yaoqing_quren).performClick();
        await(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(code.isFinishing());
        type(code, R.id.yaoqing_yaoqingma, sent);
        code.findViewById(R.id.yaoqing_quren).performClick();
        await(code::isFinishing);
        assertEquals(u.token, UserSession.getToken());

        // Logging out first makes the reset start with no session.
        UserSession.clearLogin();
        Intent forgot = new Intent().putExtra("wangji", 101); // as 忘记密码 opens it
        Denglushouji phoneStep = Robolectric.buildActivity(Denglushouji.class, forgot).setup().get();
        type(phoneStep, R.id.yaoqing_text, u.phone);
        phoneStep.findViewById(R.id.yaoqing_quren).performClick();
        await(() -> shadowOf(phoneStep).peekNextStartedActivity() != null);
        Dengluzuihou reset = next(phoneStep, Dengluzuihou.class);
        // The wangji extra puts the last screen into reset mode, which shows in its button text.
        assertEquals("修改密码", text(reset, R.id.yaoqing_quren));
        type(reset, R.id.yaoqing_yaoqingma, server.Backend.store().lastSms(u.phone));
        type(reset, R.id.yaoqing_text1, "xyz789");
        type(reset, R.id.yaoqing_text2, "xyz788");
        // 可以提交 reports whether the form may be submitted, and two different passwords make it
        // false.
        assertFalse(reset.可以提交()); // the two passwords differ
        type(reset, R.id.yaoqing_text2, "xyz789");
        reset.findViewById(R.id.yaoqing_quren).performClick();
        await(reset::isFinishing);
        // The test's user record shows the new password once the reset screen closes.
        assertEquals("xyz789", u.password);
        assertNull(server.Backend.store().lastSms(u.phone)); // a used code is gone
    }

    @Test
    public void theNextButtonCountsDownAndSendsNoSecondCodeMeanwhile() throws Exception {
        Store.User u = server.Backend.store().register("13970000004", "abc123", "");
        Denglushouji2 sms = Robolectric.buildActivity(Denglushouji2.class).setup().get();
        type(sms, R.id.yaoqing_text, u.phone);
        sms.findViewById(R.id.yaoqing_quren).performClick();
        await(() -> shadowOf(sms).peekNextStartedActivity() != null);
        String first = server.Backend.store().lastSms(u.phone);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // One second into the countdown, the button shows a two-digit count starting with 5.
        assertTrue(text(sms, R.id.yaoqing_quren).matches("5\\d秒后重新发送"));

        sms.findViewById(R.id.yaoqing_quren).performClick();
        // A tap during the countdown must not reach the backend; the sleep gives a stray request
        // time to land before the stored code is compared.
        Thread.sleep(300);
        assertEquals(first, server.Backend.store().lastSms(u.phone)); // no new code while it counts
        // Idling past the countdown restores the button text and sets countDown back to 60, ready
        // for the next send.
        ShadowLooper.idleMainLooper(60, TimeUnit.SECONDS);
        assertEquals("下一步", text(sms, R.id.yaoqing_quren));
        assertEquals(60, sms.countDown);
    }
}
