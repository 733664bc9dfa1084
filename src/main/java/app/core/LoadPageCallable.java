/*
 * Wraps one feed refresh as a Callable that runs on the controller's executor. It reads the page
 * runtime from the controller and runs that runtime's refresh pipeline against its data source and
 * position tracker. State goes back through a PageStateFunction bound to the same controller.
 */
package app.core;

import java.util.concurrent.Callable;

/**
 * Runs a feed refresh on the controller's executor: the page's refresh pipeline reads the first page
 * into the data source and reports the page state back to the controller.
 */
public final class LoadPageCallable implements Callable<Object> {
    public final FeedController controller;
    public final FeedRequest request;

    public LoadPageCallable(FeedController controller, FeedRequest request) {
        this.controller = controller;
        this.request = request;
    }

    @Override
    public final Object call() throws Exception {
        FeedPageRuntime runtime = controller.getPageConfig();
        try {
            runtime.getRefreshPipeline().load(request, runtime.getDataSource(), runtime.getPositionTracker(), new PageStateFunction(controller));
        } finally {
            // The in-flight count is decremented only while the gate is enabled, and inside
            // finally so a load that throws still decrements it.
            if (DeviceIdRefetchGate.INSTANCE.isEnabled()) {
                controller.getInFlightCount().decrementAndGet();
            }
        }
        // The Callable carries no value, so null is always returned.
        return null;
    }
}
