package X

import android.app.Activity

/**
 * Launches a touch point request on an activity: the request waits there until a touch point is
 * shown for it.
 */
class TouchPointLauncher(
    @JvmField val activity: Activity,
    @JvmField val requestInfo: TouchPointRequest,
    @JvmField val enabledOptimize: Boolean
) {
    init {
        TouchPointState.launched.add(this)
    }
}
