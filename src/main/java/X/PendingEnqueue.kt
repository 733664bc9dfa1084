package X

/** A task enqueued to be dispatched on a later handler pass. */
class PendingEnqueue(@JvmField val key: String, @JvmField val url: String, @JvmField val callback: TaskCallback)
