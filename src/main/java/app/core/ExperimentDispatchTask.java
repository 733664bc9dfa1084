/*
 * Carries the key, experiment and variant chosen by bucketing. Running it records nothing itself:
 * it queues an ExperimentApplyTask on the shared executor, so the exposure is written off the
 * caller's thread.
 */
package app.core;

public final class ExperimentDispatchTask implements Runnable {

    public final ExperimentClient client;
    public final String key;
    public final ExperimentSpec experiment;
    public final ExperimentVariant variant;

    public ExperimentDispatchTask(ExperimentClient client, String key, ExperimentSpec experiment, ExperimentVariant variant) {
        this.client = client;
        this.key = key;
        this.experiment = experiment;
        this.variant = variant;
    }

    @Override
    public final void run() {
        ExperimentExecutors.submit(new ExperimentApplyTask(this));
    }
}
