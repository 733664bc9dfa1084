/*
 * Runs one payload through a QueuedDispatcher. The handler is told about the payload first; then
 * the payload is either dispatched at once or, while the dispatcher is paused, held in its pending
 * queue.
 */
package app.core;

public final class EventDispatchTask implements Runnable {

    public final QueuedDispatcher<Object> dispatcher;
    public final Object payload;

    public EventDispatchTask(QueuedDispatcher<Object> dispatcher, Object payload) {
        this.dispatcher = dispatcher;
        this.payload = payload;
    }

    @Override
    public final void run() {
        dispatcher.handler.onEnqueue(payload);

        // While paused, the payload only queues; once the queue grows past maxSize, a
        // PendingDrainTask is posted to the handler thread to unpause and flush it.
        if (dispatcher.paused) {
            dispatcher.pending.add(payload);

            if (dispatcher.pending.size() > dispatcher.maxSize) {
                ThreadUtils.runOnHandlerThread(new PendingDrainTask(dispatcher));
                Logger8.log("HBMonitorSDK_V2", "Pending list is too large! current size has more than 1000");
            }
            return;
        }
        dispatcher.handler.dispatch(payload);
    }
}
