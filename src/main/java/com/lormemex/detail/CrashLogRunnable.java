package com.lormemex.detail;

/**
 * Logs a crash handed over by CrashHandler2 under the tag Cockroach, with the thread name and
 * message, then prints the stack trace.
 */
class CrashLogRunnable implements Runnable {
    final CrashHandler2 crashHandler;
    private final Thread thread;
    private final Throwable throwable;

    CrashLogRunnable(CrashHandler2 crashHandler, Thread thread, Throwable throwable) {
        this.crashHandler = crashHandler;
        this.thread = thread;
        this.throwable = throwable;
    }

    @Override
    public void run() {
        try {
            // String.valueOf turns a null message into the text null instead of failing.
            android.util.Log.d("Cockroach", thread.getName() + "\n" + String.valueOf(throwable.getMessage()));
            throwable.printStackTrace();
        } catch (Throwable e) {
        }
    }
}
