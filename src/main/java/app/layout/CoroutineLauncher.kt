/*
 * Starts an ActivityStatusUpdateTask as a new coroutine in the given scope and returns the Job, so
 * callers can cancel or join it.
 */
package app.layout

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

/**
 * Launches a task on a scope (kotlinx launch in the form its Java callers use: scope, context or
 * null for none, the task, and the default-argument mask).
 */
object CoroutineLauncher {
    /**
     * A null context falls back to EmptyCoroutineContext, so the coroutine takes the scope's own
     * dispatcher and job.
     */
    @JvmStatic
    fun launch(scope: CoroutineScope, context: CoroutineContext?, task: ActivityStatusUpdateTask, flags: Int): Job =
        scope.launch(context ?: EmptyCoroutineContext) { task.run() }
}
