/*
 * When run, sends message 0 to shebeishibai unless the clipboard has already been handled or that
 * handler is null.
 */
package com.lormemex.detail;

class RetryRunnable implements Runnable {
    final Dengluyaoqing owner;
    RetryRunnable(Dengluyaoqing owner) { this.owner = owner; }
    @Override
    public void run() { if (!owner.handled && owner.shebeishibai != null) { owner.shebeishibai.sendEmptyMessage(0); } }
}
