/*
 * Implements the touch-point module service. Nearly every call becomes a task object handed to
 * TouchPointExecutor: reportEvent goes through executeLater and the rest through execute, while
 * onStart and onStop do nothing. requestTouchPointWithCallback is the exception and runs inline.
 * It decides from the extra JSON and the stored appsflyer_deep_link whether the request can go
 * ahead, then picks an activity from pending record 0. Finally it writes the parsed deep link and
 * a timestamp into the shared DeepLinkState around building a TouchPointLauncher. Each early exit
 * completes the callback with success 0, login 0 and empty data.
 */
package com.bytedance.touchpoint.serviceimp

import X.BridgeModelFactory
import X.BridgeRequestCallback
import X.CallbackHelper
import X.DeepLinkParser
import X.DeepLinkState
import X.DismissTouchPointTask
import X.FeatureGate
import X.FetchCallback
import X.FetchTouchPointTask
import X.HandleTouchPointResultTask
import X.LocalStore
import X.PendingRecord
import X.PendingRecordManger
import X.PendingTouchPointChecker
import X.RemoveTouchPointTask
import X.ReportEventTask
import X.RequestTouchPointTask
import X.RequestCallback
import X.SetDebugModeTask
import X.TouchPointActionCallback
import X.TouchPointExecutor
import X.TouchPointLauncher
import X.TouchPointRequest
import X.TouchPointSwitch
import X.TrackEventTask
import X.UriRouter

import android.content.Context
import android.net.Uri

import com.bytedance.touchpoint.api.model.BottomTabBubble
import com.bytedance.touchpoint.api.model.FeedIncentiveToast
import com.bytedance.touchpoint.api.model.InAppPush
import com.bytedance.touchpoint.api.model.ReferralFeedBanner
import com.bytedance.touchpoint.api.model.TouchPoint
import com.bytedance.touchpoint.api.touchpoint.ITouchPointModuleService
import com.bytedance.touchpoint.core.jsb.idl.AbsStartSupportComponentMethodIDL.StartSupportComponentResultModel

import java.util.ArrayList

import org.json.JSONObject

class TouchPointModuleServiceImp : ITouchPointModuleService {
    override fun isEnabled(): Boolean {
        return TouchPointSwitch.isEnabled()
    }

    override fun onStart() {
    }

    override fun onStop() {
    }

    override fun hasPendingTouchPoint(): Boolean {
        return PendingTouchPointChecker.isPendingTouchPointExist
    }

    override fun openUri(context: Context, uri: Uri, isOpenForResult: Boolean) {
        UriRouter.openUri(context, uri, isOpenForResult)
    }

    override fun refresh() {
        TouchPointExecutor.execute(RefreshTouchPointTask())
    }

    override fun release() {
        TouchPointExecutor.execute(ReleaseTouchPointTask())
    }

    override fun setDebugMode(enabled: Boolean) {
        TouchPointExecutor.execute(SetDebugModeTask(enabled = enabled))
    }

    override fun updateTouchPointIds(touchPointId: ArrayList<String>, noneedDialogStackTpIds: ArrayList<String>) {
        TouchPointExecutor.execute(UpdateTouchPointIdsTask(touchPointId, noneedDialogStackTpIds))
    }

    override fun fetchTouchPointData(touchPointNum: Int?, resultCallback: FetchCallback) {
        TouchPointExecutor.execute(FetchTouchPointTask(touchPointNum, null, resultCallback))
    }

    override fun onTouchPointFinished(success: Int?) {
        // Queues the same task type as fetchTouchPointData, with success in the first slot and no
        // callback, so nothing is reported back to this caller.
        TouchPointExecutor.execute(FetchTouchPointTask(success, null, null))
    }

    override fun requestTouchPoint(
        triggerMoment: String,
        triggerEvent: String,
        triggerScene: String,
        showIfActPaused: Boolean,
        extra: Map<String, String>?,
        actionCallback: TouchPointActionCallback
    ) {
        TouchPointExecutor.execute(RequestTouchPointTask(triggerMoment, triggerEvent, triggerScene, showIfActPaused, extra, actionCallback))
    }

