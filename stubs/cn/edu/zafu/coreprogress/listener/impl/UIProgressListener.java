// Stand-in for CoreProgress's UIProgressListener: passes body progress to the main thread as
// onUIStart (first bytes), onUIProgress (each step) and onUIFinish (done).
package cn.edu.zafu.coreprogress.listener.impl;

import android.os.Handler;
import android.os.Looper;

import cn.edu.zafu.coreprogress.listener.ProgressListener;

public abstract class UIProgressListener implements ProgressListener {
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private boolean started;

    @Override
    public void onProgress(final long bytesRead, final long contentLength, final boolean done) {
        final boolean first = !started;
        started = true;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (first) {
                    onUIStart(bytesRead, contentLength, done);
                }
                onUIProgress(bytesRead, contentLength, done);
                if (done) {
                    onUIFinish(bytesRead, contentLength, done);
                }
            }
        });
    }

    public abstract void onUIProgress(long bytesRead, long contentLength, boolean done);

    public void onUIStart(long bytesRead, long contentLength, boolean done) {
    }

    public void onUIFinish(long bytesRead, long contentLength, boolean done) {
    }
}
