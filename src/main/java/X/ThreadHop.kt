package X

/** A page listener that a deferred request runs later. */
class ThreadHop(@JvmField val listener: Any)
