/*
 * Records an exposure for the key, experiment and variant id that a dispatch task carries, through
 * that client's event reporter.
 */
package app.core;

public final class ExperimentApplyTask implements Runnable {

    public final ExperimentDispatchTask task;

    public ExperimentApplyTask(ExperimentDispatchTask task) {
        this.task = task;
    }
    @Override
    public final void run() {
        ExperimentDispatchTask t = task;
        t.client.store.recordExposure(t.key, t.experiment, t.variant.id);
    }
}
