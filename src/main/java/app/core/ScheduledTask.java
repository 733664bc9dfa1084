/*
 * An abstract Runnable that carries a mutable delay and a ScheduledTaskContext for subclasses to
 * use.
 */
package app.core;

public  abstract   class   ScheduledTask implements Runnable
{
    public ScheduledTaskContext task;
    public long delay;
    
    public ScheduledTask(long delay, ScheduledTaskContext task) {
        super();
        this.delay = delay;
        this.task  = task;
    }

}
