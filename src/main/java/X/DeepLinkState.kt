/*
 * Two shared fields that callers read and write directly; both start empty, with the timestamp at
 * 0 until it is set.
 */
package X

import android.net.Uri

/**
 * The deep link the last touch point JSB request went with, and when it was made.
 */
object DeepLinkState {
    @JvmField
    var mDeepLink: Uri? = null

    @JvmField
    var timestamp: Long = 0L
}
