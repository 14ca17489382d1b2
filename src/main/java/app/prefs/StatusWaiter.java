/*
 * Lets one thread block until another thread sets a final load status and calls release. The
 * status is volatile, so a waiter sees the value set before release. A waiter also offers a token
 * to a one-slot queue, which the other side can poll to learn that someone is waiting.
 */
package app.prefs;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

public class StatusWaiter {
    private volatile LoadStatus status = null;
    private CountDownLatch latch = new CountDownLatch(1);
    private LinkedBlockingQueue<Object> queue = new LinkedBlockingQueue<>(1);
    private Object lock = new Object();

    public void setStatus(LoadStatus status) {
        this.status = status;
    }


    public boolean waitForStatus(){
        return waitForStatus(10L);
    }

    public boolean waitForStatus(long seconds) {
        // Only null, INIT and LOADING block. The latch opens once, so every call after release
        // returns at once.
        if (this.status == null || this.status == LoadStatus.INIT || this.status == LoadStatus.LOADING) {
            this.queue.offer(this.lock);

            try {
                // One second of slack is added, so the no-argument form waits up to 11 seconds.
                long timeout = seconds + 1L;
                TimeUnit unit = TimeUnit.SECONDS;
                this.latch.await(timeout, unit);
            } catch (InterruptedException ignored) {
                Thread.currentThread().interrupt();
            }
        }

        return this.status == LoadStatus.SUCCESS;
    }

    public LoadStatus getStatus() {
        return this.status;
    }


    public Object pollResult(long seconds) throws InterruptedException {
        return queue.poll(seconds, TimeUnit.SECONDS);
    }

    public void release() {
        this.latch.countDown();
    }

}
