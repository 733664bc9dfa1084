/*
 * Handles each send result by wrapping its three arguments and this scheduler in a
 * ScheduleRunnable and queuing it on the executor. The scheduler's collaborators are reachable
 * through it. The callback thread therefore only enqueues, and the runnable runs later on
 * whichever thread the executor picks. The fields are final, so that thread sees them fully set.
 */
package app.core;

import java.util.concurrent.Executor;
import java.util.logging.Logger;

/**
 * Hands every send result to the executor, so onResult returns without doing the scheduling work
 * itself.
 */
public final class TransportEventScheduler implements ResultCallback5 {
    /**
     * The logger is named after TransportSettings, not this class.
     */
    public static final Logger LOGGER = Logger.getLogger(TransportSettings.class.getName());
    public final Executor executor;
    public final BackendDirectory queue;
    public final RetryScheduler store;
    public final EventRepository helper;
    public final SectionGuard factory;

    @Override
    public final void onResult(SendMetadata metadata, OutgoingEvent event, TransportBatch batch) {
        // ScheduleRunnable takes the batch first, ahead of metadata and event.
        this.executor.execute(new ScheduleRunnable(this, batch, metadata, event));
    }

    public TransportEventScheduler(Executor executor, BackendDirectory queue, RetryScheduler store, EventRepository helper, SectionGuard factory) {
        this.executor = executor;
        this.queue = queue;
        this.store = store;
        this.helper = helper;
        this.factory = factory;
    }
}
