/*
 * Drives a queue of popups from one response. Top-level popups are shown one at a time in response
 * order, and sub popups are held aside until an action links to them. The current popup is the top
 * of popupStack: actions pop it or push sub popups onto it, and when the stack empties
 * showNextPopup takes the next queued popup or ends the flow. onActionClick and onSubmitSelection
 * both funnel into handleAction, which notifies the listener, runs approval, applies dismiss and
 * link effects and logs a click. popupInfo is shared state that each step rewrites before handing
 * it to the listener.
 */
package com.ss.android.ugc.aweme.pns.universalpopup.core.ui

import X.ApproveCallback
import X.ApproveFallback
import X.ApprovalService
import X.BaseViewModel
import X.CloseEvent
import X.EventTracker
import X.ExternalLinkEvent
import X.InternalLinkEvent
import X.LinkType
import X.MapTypeToken
import X.MutableLiveValue
import X.NavigationEvent
import X.ObservableValue
import X.PendingTask
import X.PopupActions
import X.PopupInfo
import X.PopupListener
import X.SingleLiveEvent
import X.StackObserver
import X.UpgradeEvent

import com.google.gson.GsonBuilder
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializer
import com.ss.android.ugc.aweme.pns.universalpopup.core.model.UniversalPopup
import com.ss.android.ugc.aweme.pns.universalpopup.core.model.UniversalPopupAction
import com.ss.android.ugc.aweme.pns.universalpopup.core.model.UniversalPopupResponse

import java.util.Collections
import java.util.LinkedList
import java.util.Stack

/**
 * Construction already starts the flow, because init ends by calling showNextPopup, so a response
 * with no top-level popups closes at once.
 */
