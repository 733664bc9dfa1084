/*
 * Holds a start and end time and, when run, posts a deep link callback wrapping itself to the
 * owner's scheduler, which runs that callback later.
 */
package app.core;

public final class TimedDispatchTask implements Runnable {
    public final long startTime;
    public final long endTime;
    public final TaskHolder holder;

    public TimedDispatchTask(TaskHolder taskHolder, long startTime, long endTime) {
        this.holder = taskHolder;
        this.startTime = startTime;
        this.endTime = endTime;
    }

    @Override // java.lang.Runnable
    public final void run() {
        this.holder.handlerHolder.owner.scheduler().post(new DeepLinkCallback(this));
    }
}
