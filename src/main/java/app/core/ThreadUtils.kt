/*
 * Shared threading entry points: a handler on the main looper, one background HandlerThread, and a
 * cached thread pool. The thread and the pool are created on first access. Every submitted
 * Runnable is wrapped in SafeRunnable. Both run-on helpers run the task inline when the caller is
 * already on the target looper and post it otherwise.
 */
package app.core

import android.os.Handler
import android.os.HandlerThread
import android.os.Looper
import handler.AsyncTraceHandler
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

object ThreadUtils {

    val mainHandler: AsyncTraceHandler = AsyncTraceHandler(Looper.getMainLooper())

    /**
     * Kotlin's default synchronized lazy creates and starts a single HandlerThread, even if
     * several threads access it first at once.
     */
    private val workHandlerLazy = lazy {
        val thread = HandlerThread("ThreadUtils")
        thread.start()
        Handler(thread.looper)
    }
    val workHandler: Handler
        get() = workHandlerLazy.value

    private val executorLazy = lazy {
        Executors.newCachedThreadPool()
    }
    val executor: ExecutorService
        get() = executorLazy.value

    fun executeAsync(runnable: Runnable) {
        executor.execute(
            SafeRunnable(
                runnable
            )
        )
    }

    fun runOnHandlerThread(runnable: Runnable) {
        val safeRunnable = SafeRunnable(runnable)
        if (Looper.myLooper() == workHandler.looper) {
            safeRunnable.run()
        } else {
            workHandler.post(safeRunnable)
        }
    }

    fun runOnMainThreadNow(runnable: Runnable) {
        val safeRunnable = SafeRunnable(runnable)
        if (Looper.myLooper() == Looper.getMainLooper()) {
            safeRunnable.run()
        } else {
            mainHandler.post(safeRunnable)
        }
    }
}
