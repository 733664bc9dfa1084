/*
 * Wraps a task so it runs at its factory's thread priority, marks the thread in ThreadFlag for
 * NETWORK tasks, and swallows anything the task throws.
 */
package app.core;

public final class PriorityRunnable implements Runnable {
    public final TaskTypeThreadFactory factory;
    public final Runnable task;

    public PriorityRunnable(TaskTypeThreadFactory factory, Runnable task) {
        this.factory = factory;
        this.task = task;
    }

    @Override
    public final void run() {
        TaskTypeThreadFactory threadFactory = this.factory;
        Runnable runnable = this.task;
        // This is set on the running pool thread each time, so it holds for whichever thread picks
        // the task up.
        android.os.Process.setThreadPriority(threadFactory.priority);
        if (TaskType.NETWORK.equals(threadFactory.taskType)) {
            ThreadFlag.flag.set(true);
        }

        try {
            runnable.run();
        } catch (Throwable e) {
        }

    }
}
