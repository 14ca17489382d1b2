/*
 * Posted from onResume, it sends message 0 to start the clipboard check, but only if onPause
 * hasn't cleared the pending flag in the meantime.
 */
package com.lormemex.dftb.sousuo;

class ClipboardCheckTask implements Runnable {
    final OkAppCompatActivity owner;

    ClipboardCheckTask(OkAppCompatActivity owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        if (owner.pendingClipboardCheck) {
            owner.messageHandler.sendEmptyMessage(0);
        }
    }
}
