/*
 * Installs a process-wide uncaught-exception handler once, storing the caller's listener in a
 * static field that DefaultCrashForwarder reads when any thread dies from an uncaught exception.
 */
package com.lormemex.crash;

import android.os.Handler;
import android.os.Looper;

public final class CrashHandler {
    //添加全局监听

    public interface CrashListener {
        void onCrash(Thread thread,Throwable e);
    }

    private static Thread.UncaughtExceptionHandler defaultHandler;
    static CrashListener listener;
    private static boolean installed = false;
    public static synchronized void install(CrashListener crashListener) {
        // A second call is ignored, so the first listener stays in effect.
        if (installed) return;
        installed = true;
        listener = crashListener;
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new MainLooperTask());
        //保存默认异常处理器并替换为转发器
        defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(new DefaultCrashForwarder());
    }
}
