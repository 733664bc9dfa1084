/*
 * Runnable tasks that each change the shared TouchPointState, and for the lifecycle tasks also
 * call an optional IIncentiveSparkService looked up in ServiceRegistry. Init sets the initialized
 * flag and then starts the service. Release clears the flag, the shown collection and the pending
 * requests, then stops the service. Reset empties everything through TouchPointState.clear(). The
 * remaining tasks replace the two id lists or add or remove one shown item. Every service call
 * goes through ?., so when no service is registered, the start, refresh or stop is skipped and
 * only the state change happens.
 */
package com.bytedance.touchpoint.serviceimp

import X.ServiceRegistry
import X.TouchPointState
import com.bytedance.touchpoint.api.model.BottomTabBubble
import com.bytedance.touchpoint.api.model.FeedIncentiveToast
import com.bytedance.touchpoint.api.model.InAppPush
import com.bytedance.touchpoint.api.model.ReferralFeedBanner
import com.bytedance.touchpoint.api.model.TouchPoint
import com.bytedance.touchpoint.api.service.IIncentiveSparkService
import java.util.ArrayList

// The touch point module's tasks that TouchPointModuleServiceImp names in its own package; each
// runs on TouchPointExecutor and changes TouchPointState.

private fun sparkService(): IIncentiveSparkService? =
    ServiceRegistry.getService(IIncentiveSparkService::class.java, false) as IIncentiveSparkService?

/** Turns the module on and starts the incentive page's container. */
class InitTouchPointTask : Runnable {
    override fun run() {
        // The flag is set before start() is called, so it is already true even when no service is
        // found or start() throws.
        TouchPointState.initialized = true
        sparkService()?.start()
    }
}

/** Refreshes the incentive page's container. */
class RefreshTouchPointTask : Runnable {
    override fun run() {
        // Refresh changes no TouchPointState; without a registered service, this task does
        // nothing.
        sparkService()?.refresh()
    }
}

/** Turns the module off: nothing stays shown or waiting, and the container stops. */
class ReleaseTouchPointTask : Runnable {
    override fun run() {
        // State is cleared before stop() is called, so it is emptied even when no spark service is
        // registered.
        TouchPointState.initialized = false
        TouchPointState.shown.clear()
        TouchPointState.pendingRequests.clear()
        sparkService()?.stop()
    }
}

/** Forgets every id, touch point, request and result. */
class ResetTouchPointTask : Runnable {
    override fun run() {
        // Unlike Release, this neither touches the initialized flag nor calls the spark service.
        TouchPointState.clear()
    }
}

/** Drops the waiting requests. */
class CancelTouchPointTask : Runnable {
    override fun run() {
        // Only pending requests go; shown items and ids stay as they are.
        TouchPointState.pendingRequests.clear()
    }
}

/**
 * Replaces both id lists with the given ones instead of merging; an empty argument empties the
 * matching list.
 */
class UpdateTouchPointIdsTask(
    @JvmField val touchPointIds: ArrayList<String>,
    @JvmField val noDialogStackIds: ArrayList<String>
) : Runnable {
    override fun run() {
        // Clearing before addAll means ids from an earlier update never survive into the new list.
        TouchPointState.touchPointIds.clear()
        TouchPointState.touchPointIds.addAll(touchPointIds)
        TouchPointState.noDialogStackIds.clear()
        TouchPointState.noDialogStackIds.addAll(noDialogStackIds)
    }
}

/**
 * Adds one touch point to the shown collection; HideTouchPointTask takes it out again.
 */
class ShowTouchPointTask(@JvmField val info: TouchPoint) : Runnable {
    override fun run() {
        TouchPointState.shown.add(info)
    }
}

class HideTouchPointTask(@JvmField val info: TouchPoint) : Runnable {
    override fun run() {
        // remove matches by equals; a touch point that was never shown leaves the collection
        // unchanged.
        TouchPointState.shown.remove(info)
    }
}

/**
 * Bubbles, banners, pushes and toasts go into the same shown collection as touch points, so
 * ReleaseTouchPointTask and ResetTouchPointTask drop them together.
 */
class ShowBottomTabBubbleTask(@JvmField val info: BottomTabBubble) : Runnable {
    override fun run() {
        TouchPointState.shown.add(info)
    }
}

class ShowReferralFeedBannerTask(@JvmField val info: ReferralFeedBanner) : Runnable {
    override fun run() {
        TouchPointState.shown.add(info)
    }
}

class ShowInAppPushTask(@JvmField val info: InAppPush) : Runnable {
    override fun run() {
        TouchPointState.shown.add(info)
    }
}

/**
 * Records the toast in the shown collection, just as the Show tasks do; no task here removes it
 * again.
 */
class HandleFeedIncentiveToastTask(@JvmField val info: FeedIncentiveToast) : Runnable {
    override fun run() {
        TouchPointState.shown.add(info)
    }
}
