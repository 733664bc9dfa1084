/*
 * A fun interface, so a Kotlin lambda can be passed as a listener.
 */
package X

/** Told when the region changes. */
fun interface RegionListener {
    fun onChange()
}
