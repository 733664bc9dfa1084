package app.core;

/**
 * Runnable holding a mutable delay and task; subclasses supply run.
 */
public  abstract   class   ScheduledTask implements Runnable
{
    public TaskCallback2 task;
    public long delay;
    
    public ScheduledTask(long delay, TaskCallback2 task) {
        super();
        this.delay = delay;
        this.task  = task;
    }

}
