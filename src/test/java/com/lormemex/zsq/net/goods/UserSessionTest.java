/*
 * Checks that UserSession keeps a login in the app's preferences. A session string sets the token
 * and the user, updateUserInfo replaces only the user, and an empty session string logs out.
 */
package com.lormemex.zsq.net.goods;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The login the app keeps: UserSession on the app's preference helpers. */
@RunWith(RobolectricTestRunner.class)
public class UserSessionTest {
    @Test
    public void keepsALoginUntilTheSessionIsCleared() {
        // Robolectric gives each test a fresh application and fresh preferences, so no login
        // carries over from another test.
        assertFalse(UserSession.isLoggedIn());
        UserSession.setSession("{\"token\":\"t-1\",\"user\":{\"phone\":\"13800000001\",\"nickname\":\"\"}}");

        assertTrue(UserSession.isLoggedIn());
        assertEquals("t-1", UserSession.getToken());
        assertEquals("13800000001", UserSession.getNicknameOrPhone()); // no nickname: the phone

        UserSession.updateUserInfo("{\"phone\":\"13800000001\",\"nickname\":\"小明\"}");
        assertEquals("t-1", UserSession.getToken());
        assertEquals("小明", UserSession.getNicknameOrPhone());

        UserSession.setSession("");
        assertFalse(UserSession.isLoggedIn());
    }
}
