/*
 * When run, cancels the call held by the given task.
 */
package app.core;

public final class CancelRunnable implements Runnable {

    public final MainThreadCancelTask mainThreadCancelTask;

    @Override
    public final void run() {
        this.mainThreadCancelTask.call.cancel();
    }

    public CancelRunnable(MainThreadCancelTask mainThreadCancelTask) {
        this.mainThreadCancelTask = mainThreadCancelTask;
    }
}
