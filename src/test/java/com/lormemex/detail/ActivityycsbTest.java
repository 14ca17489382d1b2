/*
 * Tests the crash-report path. The settings row with canshu 31 installs CrashHandler as the
 * default uncaught-exception handler, and that handler starts Activityycsb with a text report.
 * Activityycsb joins reports and, when its send button is pressed, writes them to a file under the
 * cache root's Cuowu folder. The handler is process-wide and CrashHandler keeps a static flag, so
 * both are restored after each test.
 */
package com.lormemex.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import com.nostra13.universalimageloader.utils.StorageUtils;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** Error reports: switched on in settings, an uncaught exception opens the crash screen; its report file. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ActivityycsbTest {
    /**
     * Captured when the test object is created, before any test changes the default handler.
     */
    final Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();

    @After
    public void restore() {
        Thread.setDefaultUncaughtExceptionHandler(before);
        // handlingCrash is static, so it is put back to false for the next test.
        CrashHandler.handlingCrash = false;
    }

    @Test
    public void withReportsOnAnUncaughtExceptionOpensTheCrashScreenWithItsTrace() {
        MainActivity settings = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Building the settings screen alone does not install the handler; only the row click
        // does.
        assertFalse(Thread.getDefaultUncaughtExceptionHandler() instanceof CrashHandler); // off: the system's own
        int row = -1;
        // The row is found by its canshu value rather than by position; if none matched, row stays
        // -1 and the click would miss the switch.
        for (int i = 0; i < settings.settingsAdapter.items.size(); i++) {
            if ("31".equals(settings.settingsAdapter.items.get(i).get("canshu"))) row = i;
        }
        settings.listView.performItemClick(null, row, 0); // 开启错误上报
        assertTrue(Thread.getDefaultUncaughtExceptionHandler() instanceof CrashHandler);

        // Calls the handler directly on the test thread, so no real crash takes place.
        Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), new IllegalStateException("boom"));
        // The crash screen is started from the application, so its intent is read from the
        // application's shadow.
        Intent crash = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Activityycsb.class.getName(), crash.getComponent().getClassName());
        String report = "";
        // All extras are joined, whatever their keys, so the test does not depend on the extra's
        // name.
        for (String key : crash.getExtras().keySet()) report += crash.getExtras().get(key);
        assertTrue(report.startsWith("Thread = " + Thread.currentThread().getName() + "\nThrowable = boom\n"));
        assertTrue(report.contains("java.lang.IllegalStateException: boom\n\tat com.lormemex.detail.ActivityycsbTest."));
        Robolectric.buildActivity(Activityycsb.class, crash).setup(); // the screen opens
    }

    @Test
    public void theScreenShowsTheReportsAndItsShareWritesThemToACuowuFile() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Activityycsb.class).putExtra("cuowu", "Thread = main\nThrowable = boom");
        Activityycsb screen = Robolectric.buildActivity(Activityycsb.class, intent).setup().get();
        assertEquals("Thread = main\nThrowable = boom", screen.titleView.getText().toString());
        // A cuowu extra is added on a new line, and an intent without one leaves the text as it
        // was.
        screen.showError(new Intent().putExtra("cuowu", "second"));
        screen.showError(new Intent()); // nothing new
        assertEquals("Thread = main\nThrowable = boom\nsecond", screen.titleView.getText().toString());

        screen.findViewById(com.df.hzn.R.id.fasong).performClick();
        // Reports go under the cache root plus /Cuowu; exactly one file means one press writes one
        // report.
        File[] logs = StorageUtils.getOwnCacheDirectory(screen, application.cacheRoot + "/Cuowu").listFiles();
        assertEquals(1, logs.length);
        // The file is named Cuowu_, then digits, then .txt, and holds the screen's full text in
        // UTF-8.
        assertTrue(logs[0].getName().matches("Cuowu_\\d+\\.txt"));
        assertEquals("Thread = main\nThrowable = boom\nsecond", new String(Files.readAllBytes(logs[0].toPath()), StandardCharsets.UTF_8));
        assertTrue(ShadowDialog.getLatestDialog().isShowing()); // where to send it
    }
}
