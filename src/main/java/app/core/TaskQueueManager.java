/*
 * Single shared instance, INSTANCE, holding a lock object and a LinkedList of pending
 * PreloadSample entries. LinkedList does no locking of its own.
 */
package app.core;

import android.util.LruCache;

import java.util.LinkedList;

public final class TaskQueueManager {

    public static final TaskQueueManager INSTANCE = new TaskQueueManager();

    public final Object lock = new Object();
    public final LinkedList<PreloadSample> pendingTasks = new LinkedList();

    public TaskQueueManager() {
        // The cache is created but not kept.
        new LruCache<>(100);
    }
}
