/*
 * Prepares the host's runtime and then has it process the given metadata, in that order, on
 * whichever thread runs the task.
 */
package app.core;

import com.google.android.gms.measurement.internal.zzq;

public final class ServiceUploadTask implements Runnable {
    public final zzq metadata;
    public final MeasurementHost host;

    public ServiceUploadTask(MeasurementHost measurementHost, zzq metadata) {
        this.host = measurementHost;
        this.metadata = metadata;
    }

    @Override // java.lang.Runnable
    public final void run() {
        this.host.runtime.prepare();
        this.host.runtime.process(this.metadata);
    }
}
