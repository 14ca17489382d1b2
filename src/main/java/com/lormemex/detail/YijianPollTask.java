package com.lormemex.detail;

/**
 * Runnable that sends message 0 to the activity's messageHandler, but only while handlerActive is
 * set.
 */
class YijianPollTask implements Runnable {
    private final Activityyijian activity;

    YijianPollTask(Activityyijian activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.handlerActive)
            activity.messageHandler.sendEmptyMessage(0);
    }
}
