/*
 * Catches uncaught exceptions and logs the thread name, message and full stack trace. It then
 * passes the combined text to Activityycsb if AppContext has a current context, and ends the
 * process if it has none.
 */
package com.lormemex.detail;

import android.content.Intent;
import android.util.Log;

import com.base.app.AppContext;

import java.io.PrintWriter;
import java.io.StringWriter;

public class CrashHandler implements Thread.UncaughtExceptionHandler {
    public static boolean 需要等待 = false;
    /** True once crash reporting was switched on in settings and this handler installed. */
    public static boolean handlingCrash = false;

    @Override
    public void uncaughtException(Thread thread, Throwable th) {
        String str = "Thread = " + thread.getName() + "\nThrowable = " + th.getMessage();
        Log.e("Cockroach", "D1_Thread = " + thread.getName() + "\nThrowable = " + th.getMessage());
        // Message and trace are joined, so the crash screen gets "Thread = main\nThrowable =
        // boom\n" followed by the printed trace.
        String stackTrace = getStackTraceString(th);
        Log.e("Cockroach", "" + stackTrace);
        showCrashActivity(str + "\n" + stackTrace);
    }

    public void showCrashActivity(String str) {
        if (AppContext.getCurrent() != null) {
            Intent intent = new Intent(AppContext.getCurrent(), Activityycsb.class);
            intent.putExtra("", str);
            AppContext.getCurrent().startActivity(intent);
            return;
        }
        // With no context to start an activity from, the process is ended with status 0.
        System.exit(0);
    }

    /**
     * Prints the trace into an in-memory writer. It returns "" if printing throws, and the finally
     * block closes the PrintWriter in either case.
     */
    private String getStackTraceString(Throwable th) {
        PrintWriter printWriter = null;
        StringWriter stringWriter = new StringWriter();
        try {
            printWriter = new PrintWriter(stringWriter);
            th.printStackTrace(printWriter);
        } catch (Exception e) {
            return "";
        } finally {
            if (printWriter != null) {
                printWriter.close();
            }
        }
        return stringWriter.toString();
    }
}
