/*
 * JvmOverloads gives Java callers constructors taking zero to three of emitter, listener and
 * channel, with the missing ones null. params keeps insertion order and starts empty.
 */
package X

/**
 * One security event handed to the Spark security services: who emits it, who listens, its
 * channel, and the event's named params.
 */
class SecurityEventRequest @JvmOverloads constructor(
    @JvmField var emitter: SecurityEndpoint? = null,
    @JvmField var listener: SecurityEndpoint? = null,
    @JvmField var type: SecurityChannel? = null,
) {
    @JvmField
    var params: MutableMap<String, Any?> = LinkedHashMap()

    /** The event registry a service handling the event used. */
    @JvmField
    var registry: EventRegistry? = null
}
