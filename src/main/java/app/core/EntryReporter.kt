/*
 * Keeps the last reported entry in volatile fields of one process-wide object and logs it through
 * Analytics. reportEntry records the activity class name and the parameters, then logs them at
 * once. reportCurrentEntry repeats that log later from the stored fields.
 */
package app.core

import android.app.Activity

/**
 * The entry the For You page was left through (enter_from / enter_method, e.g. homepage_hot /
 * slide_up when the feed slid on past its end): kept with the page's activity, and logged again
 * when the page becomes active.
 */
object EntryReporter {
    @JvmField @Volatile var isPageActive: Boolean = false
    @JvmField @Volatile var enterFrom: String? = null
    @JvmField @Volatile var enterMethod: String? = null
    @JvmField @Volatile var extra: String? = null
    @JvmField @Volatile var params: Map<String, String>? = null
    @JvmField @Volatile var activityName: String? = null

    @JvmStatic
    fun reportEntry(activity: Activity, enterFrom: String, enterMethod: String, extra: String, params: Map<String, String>?) {
        this.activityName = activity.javaClass.name
        this.enterFrom = enterFrom
        this.enterMethod = enterMethod
        this.extra = extra
        this.params = params
        Analytics.log("entry" to activityName, "enter_from" to enterFrom, "enter_method" to enterMethod)
    }

    @JvmStatic
    fun reportCurrentEntry() {
        // Nothing is logged until reportEntry has stored an enterFrom, or while isPageActive is
        // false. extra and params are stored but not part of the log.
        val from = enterFrom ?: return
        if (!isPageActive) return
        Analytics.log("entry" to activityName, "enter_from" to from, "enter_method" to enterMethod)
    }
}
