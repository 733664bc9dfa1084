/*
 * A Kotlin object with two mutable switches, exposed to Java as static fields through @JvmField;
 * isEnabled only reads enabled.
 */
package core

/**
 * Switches of the start-up process-group monitor the component factory runs. Both are on; the
 * AB value (LazyValueHolder.value) decides whether the monitor runs.
 */
object ProcessFlags {
    @JvmField
    var enabled = true

    @JvmField
    var monitorEnabled = true

    @JvmStatic
    fun isEnabled(): Boolean = enabled
}
