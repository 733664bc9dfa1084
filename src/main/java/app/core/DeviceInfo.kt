/*
 * Mutable global slot, exposed to Java as a plain static field.
 */
package app.core

/**
 * The device id the server assigned to this install, empty until one is known.
 */
object DeviceInfo {
    @JvmField
    var deviceId: String = ""
}
