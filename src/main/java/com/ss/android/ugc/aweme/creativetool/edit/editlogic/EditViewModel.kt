/*
 * Holds the edit page's state and turns page actions into LiveData events that the UI observes.
 * Most queries read the nullable editContext through checkContextReady and return false when it is
 * missing. isCommerceMusic, buildTcmSchemaQuery, ensureExtraContext, setDescription and the
 * branches of onBackPressed dereference it with !!, so it must be set before they run. Most events
 * are exposed twice, as a field and as a Ref alias pointing at the same instance.
 * updateSegmentState and onBackPressed read the current context to decide which event fires and
 * with what value.
 */
package com.ss.android.ugc.aweme.creativetool.edit.editlogic

import X.ActionEvent
import X.BaseViewModel
import X.DeviceHelper
import X.DraftHelper
import X.EditAction
import X.EditParamsBuilder
import X.EditStateHolder
import X.EventLogger
import X.EventReporter
import X.ExportEvent
import X.FeatureFlags
import X.FeatureGate
import X.FeatureSwitch
import X.FragmentHelper
import androidx.lifecycle.LiveData
import X.ProgressState

import com.ss.android.ugc.aweme.creativetool.common.activity.CreationFragment
import com.ss.android.ugc.aweme.creativetool.common.model.MusicSegmentInfo
import com.ss.android.ugc.aweme.creativetool.model.adapter.ExtraCreationContext
import com.ss.android.ugc.aweme.creativetool.publish.PublishTitleInfo
import com.ss.android.ugc.aweme.creativetool.publish.hubble.model.CoverInfo
import com.ss.android.ugc.aweme.creativetool.tcm.model.TCMSchemaQuery
import com.ss.android.ugc.aweme.creativetool.tcm.model.TcmConfig

class EditViewModel : BaseViewModel() {
    /**
     * Fallback schema for buildTcmSchemaQuery when neither the context nor the passed TcmConfig
     * supplies one.
     */
    val bcSchemaUrl: String = "aweme://webview?url=https://inapp.example/falcon/tcm/h5/branded_content/v3"
    /**
     * Each xxxRef is assigned the same object as xxx, so posting to either is seen by observers of
     * both.
     */
    val backEvent: LiveData<Unit>
    val backEventRef: LiveData<Unit>
    val loadingStateEvent: LiveData<Pair<Boolean, Boolean>>
    val loadingStateEventRef: LiveData<Pair<Boolean, Boolean>>
    /**
     * Null until a caller sets it; the boolean queries below treat null as "not ready" and answer
     * false.
     */
    var editContext: EditContext? = null
    var publishTitleInfo: PublishTitleInfo? = null
    var musicSegmentInfo: MusicSegmentInfo? = null
    var pendingState: EditStateHolder? = null
    var pendingTitle: String = ""
    /**
     * Null until the first loading update in updateSegmentState, so that first update never
     * reports a changed segment.
     */
    var lastSegmentTime: Long? = null
    val postFlagEvent: LiveData<Boolean> = LiveData()
    val postFlagEventRef: LiveData<Boolean> = postFlagEvent
    var coverInfo: CoverInfo? = null

    val loadingEvent: LiveData<Boolean>
    val loadingEventRef: LiveData<Boolean>
    val clipEvent: LiveData<Unit>
    val clipEventRef: LiveData<Unit>
    val refreshEvent: LiveData<Unit>
    val refreshEventRef: LiveData<Unit>
    val clipPageBackEvent: LiveData<Unit>
    val clipPageBackEventRef: LiveData<Unit>
    val dismissEvent: LiveData<Unit>
    val dismissEventRef: LiveData<Unit>
    val enabledEvent: LiveData<Boolean>
    val enabledEventRef: LiveData<Boolean>
    val toggleEvent: LiveData<Boolean>
    val toggleEventRef: LiveData<Boolean>
    val pendingFlagEvent: LiveData<Boolean>
    val postMusicFlagEvent: LiveData<Boolean>
    val postMusicFlagEventRef: LiveData<Boolean>
    val postDuetFlagEvent: LiveData<Boolean>
    val postDuetFlagEventRef: LiveData<Boolean>
    val storyEvent: LiveData<Unit>
    val storyEventRef: LiveData<Unit>
    val replaceEvent: LiveData<Unit>
    val replaceEventRef: LiveData<Unit>
    val draftEvent: LiveData<Unit>
    val draftEventRef: LiveData<Unit>
    val actionEvent: LiveData<ActionEvent>
    val actionEventRef: LiveData<ActionEvent>
    val pageEvent: LiveData<EditAction>
    val pageEventRef: LiveData<EditAction>
    val resumeEvent: LiveData<Unit>
    val resumeEventRef: LiveData<Unit>
    val exportEvent: LiveData<ExportEvent>
    val exportEventRef: LiveData<ExportEvent>
    /**
     * Starts out holding false rather than being empty like the events created in init.
     */
    val shootEnabledEvent: LiveData<Boolean> = LiveData(false)
    val shootEnabledEventRef: LiveData<Boolean> = shootEnabledEvent
    val indexEvent: LiveData<Int>
    val indexEventRef: LiveData<Int>
    val progressEvent: LiveData<ProgressState>
    val progressEventRef: LiveData<ProgressState>
    var progressState: ProgressState = ProgressState(0)
    /**
     * Held here until restoreBizType copies it into baseMobParams.bizType.
     */
    var pendingBizType: String? = null
    val storyModeEvent: LiveData<Boolean>
    val storyModeEventRef: LiveData<Boolean>

