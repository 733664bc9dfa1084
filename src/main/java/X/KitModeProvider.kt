/*
 * current is a volatile global int that is 0 until it is set. mode() reads its latest value.
 */
package X

/** The hybrid kit's task mode: in modes 3 and 4 enqueued tasks are dispatched on a later handler pass. */
object KitModeProvider {
    @JvmField
    @Volatile
    var current = 0

    @JvmStatic
    fun mode(): Int = current
}
