package com.lormemex.detail;

import android.os.Handler;
import android.os.Looper;

/**
 * Receives uncaught exceptions from CrashGuard and posts a CrashLogRunnable to the main looper, so
 * the logging runs on the main thread rather than on the failing thread.
 */
class CrashHandler2 implements com.lormemex.crash.CrashGuard.ExceptionHandler {
    final application app;

    CrashHandler2(application app) {
        this.app = app;
    }

    @Override
    public void handleException(Thread thread, Throwable throwable) {
        new Handler(Looper.getMainLooper()).post(new CrashLogRunnable(this, thread, throwable));
    }
}
