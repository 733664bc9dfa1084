package X

/** A page's session id as a part of its Spark context. */
class SessionIdTag(@JvmField val sessionId: String)
