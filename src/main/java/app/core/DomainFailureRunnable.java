/*
 * A delayed network task whose run only calls requestDomains on the fetch task it holds; it keeps
 * no other state.
 */
package app.core;

/** After a failed TNC request, tries the task's next host (or hands back to the manager when none is left). */
public final class DomainFailureRunnable extends NetworkDelayedTask {
    public final DomainFetchTask task;

    public DomainFailureRunnable(DomainFetchTask task) {
        this.task = task;
    }

    @Override
    public final void run() {
        this.task.requestDomains();
    }
}
