/*
 * run adds nothing around doWork, so any exception from the work reaches whichever thread executes
 * the task.
 */
package app.core;

/**
 * A unit of start-up work. TaskDispatcher reads type() to run it inline or on ExecutorHolder's
 * pool; either way run() calls doWork().
 */
public abstract class ExecutableTask implements Runnable {
    public abstract void doWork();

    public abstract ThreadType type();

    @Override
    public void run() {
        doWork();
    }
}