    override fun requestTouchPointWithCallback(
        source: String,
        drawableId: Int,
        extra: String?,
        actionCallback: RequestCallback
    ) {
        // Only the exact, case-sensitive string "feed" counts; any other source may reuse the
        // record's activity.
        val fromFeed = source == "feed"
        // Becomes true when extra carries a support_link or an invite_code; otherwise the stored
        // appsflyer link must exist for the request to continue.
        var hasDeeplink = false
        try {
            // A null extra becomes "", and JSONObject("") throws; the empty catch below then
            // leaves hasDeeplink false, so the stored-link check decides. For example, extra =
            // null leads straight to that check.
            val objectExtra = JSONObject(extra ?: "")
            val supportLink = objectExtra.optString("support_link")
            // Uses isBlank, so a link of only spaces is treated as absent and the invite_code
            // branch runs instead.
            if (!supportLink.isBlank()) {
                val pendingRecord = PendingRecordManger.instance.getPendingRecord(0) as PendingRecord?
                val context = pendingRecord?.context
                if (context != null) {
                    // If openUrl throws, the catch skips the next line, hasDeeplink stays false
                    // and the stored-link check still runs.
                    LocalStore.getInstance(context).openUrl("", supportLink)
                }
                // Set even when no context was found, so the stored-link check is skipped although
                // no URL was opened.
                hasDeeplink = true
            } else {
                val inviteCode = objectExtra.optString("invite_code")
                // Uses isNotEmpty rather than isBlank, so an invite_code of " " still counts as
                // bound.
                if (inviteCode.isNotEmpty()) {
                    //绑定了invite_code,不再校验appsflyer deeplink
                    hasDeeplink = true
                }
            }
        } catch (e: Exception) {}
        if (!hasDeeplink) {
            //没有绑定invite_code或paralink,并且appsflyer deeplink无值则直接回调失败
            val pendingRecord = PendingRecordManger.instance.getPendingRecord(0) as PendingRecord?
            val context = pendingRecord?.context
            val appsflyerDeepLink = context?.let {
                LocalStore.getInstance(it).getString("appsflyer_deep_link")
            }
            // Fails when there is no record context, no stored value, or a value whose string form
            // is empty.
            if (context == null || appsflyerDeepLink == null || appsflyerDeepLink.toString().isEmpty()) {
                // Completes the caller's callback with a failure model and returns before anything
                // is queued or launched.
                CallbackHelper.complete(actionCallback.completionBlock, BridgeModelFactory.create(StartSupportComponentResultModel::class.java, null).also {
                    it.setSuccess(0)
                    it.setLogin(0)
                    it.setData("")
                })
                return
            }
        }
        var pendingRecord = PendingRecordManger.instance.getPendingRecord(0) as PendingRecord?
        var activity = pendingRecord?.activity
        // Feed requests always use the foreground activity; other sources fall back to it only
        // when the record has no activity.
        if (fromFeed || activity == null) {
            pendingRecord = PendingRecordManger.instance.getPendingRecord(0) as PendingRecord?
            activity = pendingRecord?.foregroundActivity
            if (activity == null) {
                //直接回调失败
                CallbackHelper.complete(actionCallback.completionBlock, BridgeModelFactory.create(StartSupportComponentResultModel::class.java, null).also {
                    it.setSuccess(0)
                    it.setLogin(0)
                    it.setData("")
                })
                return
            }
        }
        // Read again from the chosen activity's store, with null mapped to "". A request admitted
        // through support_link or invite_code can therefore carry an empty deep link.
        val appsflyerDeepLink = LocalStore.getInstance(activity).getString("appsflyer_deep_link")?.toString() ?: ""
        // Writes shared static state that outlives this call; each request overwrites the previous
        // parsed link.
        DeepLinkState.mDeepLink = DeepLinkParser.parse(appsflyerDeepLink)
        val requestInfo = TouchPointRequest(source, appsflyerDeepLink, drawableId, extra, BridgeRequestCallback(actionCallback))
        // The gate is read on every request, so a change takes effect on the next call.
        val enabledOptimize = FeatureGate.enableOptimizeForegroundPopup.value
        // Only constructed; no reference is kept, so whatever it does happens during construction.
        TouchPointLauncher(
            activity = activity,
            requestInfo = requestInfo,
            enabledOptimize = enabledOptimize
        )
        // Written after the launcher is built, so during its construction the timestamp still
        // holds the previous request's value.
        DeepLinkState.timestamp = System.currentTimeMillis()
    }

    override fun init() {
        TouchPointExecutor.execute(InitTouchPointTask())
    }

    override fun trackEvent(event: String) {
        TouchPointExecutor.execute(TrackEventTask(event))
    }

    override fun removeTouchPoint(touchPointId: String) {
        TouchPointExecutor.execute(RemoveTouchPointTask(touchPointId))
    }

    override fun cancel() {
        TouchPointExecutor.execute(CancelTouchPointTask())
    }

    override fun reset() {
        TouchPointExecutor.execute(ResetTouchPointTask())
    }

    override fun reportEvent(id: Int, scene: Int, type: Int, reason: Int, msgTime: Long, extra: String?) {
        // Unlike every other forwarding method here, this one goes through executeLater instead of
        // execute.
        TouchPointExecutor.executeLater(
            ReportEventTask(id, scene, type, reason, msgTime, extra)
        )
    }

    override fun dismiss() {
        TouchPointExecutor.execute(DismissTouchPointTask())
    }

    override fun showFeedIncentiveToast(dialogInfo: FeedIncentiveToast) {
        TouchPointExecutor.execute(HandleFeedIncentiveToastTask(dialogInfo))
    }

    override fun handleTouchPointResult(touchPointId: Boolean, scene: Boolean, result: Int, type: Int, extra: String, needBubbleQueue: Boolean) {
        TouchPointExecutor.execute(HandleTouchPointResultTask(touchPointId, scene, result, type, extra, needBubbleQueue))
    }

    override fun showTouchPoint(dialogInfo: TouchPoint) {
        TouchPointExecutor.execute(ShowTouchPointTask(dialogInfo))
    }

    override fun hideTouchPoint(dialogInfo: TouchPoint) {
        TouchPointExecutor.execute(HideTouchPointTask(dialogInfo))
    }

    override fun showBottomTabBubble(dialogInfo: BottomTabBubble) {
        TouchPointExecutor.execute(ShowBottomTabBubbleTask(dialogInfo))
    }

    override fun showReferralFeedBanner(dialogInfo: ReferralFeedBanner) {
        TouchPointExecutor.execute(ShowReferralFeedBannerTask(dialogInfo))
    }

    override fun showInAppPush(dialogInfo: InAppPush) {
        TouchPointExecutor.execute(ShowInAppPushTask(dialogInfo))
    }

}
