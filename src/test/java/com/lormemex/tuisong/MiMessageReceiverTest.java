/*
 * Robolectric tests for push registration and binding: they read the registration id through
 * MiPushClient and check where the app keeps it. They then log users in and out and check the
 * alias and topic the push client holds. The local logIn fills the two login screens by hand and
 * idles the main looper so the push client's answers arrive before the checks. Keys in the peizhi
 * preferences carry the token, the bound phone and the current topic between calls.
 */
package com.lormemex.tuisong;

import static com.df.hzn.AppTests.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.widget.TextView;
import com.df.hzn.R;
import com.lormemex.detail.Denglu;
import com.lormemex.detail.Dengludenglu;
import com.lormemex.detail.application;
import com.lormemex.zsq.net.goods.UserSession;
import com.lormemex.zsqdlb.util.PrefsUtil;
import com.xiaomi.mipush.sdk.MiPushClient;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** Push: the register result the receiver keeps, and the alias and topic a login binds. */
@RunWith(RobolectricTestRunner.class)
public class MiMessageReceiverTest {
    /**
     * The application context passed to every MiPushClient call.
     */
    final Context app = RuntimeEnvironment.getApplication();

    @BeforeClass
    public static void startBackend() {
        server.Backend.start();
    }

    /** Logs in with the phone and password screen; the login screen then closes. */
    static void logIn(String phone, String password) throws Exception {
        // The outer login screen is opened first so it can be finished once the form has logged
        // in.
        Denglu login = Robolectric.buildActivity(Denglu.class).setup().get();
        Dengludenglu form = Robolectric.buildActivity(Dengludenglu.class).setup().get();
        ((TextView) form.findViewById(R.id.yaoqing_text)).setText(phone);
        ((TextView) form.findViewById(R.id.yaoqing_text1)).setText(password);
        form.findViewById(R.id.yaoqing_quren).performClick();
        // The login answer arrives asynchronously, and UserSession's phone turning into the one
        // entered marks it.
        await(() -> phone.equals(UserSession.getPhone())); // the backend's answer
        assertEquals(phone, UserSession.getPhone());
        login.finish();
        ShadowLooper.idleMainLooper(); // the push service's answers arrive
    }

    @Test
    public void afterLoginTheAliasIsTheUsersAndTheTopicHisOrder() throws Exception {
        // Registration ran during app start; idling delivers its result before the id is read.
        ShadowLooper.idleMainLooper(); // the app's start registered
        String regId = MiPushClient.getRegId(app);
        // Only a length over ten is checked, not a fixed value.
        assertTrue(regId.length() > 10);
        // The same id must be stored under choujiangtstoken and in application.lastCode.
        assertEquals(regId, PrefsUtil.getString("peizhi", "choujiangtstoken", ""));
        assertEquals(regId, application.lastCode);
        // Empty app id and key make this register fail, and the stored token must survive that.
        MiPushClient.registerPush(app, "", ""); // a failed register keeps the token
        ShadowLooper.idleMainLooper();
        assertEquals(regId, PrefsUtil.getString("peizhi", "choujiangtstoken", ""));

        logIn("13800000001", "123456");
        assertTrue(MiPushClient.getAllAlias(app).contains("13800000001"));
        // The topic is tablei followed by the value of UserSession.getOrder().
        assertTrue(MiPushClient.getAllTopic(app).contains("tablei" + UserSession.getOrder()));
    }

    @Test
    public void anotherUserTakesTheAliasOverAndLogoutDropsIt() throws Exception {
        ShadowLooper.idleMainLooper();
        logIn("13800000001", "123456");
        // A second login with another phone replaces the first alias, and lishishoujihaotsd
        // records the newly bound phone.
        logIn("13800000002", "654321");
        assertFalse(MiPushClient.getAllAlias(app).contains("13800000001"));
        assertTrue(MiPushClient.getAllAlias(app).contains("13800000002"));
        assertEquals("13800000002", PrefsUtil.getString("peizhi", "lishishoujihaotsd", ""));

        PrefsUtil.putString("peizhi", "xingeleibie", "tablei9"); // an earlier order's topic
        MiPushClient.subscribe(app, "tablei9", null);
        UserSession.syncPushToken(); // as a register result does: the topic follows the order
        ShadowLooper.idleMainLooper();
        // The old topic stored under xingeleibie is dropped and the key now holds the current one.
        assertFalse(MiPushClient.getAllTopic(app).contains("tablei9"));
        assertEquals("tablei" + UserSession.getOrder(), PrefsUtil.getString("peizhi", "xingeleibie", ""));

        UserSession.unbindPushAlias(); // logout
        ShadowLooper.idleMainLooper();
        assertFalse(MiPushClient.getAllAlias(app).contains("13800000002"));
        // The default x would come back if the key were gone, so the key is kept and emptied.
        assertEquals("", PrefsUtil.getString("peizhi", "lishishoujihaotsd", "x"));
    }
}
