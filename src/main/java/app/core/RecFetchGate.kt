package app.core

/**
 * Gate of the For You re-fetch: while it is on, every non-silent feed pull bumps requestVersion so a
 * re-fetch built on an older version is dropped. Off until switched on.
 */
object RecFetchGate {
    @JvmField var enabled: Boolean = false

    @JvmField @Volatile var requestVersion: Long = 0L

    @JvmStatic
    fun isEnabled(): Boolean = enabled
}
