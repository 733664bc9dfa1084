/*
 * Wraps one private SharedPreferences file for the touch point values and opens a url through
 * SmartRouter. Each getInstance call builds a new store on the application context, so a store
 * never keeps an activity alive. A missing key reads as null.
 */
package X

import android.content.Context
import android.content.SharedPreferences
import com.bytedance.router.SmartRouter

/**
 * The touch point module's values kept on the device (e.g. "appsflyer_deep_link"), and the opening
 * of a link it holds.
 */
class LocalStore private constructor(private val context: Context) {
    private val prefs: SharedPreferences = context.getSharedPreferences("touch_point_local_store", Context.MODE_PRIVATE)

    fun getString(key: String): String? = prefs.getString(key, null)

    fun openUrl(from: String, url: String) {
        SmartRouter.buildRoute(context, url).open()
    }

    companion object {
        @JvmStatic
        fun getInstance(context: Context): LocalStore = LocalStore(context.applicationContext ?: context)
    }
}
