/*
 * Handler callback that runs a task and then releases one waiter on the latch.
 */
package app.core;

import android.os.Handler;
import android.os.Message;

import java.util.concurrent.CountDownLatch;

public final class RunAndSignalCallback implements Handler.Callback {
    public final Runnable runnable;
    public final CountDownLatch latch;

    public RunAndSignalCallback(Runnable runnable, CountDownLatch latch) {
        this.runnable = runnable;
        this.latch = latch;
    }

    @Override
    public final boolean handleMessage(Message msg) {
        // If run throws, countDown is skipped and the waiter stays blocked.
        this.runnable.run();
        this.latch.countDown();
        return true;
    }
}
