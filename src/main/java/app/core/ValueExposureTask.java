/*
 * run reads the client's store and its active variant for key only when executed. It therefore
 * reports the variant current at run time, not the one current when the task was created.
 */
package app.core;

/** Exposes the vid under which the fetched config serves the key, when it has one. */
public final class ValueExposureTask implements Runnable {
    public final ExperimentClient client;
    public final String key;

    public ValueExposureTask(ExperimentClient client, String key) {
        this.client = client;
        this.key = key;
    }

    @Override
    public final void run() {
        EventReporter reporter = client.store;
        reporter.recordExposure(key, null, reporter.activeVariants.get(key));
    }
}