internal class UniversalPopupViewModel(
    private val response: UniversalPopupResponse?,
    private val approvalService: ApprovalService?,
    private val eventTracker: EventTracker,
    private val popupListener: PopupListener?,
) : BaseViewModel(), PopupActions {

    val stackObservable = ObservableValue<Stack<UniversalPopup>>()
    /**
     * The stack is changed in place, so every push, pop or clear below is followed by writing the
     * same reference back to value.
     */
    private val popupStack = MutableLiveValue<Stack<UniversalPopup>>()
    private var shownAtMillis = 0L
    val navigationEvent = SingleLiveEvent<NavigationEvent>()
    /**
     * Popped from the head, so top-level popups appear in the order the response lists them.
     */
    private val pendingPopups = LinkedList<UniversalPopup>()
    /**
     * Lookup for LINK_TYPE_POP targets. popupId keys and business keys share this one map, and a
     * later popup with an equal key replaces an earlier one.
     */
    private val subPopups = mutableMapOf<String, UniversalPopup>()
    /**
     * Only ever set to true in this class, by an action carrying dismissOnResume.
     */
    var dismissOnResume = false
    /**
     * Makes the close path in showNextPopup run at most once.
     */
    private var exhausted = false

    /**
     * Starts from the first popup in the response, whichever kind it is, or a default PopupInfo
     * when there is none; showNextPopup replaces it when it queues a popup.
     */
    var popupInfo: PopupInfo = response?.popups?.getOrNull(0).toPopupInfo()

    // Whole-number doubles are written as longs
    private val gson = GsonBuilder().apply {
        // Gson reads numbers inside untyped maps as Double, so without this 1 would be written
        // back as 1.0. Example: 3.0 truncates to 3, and 3.0 equals 3.0, so 3 is written; 2.5
        // truncates to 2, and 2.0 differs from 2.5, so 2.5 is kept.
        registerTypeAdapter(Double::class.javaObjectType, JsonSerializer<Double> { src, _, _ ->
            val asDouble = src.toDouble()
            val asLong = src.toLong()
            if(asDouble == asLong.toDouble()) {
                JsonPrimitive(asLong)
            } else {
                JsonPrimitive(asDouble)
            }
        })
    }.create()

    init {
        popupStack.value = Stack()
        stackObservable.addSource(popupStack, StackObserver(this))
        // popups with isSubPopUp(false) go to the pending queue
        response?.popups?.filter { it.isSubPopUp == false }?.let { pendingPopups.addAll(it) }
        // popups with isSubPopUp(true) stash
        response?.popups?.filter { it.isSubPopUp == true }?.forEach {
            if (it.isDispatchBlocks) {
                // popups with isDispatchBlocks(true) use popupId as key
                this.subPopups += it.popupId to it
            } else {
                // other sub popups use business as key
                this.subPopups += it.business to it
            }
        }
        showNextPopup()
    }

    /**
     * Pops the current popup without running any of its actions. The next queued popup appears
     * only if the stack is now empty; otherwise the popup beneath, such as the parent of a sub
     * popup, becomes current.
     */
    override fun onDismissOther(fromActionId: String, extras: Map<String, Any?>?) {
        val stack = popupStack.value
        val popup = if (stack != null && stack.isNotEmpty()) {
            stack.pop()
        } else {
            null
        }
        popupStack.value = popupStack.value

        if (popup != null) {
            eventTracker.logDismiss(
                System.currentTimeMillis() - shownAtMillis,
                popup.business,
                popup.style,
                popup.popupId,
                fromActionId
            )
        }

        val extra = extras ?: emptyMap()
        // This replaces extras rather than merging them, so null extras leave only
        // operation=dismiss_other.
        popupInfo.extras = extra + Collections.singletonMap("operation", "dismiss_other")

        // submit_data is reported only when the caller passed extras, even if the map is empty.
        if (extras != null) {
            popupListener?.onCustomizedAction("submit_data", popupInfo)
        }
        if (popupStack.value?.size == 0) {
            showNextPopup()
        }
    }

    /**
     * Resolves actionId against the current popup in a fixed order: a top-level button, then a
     * popup link, then the first button of a block whose id equals actionId, then a link in any
     * block body. If nothing matches, the method returns without effect.
     */
    override fun onActionClick(actionId: String, extra: Map<String, Any?>?) {
        if (popupStack.value?.isEmpty() == true) return
        val stack = popupStack.value ?: return
        val popup = peekPopup(stack) ?: return
        val button = popup.buttons.firstOrNull { it.action.actionId == actionId }
        val popupLink = popup.popupLinkList?.firstOrNull { it.action.actionId == actionId }
        val blockButton = popup.blocks?.firstOrNull { it.id == actionId }?.buttons?.firstOrNull()
        val blockLink = popup.blocks?.mapNotNull { it.bodyLinkList }?.flatten()?.firstOrNull {
            it.action.actionId == actionId
        }

        val buttonAction = button?.action
        val action: UniversalPopupAction
        var isEmbedLink = false
        // Example: if a button and a popup link share the actionId, the button's action wins but
        // isEmbedLink is still true. Block matches are always handled as not embedded.
        if (buttonAction != null) {
            action = buttonAction
            if (popupLink != null) {
                isEmbedLink = true
            }
        } else if (popupLink == null) {
            action = blockButton?.action ?: blockLink?.action ?: return
        } else {
            action = popupLink.action
            isEmbedLink = true
        }

        handleAction(action, extra, isEmbedLink)
    }

    /**
     * Each value of popup.extra is a JSON object string keyed by option id, and only the options
     * named in selection are kept. Example: with selection [a] and extra {a: {consent_data: 1}, b:
     * {...}}, only a is kept, consent_data is copied into the merged extra, a is marked selected
     * and submit_data is appended.
     */
    override fun onSubmitSelection(action: UniversalPopupAction, selection: List<String>) {
        if (popupStack.value?.isEmpty() == true) return
        val popup = popupStack.value?.let { peekPopup(it) } ?: return

        // Malformed JSON in popup.extra or action.extra ends the call before handleAction, so
        // nothing is dispatched.
        try {
            var checkboxSelection: Map<String, Map<String, Any>>? =
                popup.extra?.mapValues {
                    gson.fromJson<Map<String, Any>>(it.value, MapTypeToken().type)
                }?.filterKeys { it in selection }

            val mergedExtra = mutableMapOf<Any?, Any?>()
            if (action.extra.isNotEmpty()) {
                mergedExtra.putAll(gson.fromJson(action.extra, Map::class.java))
            }

            val customizedActions: List<String>
            if (checkboxSelection != null) {
                // Later options overwrite earlier ones, and options overwrite action.extra on
                // equal keys. The selected flag is added afterwards, so it reaches the per-option
                // maps passed as extras but not the merged extra JSON.
                checkboxSelection.mapNotNull { it.value }.forEach { map ->
                    map.forEach { entry -> mergedExtra[entry.key] = entry.value }
                }
                var hasConsent: Boolean = false
                checkboxSelection = checkboxSelection.mapValues { entry ->
                    (entry.value as? MutableMap<String, Any>)?.also {
                        it["selected"] = true
                        if (it.containsKey("consent_data")) {
                            hasConsent = true
                        }
                    } ?: entry.value
                }
                customizedActions = if (hasConsent) {
                    action.customizedActions + "submit_data"
                } else {
                    action.customizedActions
                }
            } else {
                customizedActions = action.customizedActions
            }
            val newAction = UniversalPopupAction(
                actionId = action.actionId,
                link = action.link,
                linkType = action.linkType,
                extra = gson.toJson(mergedExtra),
                operation = action.operation,
                dismiss = action.dismiss,
                dismissOnResume = action.dismissOnResume,
                dismissAll = action.dismissAll,
                approve = action.approve,
                customizedActions = customizedActions,
                nextPopUp = action.nextPopUp,
                isHighlighted = action.isHighlighted,
                defaultOn = action.defaultOn,
            )
            // The per-option maps are passed as extras, so popupInfo.extras ends up keyed by
            // option id, plus operation.
            handleAction(newAction, checkboxSelection, false)

        } catch (e: Exception) {
        }
    }

    /**
     * Notifies onDismiss before emptying the whole stack; the next queued popup, if any, then
     * becomes current.
     */
    fun clearPopups() {
        popupListener?.onDismiss(popupInfo)
        popupStack.value?.clear()
        popupStack.value = popupStack.value
        if (popupStack.value?.size == 0) {
            showNextPopup()
        }
    }

    override fun onDisplayed() {
        popupListener?.onDisplay(popupInfo)
    }
    override fun onBottomPinnedNotVisible() {
        val stack = popupStack.value ?: return
        val popup = peekPopup(stack) ?: return
        eventTracker.logEvent(
            "pns_popup_bottom_pinned_not_visible",
            mapOf("business" to popup.business, "style" to popup.style, "popup_id" to popup.popupId)
        )
    }

    /**
     * The popup is captured before any stack change, so the dismiss and click logs describe the
     * popup the action came from, even after it is popped. The steps run in this order: listener,
     * approval or customized actions, dismiss, dismissAll, link, queue advance, click log.
     */
    private fun handleAction(
        action: UniversalPopupAction,
        extras: Map<String, Any?>?,
        isEmbedLink: Boolean
    ) {
        if (popupStack.value?.isEmpty() == true) return
        val popup = popupStack.value?.let { peekPopup(it) } ?: return

        val extra = extras ?: emptyMap()
        popupInfo.extras = extra + Collections.singletonMap("operation", action.operation.toString())
        popupListener?.onAction(action, popupInfo)
        // Approved actions do not forward customizedActions one by one; those names appear only in
        // the logged action string.
        if (action.approve) {
            val approveInfo = popupInfo
            val business = popup.business
            val popupId = popup.popupId
            val actionId = action.actionId
            eventTracker.logEvent(
                "pns_popup_approve", mapOf(
                    "business" to business,
                    "popup_id" to popupId,
                    "action_id" to actionId,
                    "action" to action.customizedActions.toString()
                )
            )
            var handled = false
            approvalService?.let {
                val extra = mapOf(
                    "policy_version" to popup.policyVersion,
                    "style" to popup.style,
                    "extra" to action.extra,
                    "operation" to action.operation.toString(),
                )
                // If there is no approval service or fetchTask returns null, handled stays false
                // and the fallback below is used.
                val task = approvalService.fetchTask()
                    ?.continueWith(ApproveCallback(action, this, approveInfo, 0), PendingTask.MAIN_EXECUTOR, null)
                if (task != null) {
                    handled = true
                }
            }
            if (!handled) {
                ApproveFallback(action, this, approveInfo, 1)
            }
        } else {
            action.customizedActions.forEach { actionId ->
                popupListener?.onCustomizedAction(actionId, popupInfo)
            }
        }

        if (action.dismiss == true) {
            popupStack.value?.pop()
            popupStack.value = popupStack.value
            eventTracker.logDismiss(
                System.currentTimeMillis() - shownAtMillis,
                popup.business,
                popup.style,
                popup.popupId,
                action.actionId
            )
        }

        // clearPopups may already push the next queued popup here, before the link handling below
        // runs.
        if (action.dismissAll == true) {
            clearPopups()
        }

        when (action.linkType) {
            LinkType.LINK_TYPE_EXTERNAL.value -> {
                navigationEvent.value = ExternalLinkEvent(action.link)
            }

            LinkType.LINK_TYPE_INTERNAL.value -> {
                navigationEvent.value = InternalLinkEvent(action.link, isEmbedLink)
            }

            // The key is nextPopUp, falling back to link, and an unknown key does nothing.
            // Example: with stack [A] and an action that has dismiss and a pop link to S, A is
            // popped and S is pushed, so the size is 1 and no queued popup is shown.
            LinkType.LINK_TYPE_POP.value -> {
                val subPopup = subPopups[action.nextPopUp ?: action.link]
                if (subPopup != null) {
                    popupStack.value?.add(subPopup)
                    popupStack.value = popupStack.value
                }
            }

            LinkType.LINK_TYPE_UPGRADE.value -> {
                navigationEvent.value = UpgradeEvent
            }

            else -> {}
        }

        // The queue advances only when the stack is now empty and the action approved or
        // dismissed; an empty stack left by other actions stays as it is.
        if (popupStack.value?.size == 0 && (action.approve || action.dismiss == true)) {
            showNextPopup()
        }

        if (action.dismissOnResume == true) {
            dismissOnResume = true
        }

        // Example: [accept] logs accept, [a, b] logs the list text [a, b], and an empty list logs
        // [].
        val localLabel =
            if (action.customizedActions.size == 1) action.customizedActions[0] else action.customizedActions.toString()
        val actionId = action.actionId
        val business = popup.business
        val popupId = popup.popupId
        val style = popup.style
        val operation = action.operation
        // selected_options lists the extras keys whose value is a Pair whose first element is
        // "true". For example, {x: (true, null), y: (false, null)} yields [x].
        eventTracker.logEvent(
            "pns_popup_click", mapOf(
                "business" to business,
                "popup_id" to popupId,
                "style" to style,
                "operation" to operation.toString(),
                "action" to localLabel,
                "action_id" to actionId,
                "selected_options" to popupInfo.extras.filter {
                    (it.value as? Pair<String, String?>)?.first == "true"
                }.keys.toString()
            )
        )
    }

    /**
     * When the queue is empty, the first call marks exhaustion, calls onDismiss and emits
     * CloseEvent; later calls do nothing.
     */
    private fun showNextPopup() {
        if (pendingPopups.isNotEmpty()) {
            val nextPopup = pendingPopups.pop()
            popupInfo = nextPopup.toPopupInfo()
            popupStack.value?.add(nextPopup)
            popupStack.value = popupStack.value
        } else if (!exhausted) {
            exhausted = true
            popupListener?.onDismiss(popupInfo)
            navigationEvent.value = CloseEvent
        }
    }

    companion object {
        /**
         * A null popup maps to a default PopupInfo, and a popup without extra gets empty extras.
         */
        private fun UniversalPopup?.toPopupInfo(): PopupInfo {
            return this?.let {
                PopupInfo(
                    business = it.business,
                    style = it.style,
                    policyVersion = it.policyVersion,
                    extras = it.extra ?: emptyMap()
                )
            } ?: PopupInfo()
        }

        /**
         * Returns null for a null or empty stack, instead of letting Stack.peek throw
         * EmptyStackException.
         */
        fun peekPopup(stack: Stack<UniversalPopup>?): UniversalPopup? {
            return if (stack != null && !stack.empty()) stack.peek() else null
        }
    }
}
