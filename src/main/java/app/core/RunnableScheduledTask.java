/*
 * Adapts a plain Runnable to a ScheduledTask, handing delay and context to the superclass and
 * running the block when the task runs.
 */
package app.core;

public final class RunnableScheduledTask extends ScheduledTask {
    public final Runnable block;

    @Override
    public final void run() {
        try {
            // Exceptions thrown by block propagate out of run.
            this.block.run();
        } finally {
        }
    }

    @Override
    public final String toString() {
        // Identifies the block by its simple class name and hex identity hash, then adds delay and
        // task.
        return "Task[" + this.block.getClass().getSimpleName() + '@' + Integer.toHexString(System.identityHashCode(this.block)) + ", " + this.delay + ", " + this.task + ']';
    }

    /**
     * The delay and taskContext go to ScheduledTask, whose delay and task fields toString prints;
     * only the runnable is kept here, as block.
     */
    public RunnableScheduledTask(Runnable runnable, long delay, ScheduledTaskContext taskContext) {
        super(delay, taskContext);
        this.block = runnable;
    }
}
