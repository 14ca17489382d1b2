package com.lormemex.compat;

import com.lormemex.crash.CrashGuard;

/**
 * Installs the crash hook for the setups that need it (older systems and the fallback channel).
 */
public final class CompatHelper {
    private CompatHelper() {
    }

    public static void install(CrashGuard.ExceptionHandler handler) {
        CrashGuard.install(handler);
    }
}