    /**
     * Assigns every event declared without an initializer; each Ref line reads its event, so it
     * has to come after that event's assignment.
     */
    init {
        loadingEvent = LiveData()

        loadingEventRef = loadingEvent
        pendingFlagEvent = LiveData()

        clipEvent = LiveData()

        clipEventRef = clipEvent
        refreshEvent = LiveData()

        refreshEventRef = refreshEvent
        backEvent = LiveData()

        backEventRef = backEvent
        clipPageBackEvent = LiveData()

        clipPageBackEventRef = clipPageBackEvent
        dismissEvent = LiveData()

        dismissEventRef = dismissEvent
        enabledEvent = LiveData()

        enabledEventRef = enabledEvent
        toggleEvent = LiveData()

        toggleEventRef = toggleEvent
        postMusicFlagEvent = LiveData()

        postMusicFlagEventRef = postMusicFlagEvent
        postDuetFlagEvent = LiveData()

        postDuetFlagEventRef = postDuetFlagEvent
        loadingStateEvent = LiveData()

        loadingStateEventRef = loadingStateEvent
        storyEvent = LiveData()

        storyEventRef = storyEvent
        replaceEvent = LiveData()

        replaceEventRef = replaceEvent
        draftEvent = LiveData()

        draftEventRef = draftEvent
        actionEvent = LiveData()

        actionEventRef = actionEvent
        pageEvent = LiveData()

        pageEventRef = pageEvent
        resumeEvent = LiveData()

        resumeEventRef = resumeEvent
        exportEvent = LiveData()

        exportEventRef = exportEvent
        indexEvent = LiveData()

        indexEventRef = indexEvent
        progressEvent = LiveData()

        progressEventRef = progressEvent
        storyModeEvent = LiveData()

        storyModeEventRef = storyModeEvent
    }

    companion object {

        // Bit 1 of stateFlags marks the loading state; bit 2 resets the segment time to -1.
        @JvmStatic
        fun updateSegmentState(editViewModel: EditViewModel, segmentTime: Long, stateFlags: Int) {
            // Example: lastSegmentTime is 100 and the call passes 200 with flags 1, so this posts
            // Pair(true, true) and stores 200; with flags 3 the time resolves to -1 instead; with
            // flags 0 it posts Pair(false, false).
            val loadingFlag = (stateFlags and 1) != 0
            val resolvedSegmentTime = if ((stateFlags and 2) != 0) -1L else segmentTime
            if (loadingFlag) {
                val lastTime = editViewModel.lastSegmentTime
                EventLogger.post(
                    editViewModel.loadingStateEvent,
                    Pair(true, lastTime != null && lastTime != resolvedSegmentTime)
                )

                // The last time is updated only on the loading path, so a non-loading call leaves
                // the next comparison against the previous loading time.
                editViewModel.lastSegmentTime = resolvedSegmentTime
            } else {
                val defaultState = false
                EventLogger.post(editViewModel.loadingStateEvent, Pair(defaultState, defaultState))
            }
        }

    }

    /**
     * False when the context is missing, or when creativeInfo is in original mode or take-photo
     * mode; true in every other case.
     */
    fun isMusicEditable(): Boolean {
        if (checkContextReady(null)) {
            val editContext2 = editContext
            val creativeInfo = editContext2!!.creativeInfo
            if (creativeInfo.isOriginalMode() || editContext2.creativeInfo
                    .isTakePhotoMode()
            ) {
                return false
            }
            return true
        }
        return false
    }

    /**
     * The pending value is cleared even when the context is not ready, so in that case it is
     * dropped without being applied.
     */
    fun restoreBizType() {
        val bizType = pendingBizType
        if (bizType != null) {
            if (checkContextReady(null)) {
                val editContext2 = editContext
                editContext2!!.baseMobParams.bizType = bizType
            }
            pendingBizType = null
        }
    }

