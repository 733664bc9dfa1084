/*
 * Keeps one lazily created executor per TaskType and tracks submitted NetworkDelayedTask objects
 * so they can be cancelled. getExecutor resolves the type, creates the map and the entry under a
 * class lock with double checks, and returns the shared instance. HTTPDNS_EXECUTE pools are built
 * from the static HttpDnsExecutorConfig. Every other type gets a FixedThreadPoolExecutor of size
 * 1. submit wraps a task in DelayedTaskRunner and records both the runner and its future by task.
 * cancel removes both and stops them.
 */
package app.core;

import android.os.SystemClock;

import java.util.concurrent.AbstractExecutorService;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Future;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

public final class TaskExecutor {
    /**
     * Volatile so the double-checked lazy creation in getExecutor publishes the map safely.
     */
    public static volatile ConcurrentHashMap<TaskType, TaskExecutor> executors;
    /**
     * Set once an HTTPDNS_EXECUTE executor has been constructed, whichever branch built it.
     */
    public static final AtomicBoolean executeConfigured;
    /**
     * Read only while constructing the HTTPDNS_EXECUTE executor. Because that executor is cached,
     * later changes to this config do not affect it.
     */
    public static final HttpDnsExecutorConfig config;
    /**
     * When true, HTTPDNS_IO requests are served by the NETWORK executor.
     */
    public static final AtomicBoolean httpdnsRedirect;
    public static final AtomicBoolean timingEnabled;
    /**
     * Passed to the thread factory for HTTPDNS_IO, HTTPDNS_TIMER and NETWORK, in place of the
     * fixed 10 used for FILE.
     */
    public static final AtomicInteger ioPoolSize;
    /**
     * Both maps are keyed by task; submit fills them and cancel clears the entries for one task.
     */
    public final ConcurrentHashMap<NetworkDelayedTask, Future> futures = new ConcurrentHashMap<>();
    public final ConcurrentHashMap<NetworkDelayedTask, Runnable> runnables = new ConcurrentHashMap<>();
    public final ThreadPoolExecutor executor;
    public final TaskType type;

    static {
        config = new HttpDnsExecutorConfig();
        httpdnsRedirect = new AtomicBoolean(false);
        timingEnabled = new AtomicBoolean(true);
        ioPoolSize = new AtomicInteger(0);
        executeConfigured = new AtomicBoolean(false);
    }

    public TaskExecutor(TaskType taskType) {
        this.type = taskType;
        if (taskType == TaskType.HTTPDNS_EXECUTE) {
            HttpDnsExecutorConfig executorConfig = config;
            if (executorConfig.enabled.get()) {
                int queueCapacity;
                // A queue size of zero or less means an unbounded queue with Integer.MAX_VALUE
                // capacity.
                if (executorConfig.queueSize.get() > 0) {
                    queueCapacity = executorConfig.queueSize.get();
                } else {
                    queueCapacity = Integer.MAX_VALUE;
                }

                int corePoolSize = executorConfig.corePoolSize.get();
                int maxPoolSize = executorConfig.maxPoolSize.get();
                long keepAlive = executorConfig.keepAliveSeconds.get();
                TimeUnit unit = TimeUnit.SECONDS;
                LinkedBlockingQueue<Runnable> queue = new LinkedBlockingQueue<>(queueCapacity);
                TaskTypeThreadFactory factory = new TaskTypeThreadFactory(taskType, executorConfig.ioThreads.get());
                this.executor = new PriorityThreadPoolExecutor(corePoolSize, maxPoolSize, keepAlive, unit, queue, factory);
            } else {
                int poolSize = executorConfig.maxPoolSize.get();
                TaskTypeThreadFactory factory = new TaskTypeThreadFactory(taskType, executorConfig.ioThreads.get());
                this.executor = new FixedThreadPoolExecutor(poolSize, factory);
            }

            executeConfigured.set(true);
            // Returning here keeps HTTPDNS_EXECUTE off the single-thread path below.
            return;
        }

        int priority;
        // After the HTTPDNS_EXECUTE case, FILE is the only type that takes 10 here.
        if (taskType != TaskType.HTTPDNS_IO && taskType != TaskType.HTTPDNS_TIMER && taskType != TaskType.NETWORK) {
            priority = 10;
        } else {
            priority = ioPoolSize.get();
        }

        TaskTypeThreadFactory factory = new TaskTypeThreadFactory(taskType, priority);
        this.executor = new FixedThreadPoolExecutor(1, factory);
    }

    public static TaskExecutor getExecutor(TaskType taskType) {
        if (taskType != null) {
            TaskType resolved;
            // Redirected requests are cached under NETWORK, so they share that executor and its
            // task maps.
            if (httpdnsRedirect.get() && taskType == TaskType.HTTPDNS_IO) {
                resolved = TaskType.NETWORK;
            } else {
                resolved = taskType;
            }

            if (executors == null) {
                synchronized (TaskExecutor.class) {
                    if (executors == null) {
                        executors = new ConcurrentHashMap<>();
                    }
                }
            }

            if (executors.get(resolved) == null) {
                // The second check under the lock stops two racing callers from each building an
                // executor for one type.
                synchronized (TaskExecutor.class) {
                    if (executors.get(resolved) == null) {
                        executors.put(resolved, new TaskExecutor(resolved));
                    }
                }
            }

            return executors.get(resolved);
        } else {
            // A null type is rejected with an empty message.
            throw new IllegalArgumentException("");
        }
    }

    public final boolean submit(NetworkDelayedTask task) {
        if (task == null) {
            return false;
        } else {
            // The task is stamped with this executor's type, which is NETWORK for a redirected
            // HTTPDNS_IO request.
            task.mTaskType = this.type;
            // The expected start in elapsedRealtime milliseconds. DelayedTaskRunner subtracts it from
            // the actual start.
            task.mExpectExecuteTimestamps = SystemClock.elapsedRealtime() + task.mInitialDelay;

            try {
                DelayedTaskRunner runner = new DelayedTaskRunner(task);
                AbstractExecutorService service = this.executor;
                Future future;
                // Only a scheduled pool applies the initial delay and loop interval. Any other
                // pool runs the runner as soon as a thread is free. For example, a looping task
                // with delay 0 and interval 5 seconds goes to scheduleWithFixedDelay.
                if (service instanceof ScheduledThreadPoolExecutor) {
                    if (task.isLoop()) {
                        future = ((ScheduledThreadPoolExecutor) this.executor).scheduleWithFixedDelay(runner, task.mInitialDelay, task.mLoopInterval, task.mTimeUnit);
                    } else {
                        future = ((ScheduledThreadPoolExecutor) this.executor).schedule(runner, task.mInitialDelay, task.mTimeUnit);
                    }
                } else {
                    future = service.submit(runner);
                }

                // Entries are recorded only after scheduling succeeds. If scheduling throws, false
                // is returned and nothing is stored.
                this.runnables.put(task, runner);
                this.futures.put(task, future);
                return true;
            } catch (Throwable e) {
                return false;
            }
        }
    }

    public final void cancel(NetworkDelayedTask task) {
        try {
            // Removing the runner from the pool drops a run that has not started, and cancel(true)
            // interrupts one in progress. An unknown task is ignored, and any Throwable is
            // swallowed.
            Runnable runnable = this.runnables.remove(task);
            if (runnable != null) {
                this.executor.remove(runnable);
            }

            Future future = this.futures.remove(task);
            if (future != null) {
                future.cancel(true);
            }
        } catch (Throwable e) {
        }

    }
}
