/*
 * Shares install-task state across threads: volatile fields for the current and pending tasks, a
 * concurrent queue created on first use, and a copy-on-write list of records.
 */
package app.core;

import java.util.List;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.CopyOnWriteArrayList;

import kotlin.Lazy;
import kotlin.LazyKt;

/**
 * The install manager's task state: the running task, the one DIRECT task waiting for it, the
 * queue of SILENT tasks, and the operation records that say why each task started or ended.
 */
public final class StateImpl {
    public volatile InstallTask currentTask;
    public volatile InstallTask pendingTask;
    /**
     * Kotlin lazy creates the queue on the first getValue and returns that same queue afterward.
     */
    public final Lazy<Queue<InstallTask>> queue = LazyKt.lazy(ConcurrentLinkedQueue::new);
    public final List<TaskKey> operationRecords = new CopyOnWriteArrayList<>();
}