    /**
     * True when there is no duet context, or when there is one but a replace-music context also
     * exists; false for a plain duet or a missing context.
     */
    fun isDuetSupported(): Boolean {
        if (checkContextReady(null)) {
            val editContext2 = editContext
            val externalContext = editContext2!!.externalContext
            val duetContext = externalContext.duetContext
            if (duetContext == null) {
                return true
            }
            val editContext3 = editContext
            val externalContext2 = editContext3!!.externalContext
            if (externalContext2.replaceMusicContext != null) {
                return true
            }
            return false
        }
        return false
    }

    /**
     * Requires editContext to be set. It reuses the query already held in
     * extraCreationContext.tcmContext if there is one; otherwise it builds a new one from the
     * config's bcSchemaInPost or from bcSchemaUrl.
     */
    fun buildTcmSchemaQuery(tcmConfig: TcmConfig?): TCMSchemaQuery {
        val editContext2 = editContext
        val extraCreationContext = editContext2!!.extraCreationContext
        // A reused query is the context's own object, so the assignments below change it in place.
        var newSchemaQuery: TCMSchemaQuery? = extraCreationContext?.tcmContext?.tcmSchemaQuery

        if (newSchemaQuery == null) {
            val tcmSchemaUrl: String = tcmConfig?.bcSchemaInPost ?: bcSchemaUrl
            newSchemaQuery = TCMSchemaQuery(tcmSchemaUrl, 1, 1, true, false, null, null, false, false)
        }

        // These fields are overwritten whether the query was reused or newly built.
        newSchemaQuery.tcmConfig = tcmConfig
        newSchemaQuery.isQuickPost = true
        val musicSegment = editContext!!.previewInfo.musicSegment
        val music = musicSegment?.music
        // Example: a preview segment with non-commerce music whose isOriginalSound is false gives
        // true; no music, commerce music, or original sound gives false.
        var isGeneralMusic = true
        if (music == null || isCommerceMusic() || music.isOriginalSound == true) {
            isGeneralMusic = false
        }
        newSchemaQuery.isGeneralMusic = isGeneralMusic
        newSchemaQuery.isCommerceMusic = isCommerceMusic()
        return newSchemaQuery
    }

    fun postAction(action: ActionEvent) {
        EventLogger.post(actionEvent, action)
    }

    /**
     * Requires editContext. Rebuilds extraCreationContext with its third flag forced to true and
     * its other fields kept, starting from the defaults below when none exists.
     */
    fun ensureExtraContext() {
        val editContext2 = editContext
        var defaultContext: ExtraCreationContext? = editContext2!!.extraCreationContext
        if (defaultContext == null) {
            defaultContext = ExtraCreationContext(true, null, false, null)
        }

        val editContext3 = editContext
        editContext3!!.extraCreationContext = ExtraCreationContext(
            defaultContext.disableShowShootSegment,
            defaultContext.tcmContext,
            true,
            defaultContext.draftMonitorData
        )
    }

    /**
     * Reports the click first, then fires exactly one navigation event chosen from the context.
     */
    fun onBackPressed() {
        val editContext2 = editContext
        EventReporter.report(
            "click_back_button_edit_page",
            EditParamsBuilder(editContext2, 205)
        )
        // A replace-music flow takes priority over every creativeInfo check below.
        if (isReplacingMusic()) {


            replaceEvent.emit(Unit)
        } else {
            val editContext3 = editContext
            val creativeInfo = editContext3!!.creativeInfo
            if (creativeInfo.isVideoOriginal()) {
                val editContext4 = editContext
                val creativeInfo2 = editContext4!!.creativeInfo
                // Original video opened from the clip page goes back to the clip page; otherwise
                // it goes to storyEvent.
                if (creativeInfo2.fromClipPage2EditPage) {


                    clipPageBackEvent.emit(Unit)
                } else {


                    storyEvent.emit(Unit)
                }
            } else {
                val editContext5 = editContext
                val creativeInfo3 = editContext5!!.creativeInfo
                if (creativeInfo3.isOriginalModeWithFlag()) {


                    storyEvent.emit(Unit)
                } else {
                    val editContext6 = editContext
                    val creativeInfo4 = editContext6!!.creativeInfo
                    // A draft whose base params pass DraftHelper.isDraftAllowed exits through
                    // storyEvent; a draft that fails this check falls through and fires
                    // draftEvent.
                    if (creativeInfo4.isFromDraft) {
                        val editContext7 = editContext
                        val baseMobParams = editContext7!!.baseMobParams
                        if (DraftHelper.isDraftAllowed(baseMobParams)) {


                            storyEvent.emit(Unit)
                            return
                        }
                    }

                    val editContext9 = editContext
                    val creativeInfo5 = editContext9!!.creativeInfo
                    // Reached only by non-draft entries or drafts rejected above; only the latter
                    // fire draftEvent.
                    if (creativeInfo5.isFromDraft) {


                        draftEvent.emit(Unit)
                    } else {


                        storyEvent.emit(Unit)
                    }
                }
            }
        }
    }

