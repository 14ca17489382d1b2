package com.lormemex.banner.keshi;

/**
 * What the log-upload dialog (CacheDialog) reports: the upload started, it finished, and the user
 * chose to share the log file.
 */
public interface LogReportCallback {

    void onStart(String message);

    void onFinish(String message);

    void onShareLog(String message);
}
