package X

/**
 * A security service's answer to an event: handled=true means the service took the action
 * (a JSB call is blocked), data carries what it returns to the caller.
 */
class SecurityEventResult(
    @JvmField var handled: Boolean,
    @JvmField var data: Map<String, Any?>?,
)