    /**
     * False when FeatureGate is off or editContext is null; otherwise it reflects previewInfo's
     * original-mode-with-flag state.
     */
    fun hasSegmentFlag(): Boolean {
        return if (FeatureGate.isEnabled()) {
            val context = editContext ?: return false
            context.previewInfo.isOriginalModeWithFlag()
        } else {
            false
        }
    }

    /**
     * Needs a ready context and FeatureSwitch enabled before it checks whether a duet context is
     * present.
     */
    fun isFeatureEnabled(): Boolean {
        return if (checkContextReady(null)) {
            if (FeatureSwitch.isEnabled()) editContext!!.hasDuetContext() else false
        } else {
            false
        }
    }

    fun isStoryMode(): Boolean {
        return if (checkContextReady(null)) {
            // Exact, case-sensitive comparison with the bizType string.
            editContext!!.baseMobParams.bizType == "STORY_MODE"
        } else {
            false
        }
    }

    /**
     * Requires editContext. When a duet context is present, only the duet's music is checked, even
     * if the preview segment carries music. Otherwise the preview segment's music is checked. A
     * null at any step or a null isCommerceMusic value gives false.
     */
    fun isCommerceMusic(): Boolean {
        if (editContext!!.hasDuetContext()) {
            val externalContext = editContext!!.externalContext
            val duetContext = externalContext.duetContext
            return if (duetContext != null) {
                val duet = duetContext.duet
                if (duet != null) {
                    val music = duet.music
                    if (music != null) {
                        return music.isCommerceMusic == true
                    }
                }
                false
            } else {
                false
            }
        } else {
            val musicSegment = editContext!!.previewInfo.musicSegment
            return if (musicSegment != null) {
                val music = musicSegment.music
                if (music != null) {
                    return music.isCommerceMusic == true
                }
                false
            } else {
                false
            }
        }
    }

    /**
     * True only with a ready context, DeviceHelper support and the context reporting story mode.
     */
    fun isCreationAllowed(): Boolean {
        return if (checkContextReady(null)) {
            if (DeviceHelper.isSupported()) editContext!!.isStoryMode() else false
        } else {
            false
        }
    }

    /**
     * True only when the context is ready and holds a replace-music context.
     */
    fun isReplacingMusic(): Boolean {
        if (checkContextReady(null)) {
            val externalContext = editContext!!.externalContext
            if (externalContext.replaceMusicContext != null) {
                return true
            }
            return false
        }
        return false
    }

    /**
     * Combines isReplacingMusic with the same preview check as hasSegmentFlag, without consulting
     * FeatureGate.
     */
    fun shouldShowReplaceDialog(): Boolean {
        return if (isReplacingMusic()) {
            val context = editContext ?: return false
            context.previewInfo.isOriginalModeWithFlag()
        } else {
            false
        }
    }

    fun emitRefresh() {
        EventLogger.post(refreshEvent, Unit)
    }

    fun postDuetFlag(flag: Boolean) {
        EventLogger.post(postDuetFlagEvent, flag)
    }

    /**
     * Requires editContext. Replaces creativeInfo with a copy so that only description changes; a
     * null argument is stored as an empty string.
     */
    fun setDescription(desc: String?) {
        val editContext2 = editContext
        editContext2!!.creativeInfo = editContext2.creativeInfo.copy(description = desc ?: "")
    }

    fun postFlag(flag: Boolean) {
        EventLogger.post(postFlagEvent, flag)
    }

    fun postIndex(index: Int) {
        // Emits directly on the event instead of going through EventLogger.post as most other
        // setters here do.
        indexEvent.emit(index)
    }

    fun postMusicFlag(flag: Boolean) {
        EventLogger.post(postMusicFlagEvent, flag)
    }

    fun postLoading(loading: Boolean) {
        loadingEvent.emit(loading)
    }

    /**
     * Returns whether editContext is set. Only when the feature flag is on, the context is missing
     * and a fragment is passed does it also call FragmentHelper.ensureAttached. Every call in this
     * class passes null, so here it only reports readiness.
     */
    fun checkContextReady(fragment: CreationFragment?): Boolean {
        val contextReady = editContext != null
        // The unchecked cast throws if the flag's value is not a Boolean.
        if (FeatureFlags.contextCheckEnabled.value as Boolean) {
            if (!contextReady) {
                if (fragment != null) {
                    FragmentHelper.ensureAttached(fragment)
                }
            }
        }

        return contextReady
    }
}
