/*
 * Ties a screen handler holder to its single pending timed dispatch task.
 */
package app.core;

public final class TaskHolder {
    public final ScreenHandlerHolder handlerHolder;
    public TimedDispatchTask pendingTask;

    public TaskHolder(ScreenHandlerHolder screenHandlerHolder) {
        this.handlerHolder = screenHandlerHolder;
    }
}
