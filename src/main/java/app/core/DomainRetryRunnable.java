/*
 * Restarts the given HttpRequestTask by calling its start method when this delayed network task
 * runs.
 */
package app.core;

public final class DomainRetryRunnable extends NetworkDelayedTask {
    public final HttpRequestTask task;

    public DomainRetryRunnable(HttpRequestTask task) {
        this.task = task;
    }

    @Override
    public final void run() {
        this.task.start();
    }
}
