package com.lormemex.detail;

class RetryRunnable implements Runnable {
    final Dengluyaoqing owner;
    RetryRunnable(Dengluyaoqing owner) { this.owner = owner; }
    @Override
    public void run() { if (owner.waitingInstall) { owner.timeoutHandler.sendEmptyMessage(0); } }
}
