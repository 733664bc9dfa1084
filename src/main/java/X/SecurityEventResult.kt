/*
 * A mutable answer built with a handled flag and data. The action, status, metrics, timings and
 * registry fields start null and are set only by services that supply them.
 */
package X

/**
 * A security service's answer to an event: handled=true means the service took the action
 * (a JSB call is blocked), data carries what it returns to the caller.
 */
class SecurityEventResult(
    @JvmField var handled: Boolean,
    @JvmField var data: Map<String, Any?>?,
) {
    /** The block put on a JSB call, when a service blocked it. */
    @JvmField
    var action: JSBBlockAction? = null

    /** What a service that reports an outcome (the gecko CDN rewrite) adds: its status, metrics, stage timings (ms). */
    @JvmField
    var statusInfo: SecurityEventStatusInfo? = null

    @JvmField
    var metrics: EventMetrics? = null

    /**
     * A mutable map from stage name to its duration, kept as text.
     */
    @JvmField
    var stageDurations: MutableMap<String, String>? = null

    @JvmField
    var registry: EventRegistry? = null
}
