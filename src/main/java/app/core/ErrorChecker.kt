/*
 * Holds three volatile flags that gate check. The wrapped enabledCheck and the task are each built
 * once, during construction, from this checker.
 */
package app.core

import com.ss.android.ugc.aweme.minilite.feed.model.Aweme

/**
 * The For You page's re-fetch checker: check() asks the page's store whether unseen items follow
 * the selection (FeedQueryRunnable); PendingRecordFlusher then pulls a fresh page silently, which
 * PrefetchSubmitAction / ReplaceTask put in place of the unseen items while the device and the
 * request version are still the same. It runs while the page is enabled (the page's enabledCheck)
 * and is registered with the re-fetch gate (DeviceIdRefetchGate) until the page goes.
 */
class ErrorChecker(
    @JvmField val channel: FeedChannel,
    enabledCheck: () -> Boolean,
    @JvmField val feedLoader: FeedController,
) {
    @JvmField @Volatile var active = true
    @JvmField @Volatile var isRunning = true
    @JvmField @Volatile var pendingFlush = false
    /**
     * isEnabled needs both isRunning and this provider to answer true.
     */
    @JvmField val checkEnabled: () -> Boolean = ConditionalBooleanProvider(this, enabledCheck) as () -> Boolean
    @JvmField val task: () -> Unit = CheckInvoker(this) as () -> Unit

    val isEnabled: Boolean
        get() = isRunning && checkEnabled()

    init {
        // Locks on the gate object itself, so additions to pendingCallbacks are serialized with
        // any other code that locks on it.
        synchronized(DeviceIdRefetchGate) {
            DeviceIdRefetchGate.pendingCallbacks.add(task)
        }
    }

    fun check() {
        // pendingFlush is set before the query is submitted and is never cleared in this class.
        // Until other code resets it, at most one query starts and later calls return at once.
        if (!active || !isRunning || pendingFlush) return
        pendingFlush = true
        channel.executor.execute(
            FeedQueryRunnable(channel, PendingRecordFlusher(this) as (Long, List<Aweme>) -> Unit)
        )
    }
}
