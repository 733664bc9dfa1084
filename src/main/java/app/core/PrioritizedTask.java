/*
 * Shared state for sortable runnable tasks: an atomic executed flag plus order and priority, both
 * starting at 0.
 */
package app.core;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 带优先级的任务基类。
 *
 */
public abstract class PrioritizedTask implements Task, Runnable, Comparable<Task> {

    public final AtomicBoolean executed = new AtomicBoolean(false);
    public int order = 0;
    public int priority;
}
