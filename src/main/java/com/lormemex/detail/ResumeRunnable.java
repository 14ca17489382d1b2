package com.lormemex.detail;

/**
 * Posted by Dengluyaoqing2.onResume: while the page is in front and no invite code has been found
 * yet, the clipboard check (message 0 of shebeishibai) runs again.
 */
class ResumeRunnable implements Runnable {
    final Dengluyaoqing2 activity;
    ResumeRunnable(Dengluyaoqing2 a) { activity = a; }

    @Override
    public void run() {
        if (activity.shebeishibai != null && activity.jianshu && !activity.handled) {
            activity.shebeishibai.sendEmptyMessage(0);
        }
    }
}
