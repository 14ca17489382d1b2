// Stand-in for JD Kepler's KelperTask: a handle on one page being opened, which can be cancelled.
package com.kepler.jd.sdk.bean;

public class KelperTask {
    private volatile boolean cancel;

    public void setCancel(boolean cancel) {
        this.cancel = cancel;
    }

    public boolean isCancel() {
        return cancel;
    }
}
