/*
 * Two AtomicBooleans, both false at start. @JvmField lets Java read them as static fields, without
 * getters.
 */
package app.core

import java.util.concurrent.atomic.AtomicBoolean

/**
 * State of the start-up process-group monitor, shared by the component factory and the monitor:
 * started at most once per process; failed once the monitor gave up.
 */
object MonitorFlags {
    @JvmField
    val started = AtomicBoolean(false)

    @JvmField
    val failed = AtomicBoolean(false)
}
