package com.lormemex.detail;

import android.util.Log;

import com.kepler.jd.Listener.AsyncInitListener;

/**
 * The outcome of the JD (Kepler) SDK start-up that application.initKepler asks for: it is
 * written to the log, where a failed start (a wrong app key or secret) can be seen.
 */
class KeplerInitCallback implements AsyncInitListener {
    static final String TAG = "Kepler";

    final application app;

    KeplerInitCallback(application app) {
        this.app = app;
    }

    @Override
    public void onSuccess() {
        Log.i(TAG, "JD Kepler SDK ready");
    }

    @Override
    public void onFailure() {
        Log.w(TAG, "JD Kepler SDK failed to start; JD goods open in the browser instead");
    }
}
