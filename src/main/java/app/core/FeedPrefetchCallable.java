/*
 * Packages one load-more request as a Callable. call reads the controller's page runtime and runs
 * its load-more pipeline against the runtime's data source, passing a reminder wrapper and the
 * caller's result callback. Afterwards it lowers the controller's in-flight count when
 * DeviceIdRefetchGate is enabled.
 */
package app.core;

import java.util.List;
import java.util.concurrent.Callable;

import com.ss.android.ugc.aweme.minilite.feed.model.Aweme;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

/**
 * Runs a feed pull (the next page) on the controller's executor through the page's load-more
 * pipeline; failures of a manual pull are reminded to the user.
 */
public final class FeedPrefetchCallable implements Callable<Object> {
    public final FeedController controller;
    public final FeedRequest request;
    public final boolean isManual;
    public final Function3<List<Aweme>, FeedState, FeedResult, Unit> callback;

    public FeedPrefetchCallable(FeedController controller, FeedRequest request, boolean isManual,
            Function3<List<Aweme>, FeedState, FeedResult, Unit> callback) {
        this.controller = controller;
        this.request = request;
        this.isManual = isManual;
        this.callback = callback;
    }

    @Override
    public final Object call() throws Exception {
        FeedPageRuntime runtime = controller.getPageConfig();
        try {
            runtime.getLoadMorePipeline().load(request, isManual, runtime.getDataSource(), new RemindMessageFunction(controller), callback);
        } finally {
            // The decrement sits in finally, so a failing pipeline still lowers the count; the
            // gate is read at finish, so the count drops only if the gate is enabled at that
            // moment.
            if (DeviceIdRefetchGate.INSTANCE.isEnabled()) {
                controller.getInFlightCount().decrementAndGet();
            }
        }
        // The result is always null; loaded items reach the caller only through the callback.
        return null;
    }
}
