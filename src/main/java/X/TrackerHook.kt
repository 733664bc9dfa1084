package X

/** A page's tracker as a part of its Spark context. */
class TrackerHook(@JvmField val wrapper: TrackerWrapper)
