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

    /** The device a re-fetch was last claimed for, and whether one was claimed. */
    @JvmField @Volatile var lastDid: String? = null
    @JvmField @Volatile var attempted: Boolean = false
    /** The status of a re-fetch in flight; null while none is (nothing in this build starts one outside the checker). */
    @JvmField @Volatile var status: Int? = null

    /** The device id re-fetches are made for (AppLog's server device id). */
    @JvmStatic
    fun currentDid(): String = com.ss.android.common.applog.AppLog.getServerDeviceId() ?: ""

    @JvmStatic
    fun requestStatus(): Int? = status

    /** A re-fetch built on version v is still current: no feed pull bumped the version since. */
    @JvmStatic
    fun isCurrentVersion(v: Long): Boolean = requestVersion == v
}
