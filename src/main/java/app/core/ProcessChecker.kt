package app.core

import android.os.Handler
import android.os.Looper
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The process-wide side of the For You re-fetch checkers: whether they run at all (the re-fetch
 * gate, RecFetchGate), the checkers' tasks, and one check posted on the main thread that runs each
 * registered task.
 */
object ProcessChecker {
    @JvmField val lock = Any()
    @JvmField val activeTasks = CopyOnWriteArrayList<() -> Unit>()
    @JvmField val handler = Handler(Looper.getMainLooper())
    @JvmField val checkRunnable = Runnable {
        for (task in activeTasks) {
            task()
        }
    }

    @JvmStatic
    fun isEnabled(): Boolean = RecFetchGate.isEnabled()

    /** A new checker's task: kept, and a check of every task is posted. */
    @JvmStatic
    fun register(task: () -> Unit) {
        activeTasks.add(task)
        handler.removeCallbacks(checkRunnable)
        handler.post(checkRunnable)
    }
}
