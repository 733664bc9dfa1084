/*
 * Plain holder pairing an AppContext5 owner with a ScheduledTask, kept as a Runnable; it has no
 * behaviour of its own.
 */
package app.core;

public final class RunnableTask2 implements ConfigMarker {
    public final AppContext5 owner;
    public final Runnable task;

    public RunnableTask2(AppContext5 owner, ScheduledTask task) {
        this.owner = owner;
        this.task = task;
    }
}
