/*
 * Each task keeps its constructor arguments in public fields and does one step in run: most record
 * themselves or their value in TouchPointState, replacing a last-task reference, adding to a list,
 * clearing one or setting a flag, while FetchTouchPointTask also calls TouchPointApi.fetch and
 * TrackEventTask reports to the monitor.
 */
package X

import com.ss.android.ugc.aweme.incentive.service.LiteMonitorService
import org.json.JSONObject

// The touch point module's tasks that TouchPointModuleServiceImp names in X; each runs on
// TouchPointExecutor and changes TouchPointState.

/** Takes every shown touch point off the screen. */
class DismissTouchPointTask : Runnable {
    override fun run() {
        TouchPointState.shown.clear()
    }
}

/** A fetch of touch point data for a scene (or, after a touch point finished, its status). */
class FetchTouchPointTask(
    @JvmField val scene: Int?,
    @JvmField val extra: Any?,
    @JvmField val callback: FetchCallback?
) : Runnable {
    override fun run() {
        // Set before the network call, so lastFetch names this task while fetch runs and after it
        // fails.
        TouchPointState.lastFetch = this
        // A null scene sends an empty map; scene 3 goes as "scene" to "3".
        TouchPointApi.fetch(if (scene == null) emptyMap() else mapOf("scene" to scene.toString()), callback)
    }
}

/** The result of a touch point check: kept as the module's last result. */
class HandleTouchPointResultTask(
    @JvmField val hasMessage: Boolean,
    @JvmField val getLocalCache: Boolean,
    @JvmField val messageType: Int,
    @JvmField val engagementType: Int,
    @JvmField val engagementTypeDetail: String,
    @JvmField val hasBusinessMessage: Boolean
) : Runnable {
    override fun run() {
        // Keeps only the latest result; a later task replaces it.
        TouchPointState.lastResult = this
    }
}

/** Drops a touch point id. */
class RemoveTouchPointTask(@JvmField val touchPointId: String) : Runnable {
    override fun run() {
        // Removes only the first equal id; an absent id changes nothing.
        TouchPointState.touchPointIds.remove(touchPointId)
    }
}

/** An event of a touch point to report. */
class ReportEventTask(
    @JvmField val channelType: Int,
    @JvmField val messageType: Int,
    @JvmField val action: Int,
    @JvmField val operation: Int,
    @JvmField val activityId: Long,
    @JvmField val extraJson: String?
) : Runnable {
    override fun run() {
        // Appended without sending; the same event object added twice is listed twice.
        TouchPointState.reportedEvents.add(this)
    }
}

/** A request for a touch point: it waits until one is shown or the requests are cancelled. */
class RequestTouchPointTask(
    @JvmField val triggerMoment: String,
    @JvmField val triggerEvent: String,
    @JvmField val triggerScene: String,
    @JvmField val showIfActPaused: Boolean,
    @JvmField val extra: Map<String, String>?,
    @JvmField val actionCallback: TouchPointActionCallback
) : Runnable {
    override fun run() {
        // Appended to pendingRequests; TouchPointState.clear drops it along with the rest.
        TouchPointState.pendingRequests.add(this)
    }
}

class SetDebugModeTask(@JvmField val enabled: Boolean) : Runnable {
    override fun run() {
        // Written to a volatile field, so other threads see the new mode on their next read.
        TouchPointState.debugMode = enabled
    }
}

/** Sends an event through the incentive monitor. */
class TrackEventTask(@JvmField val event: String) : Runnable {
    override fun run() {
        LiteMonitorService.getInstance().report(event, JSONObject())
    }
}
