/*
 * A lock-free queue that any thread can fill, and a handler whose posted work runs on the main
 * thread.
 */
package X

import android.os.Handler
import android.os.Looper
import java.util.concurrent.ConcurrentLinkedQueue

/** Tasks waiting for DispatchFlush, and the main-thread handler that runs it. */
object DispatchQueue {
    @JvmField
    val queue = ConcurrentLinkedQueue<PendingEnqueue>()

    @JvmField
    val handler = Handler(Looper.getMainLooper())
}
