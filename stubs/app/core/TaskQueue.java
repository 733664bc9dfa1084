// Stand-in for TTNet's request dispatcher queue (baselib ApiDispatcher): queued tasks run on a few worker threads,
// the highest priority first (the tasks' own ordering).
package app.core;

import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class TaskQueue {
    private final ThreadPoolExecutor workers;

    private TaskQueue() {
        workers = new ThreadPoolExecutor(4, 4, 30, TimeUnit.SECONDS, new PriorityBlockingQueue<Runnable>(),
                r -> {
                    Thread t = new Thread(r, "NetExecutor");
                    t.setDaemon(true);
                    return t;
                });
        workers.allowCoreThreadTimeOut(true);
    }

    public static TaskQueue create() {
        return new TaskQueue();
    }

    public void enqueue(PrioritizedTask task) {
        workers.execute(task);
    }
}
