package X

/**
 * Metrics a security service attaches to its result: the metrics type and its params.
 */
class EventMetrics(
    @JvmField val metricsType: String,
    @JvmField val params: MutableMap<String, Any>,
)
