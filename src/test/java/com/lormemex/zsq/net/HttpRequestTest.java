/*
 * Drives HttpRequest against the backend that server.Backend starts. Each test only constructs a
 * request, and that alone starts the call, then polls until the callback has filled the answer
 * slots. The assertions check the code and label handed back, the looper that delivered them, the
 * body passed on for an error status, and the empty body passed on when no connection is made.
 */
package com.lormemex.zsq.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.os.Looper;
import com.df.hzn.R;
import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** The network core: a call runs off the main thread and answers on it, with its code and label. */
@RunWith(RobolectricTestRunner.class)
public class HttpRequestTest {
    /**
     * Slots filled by the callback: 0 the body, 1 the label, 2 the code, 3 the looper it ran on.
     * JUnit makes a new instance for each test, so every test starts with all four null.
     */
    private final Object[] answer = new Object[4];

    @BeforeClass
    public static void startBackend() {
        server.Backend.start();
    }

    private final HttpCallback callback = new HttpCallback() {
        @Override
        public void onResult(String result, String tag, int code) {
            answer[0] = result;
            answer[1] = tag;
            answer[2] = code;
            answer[3] = Looper.myLooper();
        }
    };

    private void await() throws InterruptedException {
        // The wait runs at most 500 rounds of 20 ms, about 10 s. Idling the main looper runs
        // whatever the request posted there. An empty-string body still ends the wait, because
        // only null keeps the loop going.
        for (int i = 0; i < 500 && answer[0] == null; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
    }

    @Test
    public void answersOnTheMainThreadWithItsCodeAndLabel() throws Exception {
        String api = RuntimeEnvironment.getApplication().getString(R.string.app_api);
        new HttpRequest(7, api + "/v1/client/dtk/nineCate", null, new String[0], new String[0],
                "utf-8", 10000, callback, "GET", true, "nav");
        await();

        assertEquals("nav", answer[1]);
        assertEquals(7, answer[2]);
        assertSame(Looper.getMainLooper(), answer[3]);
        assertTrue(new JSONObject((String) answer[0]).has("data"));
    }

    @Test
    public void anErrorStatusHandsOverTheErrorBody() throws Exception {
        String api = RuntimeEnvironment.getApplication().getString(R.string.app_api);
        new HttpRequest(5, api + "/v1/no/such/path", "a=1".getBytes(), new String[0], new String[0],
                "utf-8", 10000, callback, "POST", true);
        await();

        assertEquals(404, new JSONObject((String) answer[0]).getInt("code"));
        assertEquals(5, answer[2]);
    }

    @Test
    public void aFailedCallHandsOverAnEmptyAnswer() throws Exception {
        // Port 1 on the loopback address is expected to refuse the connection, so the call fails
        // without any response.
        new HttpRequest(3, "http://127.0.0.1:1/v1/none", null, new String[0], new String[0],
                "utf-8", 10000, callback, "GET", true);
        await();

        assertEquals("", answer[0]);
        assertEquals(3, answer[2]);
    }
}
