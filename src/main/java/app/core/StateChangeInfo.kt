package app.core

/**
 * Only status is required; errorCode defaults to 0 and the other fields to null.
 */
data class StateChangeInfo(
    val status: Int,
    val errorCode: Int = 0,
    val exception: Exception? = null,
    val downloadInfo: DownloadStateInfo? = null
)
