/*
 * Turns any task outcome into a single latch release: cancel, failure and success each count down
 * the one-count latch, so a waiter wakes on the first outcome and later calls change nothing.
 */
package app.core;

import java.util.concurrent.CountDownLatch;

public final class BlockingTaskWaiter implements CancelCallback, InstallFailureCallback, InstallSuccessCallback<Object> {
    public final CountDownLatch latch = new CountDownLatch(1);

    @Override
    public final void onCanceled() {
        this.latch.countDown();
    }

    @Override
    public final void onFailure(Exception exc) {
        this.latch.countDown();
    }

    @Override
    public final void onSuccess(Object obj) {
        this.latch.countDown();
    }
}
