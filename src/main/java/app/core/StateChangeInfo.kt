/*
 * Carries a status with an optional error code (default 0), exception and download state.
 */
package app.core

data class StateChangeInfo(
    @JvmField val status: Int,
    @JvmField val errorCode: Int = 0,
    @JvmField val exception: Exception? = null,
    @JvmField val downloadInfo: DownloadStateInfo? = null
)
