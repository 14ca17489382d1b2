package com.lormemex.crash;

import android.os.Looper;

/**
 * Posted once to the main thread by CrashHandler.install: it runs the main message loop itself, so
 * an exception thrown by any later main-thread message ends up here instead of killing the app.
 * Each one is handed to the listener and the loop starts again.
 */
class MainLooperTask implements Runnable {

    @Override
    public void run() {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            return;
        }
        while (true) {
            try {
                Looper.loop();
            } catch (Throwable e) {
                if (CrashHandler.listener != null) {
                    CrashHandler.listener.onCrash(Looper.getMainLooper().getThread(), e);
                }
            }
        }
    }
}
