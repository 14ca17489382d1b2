package com.lormemex.crash;

/**
 * The crash hook as the application installs it: an ExceptionHandler is told of every uncaught
 * exception, through CrashHandler's forwarder.
 */
public final class CrashGuard {
    private CrashGuard() {
    }

    public interface ExceptionHandler {
        void handleException(Thread thread, Throwable throwable);
    }

    /** Installs the hook; as with CrashHandler.install, only the first call has any effect. */
    public static void install(final ExceptionHandler handler) {
        CrashHandler.install(new CrashHandler.CrashListener() {
            @Override
            public void onCrash(Thread thread, Throwable e) {
                if (handler != null) {
                    handler.handleException(thread, e);
                }
            }
        });
    }
}
