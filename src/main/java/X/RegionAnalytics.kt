/*
 * Groups the change-region page's two helpers behind one object: Logger forwards events to
 * AppLogEventLogger, and Navigator builds a SmartRouter route from the activity and url and opens
 * it.
 */
package X

import android.app.Activity
import android.os.Bundle
import com.bytedance.router.SmartRouter

/** How the change-region page is opened. */
enum class NavigationMode { PUSH, PRESENT }

/** Change-region event log and page navigation. */
object Analytics {
    object Logger {
        fun log(event: String, params: Map<String, String>) = AppLogEventLogger.onEvent(event, params)
    }

    object Navigator {
        fun open(activity: Activity, url: String, extras: Bundle?, mode: NavigationMode, callback: Any?) {
            SmartRouter.buildRoute(activity, url).open()
        }
    }

    /**
     * logger and navigator return the same nested singletons on every call.
     */
    fun logger(): Logger = Logger

    fun navigator(): Navigator = Navigator
}
