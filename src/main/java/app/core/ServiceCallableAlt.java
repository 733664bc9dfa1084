/*
 * Performs the same steps as the other three-string callable: prepare the host's runtime, verify
 * that its event sink is initialized, then return the sink's query over the three stored arguments
 * in their constructor order.
 */
package app.core;

import java.util.concurrent.Callable;

public final class ServiceCallableAlt implements Callable {
    public final String firstArg;
    public final String secondArg;
    public final String thirdArg;
    public final MeasurementHost host;

    public ServiceCallableAlt(MeasurementHost measurementHost, String firstArg, String secondArg, String thirdArg) {
        this.host = measurementHost;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
        this.thirdArg = thirdArg;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        this.host.runtime.prepare();
        EventSink eventSink = this.host.runtime.eventSink;
        // Checked only after prepare(), so the sink state includes that setup.
        TaskContext.checkInitialized(eventSink);
        return eventSink.query(this.firstArg, this.secondArg, this.thirdArg);
    }
}
