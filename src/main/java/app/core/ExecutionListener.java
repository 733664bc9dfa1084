/*
 * Node of a singly linked list that pairs a Runnable with the Executor to run it on; NONE is a
 * shared node holding neither.
 */
package app.core;

import java.util.concurrent.Executor;

public final class ExecutionListener {
    public static final ExecutionListener NONE = new ExecutionListener(null, null);
    public ExecutionListener next;
    public final Executor executor;
    public final Runnable runnable;

    public ExecutionListener(Runnable runnable, Executor executor) {
        this.runnable = runnable;
        this.executor = executor;
    }
}
