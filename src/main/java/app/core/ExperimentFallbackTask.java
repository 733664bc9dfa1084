/*
 * Records an exposure with a null variant when a bucket falls past every variant's range. getValue
 * queues it on the shared executor rather than running it inline.
 */
package app.core;

public final class ExperimentFallbackTask implements Runnable {

    public final ExperimentClient client;
    public final String key;
    public final ExperimentSpec experiment;

    public ExperimentFallbackTask(ExperimentClient client, String key, ExperimentSpec experiment) {
        this.client = client;
        this.key = key;
        this.experiment = experiment;
    }

    @Override
    public final void run() {
        client.store.recordExposure(key, experiment,null);
    }
}
