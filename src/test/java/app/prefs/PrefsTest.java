/*
 * Checks that PrefsLoader, run on another thread, yields the preferences file it is named for and
 * hands that same object to its callback, and that StatusWaiter returns true soon after a final
 * status is set and released, but gives up with false no sooner than a second after a zero
 * timeout.
 */
package app.prefs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.SharedPreferences;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** app.prefs: PrefsLoader opens the named preferences and tells its callback; StatusWaiter's waits. */
@RunWith(RobolectricTestRunner.class)
public class PrefsTest {
    @Test
    public void loaderReturnsTheNamedPreferencesAfterItsCallback() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // commit writes synchronously, so the value is there before the loader opens the file.
        app.getSharedPreferences("user", 0).edit().putString("token", "t1").commit();
        SharedPreferences[] told = new SharedPreferences[1];

        Future<?> loaded = Executors.newSingleThreadExecutor()
                .submit(new PrefsLoader(app, "user", prefs -> told[0] = prefs));

        // The Future yields what the loader returns once it and its callback have run.
        SharedPreferences prefs = (SharedPreferences) loaded.get();
        assertEquals("t1", prefs.getString("token", ""));
        assertSame(prefs, told[0]);
    }

    @Test
    public void waiterReturnsOnceAFinalStatusIsSetAndReleased() throws Exception {
        StatusWaiter waiter = new StatusWaiter();
        waiter.setStatus(LoadStatus.LOADING);
        new Thread(() -> {
            try {
                waiter.pollResult(5); // a waiter is there
            } catch (InterruptedException ignored) {
                return;
            }
            // The status is set before release, so the released waiter finds a final status.
            waiter.setStatus(LoadStatus.SUCCESS);
            waiter.release();
        }).start();

        long start = System.nanoTime();
        assertTrue(waiter.waitForStatus(5));
        assertTrue(System.nanoTime() - start < 3_000_000_000L);
        assertTrue(waiter.waitForStatus()); // a final status answers at once
    }

    @Test
    public void waiterGivesUpAfterItsTimeoutPlusASecond() {
        StatusWaiter waiter = new StatusWaiter();
        long start = System.nanoTime();

        // Even a zero timeout waits at least one second before giving up.
        assertFalse(waiter.waitForStatus(0));
        assertTrue(System.nanoTime() - start >= 1_000_000_000L);
    }
}
