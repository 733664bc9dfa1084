/*
 * A per-user boolean in one named key-value repo, with the uid as the key.
 */
package X

import android.content.Context
import com.bytedance.keva.Keva

/** The biometric unlock toggle of the activity center, stored per user id (off until set). */
object ToggleReader {
    private const val REPO = "activity_center_biometric_unlock"

    @JvmStatic
    fun isToggleOn(context: Context, uid: String): Boolean = Keva.getRepo(REPO).getBoolean(uid, false)

    @JvmStatic
    fun setToggleOn(uid: String, on: Boolean) {
        // Overwrites any earlier value for that uid.
        Keva.getRepo(REPO).storeBoolean(uid, on)
    }
}
