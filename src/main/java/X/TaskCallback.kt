package X

/** What an enqueued hybrid task reports to; its task knows what it receives. */
interface TaskCallback
