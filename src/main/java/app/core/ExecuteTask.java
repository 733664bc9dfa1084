/*
 * Wraps one deferred step for a transport event scheduler. When executed, it saves the event for
 * its destination through the scheduler's helper, then schedules that destination on the
 * scheduler's store with a value of 1.
 */
package app.core;

public final class ExecuteTask implements GuardedAction {
    public final TransportEventScheduler owner;
    public final TransportDestination request;
    public final EventBase callback;

    @Override
    public final Object execute() {
        TransportEventScheduler taskDispatcher3 = this.owner;
        TransportDestination destination = this.request;
        EventBase event = this.callback;
        // Saving comes before scheduling so the event is already stored when the destination is
        // scheduled. The method always returns null.
        taskDispatcher3.helper.save(destination, event);
        taskDispatcher3.store.schedule(destination, 1);
        return null;
    }

    public ExecuteTask(TransportEventScheduler taskDispatcher3, TransportDestination request, EventBase callback) {
        this.owner = taskDispatcher3;
        this.request = request;
        this.callback = callback;
    }
}
