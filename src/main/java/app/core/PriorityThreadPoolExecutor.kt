/*
 * Extends ThreadPoolExecutor so that Comparable commands are queued wrapped in ComparableRunnable,
 * which lets an ordering work queue rank them. All four constructors only forward to the matching
 * superclass constructor. Because queued items may be wrappers rather than the submitted command,
 * remove first searches the queue for a WrappedRunnable whose unwrappedRunnable equals the task.
 * If one is found, that wrapper is removed instead of the task.
 */
package app.core

import java.util.concurrent.BlockingQueue
import java.util.concurrent.RejectedExecutionHandler
import java.util.concurrent.ThreadFactory
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

open class PriorityThreadPoolExecutor : ThreadPoolExecutor {
    constructor(
        corePoolSize: Int,
        maximumPoolSize: Int,
        keepAliveTime: Long,
        unit: TimeUnit?,
        workQueue: BlockingQueue<Runnable?>?
    ) : super(corePoolSize, maximumPoolSize, keepAliveTime, unit, workQueue)

    constructor(
        corePoolSize: Int,
        maximumPoolSize: Int,
        keepAliveTime: Long,
        unit: TimeUnit?,
        workQueue: BlockingQueue<Runnable?>?,
        threadFactory: ThreadFactory?
    ) : super(
        corePoolSize,
        maximumPoolSize,
        keepAliveTime,
        unit,
        workQueue,
        threadFactory
    )

    constructor(
        corePoolSize: Int,
        maximumPoolSize: Int,
        keepAliveTime: Long,
        unit: TimeUnit?,
        workQueue: BlockingQueue<Runnable?>?,
        handler: RejectedExecutionHandler?
    ) : super(
        corePoolSize,
        maximumPoolSize,
        keepAliveTime,
        unit,
        workQueue,
        handler
    )

    constructor(
        corePoolSize: Int,
        maximumPoolSize: Int,
        keepAliveTime: Long,
        unit: TimeUnit?,
        workQueue: BlockingQueue<Runnable?>?,
        threadFactory: ThreadFactory?,
        handler: RejectedExecutionHandler?
    ) : super(
        corePoolSize,
        maximumPoolSize,
        keepAliveTime,
        unit,
        workQueue,
        threadFactory,
        handler
    )

    private fun findWrappedRunnable(runnable: Runnable?): Runnable? {
        if (runnable == null) {
            return null
        }

        // Linear scan over the live queue; the first matching wrapper is returned.
        for (queuedRunnable in getQueue()) {
            if (queuedRunnable is WrappedRunnable && queuedRunnable.unwrappedRunnable == runnable) {
                return queuedRunnable
            }
        }

        return null
    }

    override fun execute(command: Runnable?) {
        // Null is passed on unchanged so ThreadPoolExecutor raises its usual NullPointerException.
        if (command == null) {
            super.execute(command)
            return
        }

        // The same command is given twice, once as the comparison key and once as the work to run.
        if (command is Comparable<*>) {
            @Suppress("UNCHECKED_CAST")
            super.execute(ComparableRunnable(command as Comparable<Any>, command))
        } else {
            super.execute(command)
        }
    }

    override fun remove(task: Runnable?): Boolean {
        val wrappedRunnable = findWrappedRunnable(task)
        // Falls back to the task itself, so commands that were queued unwrapped can still be
        // removed.
        val target: Runnable? = if ((wrappedRunnable != null)) wrappedRunnable else task
        return super.remove(target)
    }
}
