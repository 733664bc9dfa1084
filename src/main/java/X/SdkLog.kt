/*
 * Logs errors at error level under the ChangeRegionSdk tag.
 */
package X

import android.util.Log

/** Change-region SDK log. */
object SdkLog {
    fun error(message: String) {
        Log.e("ChangeRegionSdk", message)
    }
}
