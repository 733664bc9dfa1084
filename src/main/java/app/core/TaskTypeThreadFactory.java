/*
 * Creates named threads for one task type. Each runnable is wrapped in a PriorityRunnable that is
 * given this factory, which holds the priority to apply.
 */
package app.core;

import com.bytedance.bpea.transmit.delegate.BPEAThread;

import java.util.concurrent.ThreadFactory;

/**
 * Every thread of one type gets the same name, e.g. "ttnet-NETWORK". Priority is applied from
 * inside the new thread.
 */
public final class TaskTypeThreadFactory implements ThreadFactory {
    public final TaskType taskType;
    public final String threadName;
    public final int priority;

    public TaskTypeThreadFactory(TaskType type, int priority) {
        // Built once from the enum constant's name, so every thread of this type shares it and
        // thread names are not unique.
        this.threadName = "ttnet-" + type.name();
        this.priority = priority;
        this.taskType = type;
    }

    @Override
    public final Thread newThread(Runnable runnable) {
        PriorityRunnable priorityRunnable = new PriorityRunnable(this, runnable);
        String name = threadName;
        return new BPEAThread(priorityRunnable, name);
    }
}
