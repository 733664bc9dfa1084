/*
 * Lazily started singleton looper thread. Tasks posted before its looper is ready are buffered in
 * pendingTasks under lock, then flushed to its handler in onLooperPrepared; after that, tasks go
 * straight to the handler.
 */
package app.core;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.LinkedList;

import handler.AsyncTraceHandler;

public final class TeaThread extends LooperThread {
    public static volatile TeaThread instance;
    public final Object lock = new Object();
    /**
     * Volatile so postOrQueue can skip the lock once it is set; it is checked again under the lock
     * so that no task queued during the flush is lost.
     */
    public volatile boolean ready = false;
    public AsyncTraceHandler handler;
    public final LinkedList<Runnable> pendingTasks = new LinkedList<>();

    public TeaThread() {
        super("TeaThread");
    }

    public static TeaThread getInstance() {
        if (instance == null) {
            synchronized (TeaThread.class) {
                if (instance == null) {
                    instance = new TeaThread();
                    // Started inside the lock, so only one thread is ever started.
                    instance.start();
                }
            }
        }
        return instance;
    }

    @Override
    public final void onLooperPrepared() {
        super.onLooperPrepared();
        synchronized (lock) {
            ready = true;
            // Copying and then clearing posts buffered tasks in their original order; null entries
            // are skipped.
            ArrayList<Runnable> list = new ArrayList<>(pendingTasks);
            pendingTasks.clear();
            if (!list.isEmpty()) {
                for (Runnable r : list) {
                    if (r != null) {
                        getHandler().post(r);
                    }
                }
            }
        }
    }

    public final void postOrQueue(Runnable task) {
        if (ready) {
            getHandler().postDelayed(task, 0);
            return;
        }
        synchronized (lock) {
            if (ready) {
                getHandler().postDelayed(task, 0);
            } else {
                // When the size exceeds 1000, the oldest task is dropped before adding, so at most
                // 1001 tasks wait.
                if (pendingTasks.size() > 1000) {
                    pendingTasks.poll();
                }
                pendingTasks.add(task);
            }
        }
    }

    public final Handler getHandler() {
        // The handler is created lazily on this thread's looper, guarded by this object rather
        // than by lock.
        if (handler == null) {
            synchronized (this) {
                if (handler == null) {
                    handler = new AsyncTraceHandler(getLooper());
                }
            }
        }
        return handler;
    }
}
