/*
 * One single-thread executor backs both methods, so tasks run in submission order without overlap;
 * executeLater posts only the submission to the main looper, and the task still runs on the
 * executor thread.
 */
package X

import android.os.Handler
import android.os.Looper
import java.util.concurrent.Executors

/**
 * Runs the touch point module's tasks one at a time on its own thread; executeLater queues a task
 * after the main thread's current work.
 */
object TouchPointExecutor {
    private val executor = Executors.newSingleThreadExecutor()

    @JvmStatic
    fun execute(task: Runnable) {
        executor.execute(task)
    }

    @JvmStatic
    fun executeLater(task: Runnable) {
        Handler(Looper.getMainLooper()).post { executor.execute(task) }
    }
}
