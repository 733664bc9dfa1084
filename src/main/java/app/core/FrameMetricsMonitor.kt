/*
 * Attaches frame-metrics tracking to activity windows. Each newly created activity's window gets
 * its callback wrapped in WindowCallbackWrapper and a FrameMetricsListener delivered on
 * Adapters.handler. The listener is kept in frameListeners so that onActivityDestroyed can
 * unregister it. currentWindow follows the most recently created or resumed activity and is
 * cleared when that activity is destroyed. Every handler swallows exceptions.
 */
package app.core

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.view.Window
import java.util.HashMap

class FrameMetricsMonitor : PerfRegistry() {
    var currentWindow: Window? = null
    var frameTimestamp = 0L
    val frameListeners = HashMap<Window, Window.OnFrameMetricsAvailableListener>()

    override fun registerCallbacks(application: Application) {
        super.registerCallbacks(application)
        application.registerActivityLifecycleCallbacks(this)
    }

    override fun onActivityDestroyed(activity: Activity) {
        try {
            frameListeners.remove(activity.getWindow())?.let {
                activity.getWindow().removeOnFrameMetricsAvailableListener(it)
            }
            // Only the destroyed activity's own window clears currentWindow.
            if (activity.getWindow() == currentWindow) {
                currentWindow = null
            }
        } catch (e: Exception) {
        }
    }

    override fun onActivityPostCreated(activity: Activity, savedInstanceState: Bundle?) {
        super.onActivityPostCreated(activity, savedInstanceState)
        try {
            val activityWindow = activity.getWindow()
            currentWindow = activityWindow
            activityWindow?.let { window ->
                window.setCallback(WindowCallbackWrapper(this, window, window.getCallback()))
            }
            currentWindow?.let { window ->
                currentWindow = window
                val listener = FrameMetricsListener(this)
                window.addOnFrameMetricsAvailableListener(listener, Adapters.handler)
                // Keyed by window, so the same listener instance can be removed when the activity
                // is destroyed.
                frameListeners[window] = listener
            }
        } catch (e: Exception) {
        }
    }

    override fun onActivityResumed(activity: Activity) {
        try {
            currentWindow = activity.getWindow()
        } catch (e: Exception) {
        }
    }
}
