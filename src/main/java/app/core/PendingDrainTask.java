/*
 * Flushes a QueuedDispatcher's pending queue on the handler thread. It unpauses the dispatcher
 * first, so a later EventDispatchTask dispatches directly instead of queueing. Then it dispatches
 * every queued event, reporting each failure to ErrorReporter without stopping the drain.
 */
package app.core;

public final class PendingDrainTask implements Runnable {

    public final QueuedDispatcher<Object> dispatcher;

    public PendingDrainTask(QueuedDispatcher<Object> dispatcher) {
        this.dispatcher = dispatcher;
    }

    @Override
    public final void run() {
        dispatcher.paused = false;
        while (!dispatcher.pending.isEmpty()) {
            Object event = dispatcher.pending.poll();
            // Null entries taken from the queue are skipped.
            if (event != null) {
                try {
                    dispatcher.handler.dispatch(event);
                } catch (Throwable throwable) {
                    ErrorReporter.report(throwable);
                }
            }
        }
        dispatcher.pending.clear();
    }
}
