/*
 * When called, prepares the host's runtime, checks that its event sink is initialized and returns
 * the sink's query result for the three stored strings in the order given.
 */
package app.core;

import java.util.concurrent.Callable;

public final class ServiceCallable implements Callable {
    public final String firstArg;
    public final String secondArg;
    public final String thirdArg;
    public final MeasurementHost host;

    public ServiceCallable(MeasurementHost measurementHost, String firstArg, String secondArg, String thirdArg) {
        this.host = measurementHost;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
        this.thirdArg = thirdArg;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        // Runs first so the sink read and checked below reflects this preparation.
        this.host.runtime.prepare();
        EventSink eventSink = this.host.runtime.eventSink;
        TaskContext.checkInitialized(eventSink);
        return eventSink.query(this.firstArg, this.secondArg, this.thirdArg);
    }
}
