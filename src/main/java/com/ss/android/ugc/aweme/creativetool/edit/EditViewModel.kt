/*
 * Holds the state of one editing session and publishes it to observers through FilterLiveData
 * streams, each paired with a second property that refers to the same instance. Predicates combine
 * the lateinit editContext with feature gates to decide what the screen may offer (duet, cover,
 * marketplace, TCM) and which event a back press fires. Some members check hasEditContext first,
 * while others read editContext directly, so callers must assign it before using those. Events are
 * sent either by assigning value directly or through LiveDataUtils.post.
 */
package com.ss.android.ugc.aweme.creativetool.edit

import app.layout.BaseViewModel
import app.ClickEvent
import app.layout.CompatGate
import app.CoverSwitch
import app.DirectShootGate
import app.DraftHelper
import app.DuetFlags
import app.layout.EditRouter
import app.EditState
import app.layout.ExperimentUtils
import app.layout.FilterLiveData
import app.LiveDataHolder
import app.layout.LiveDataUtils
import app.layout.MarketplaceStore
import app.layout.MobEventHelper
import app.TcmAction
import app.TcmFlags
import com.ss.android.ugc.aweme.HomePageServiceImpl
import com.ss.android.ugc.aweme.creativetool.common.model.MusicSegmentInfo
import com.ss.android.ugc.aweme.creativetool.cover.CoverInfo
import com.ss.android.ugc.aweme.creativetool.marketplace.bean.MarketplaceContext
import com.ss.android.ugc.aweme.creativetool.model.adapter.ExtraCreationContext
import com.ss.android.ugc.aweme.creativetool.publish.PublishTitleInfo
import com.ss.android.ugc.aweme.creativetool.tcm.model.TCMSchemaQuery
import com.ss.android.ugc.aweme.creativetool.tcm.model.TcmConfig

class EditViewModel() : BaseViewModel() {
    /**
     * Set by the caller; onBackPressed, syncMarketplaceItemFlag, refreshMarketplaceState,
     * updateEditTitle and buildTcmSchemaQuery read it without checking hasEditContext, so it must
     * be assigned before they run.
     */
    lateinit var editContext: EditContext

    var coverInfo: CoverInfo? = null

    var musicSegmentInfo: MusicSegmentInfo? = null

    var publishTitleInfo: PublishTitleInfo? = null

    var liveDataHolder: LiveDataHolder? = null

    /**
     * Last position stored by postMusicPosition while playing; it stays null until the first
     * playing post, so that first post always reports no change.
     */
    var musicPosition: Long? = null

    val brandedContentUrl =
        "aweme://webview?url=https://inapp.example/falcon/tcm/h5/branded_content/v3"

    var initialEditState = EditState(0)

    var currentTitle: String = ""

    val loadingState = FilterLiveData<Boolean>()
    /**
     * Each view property is the same object as its backing stream, so observing either one sees
     * the same posts.
     */
    val loadingStateView: FilterLiveData<Boolean> = loadingState

    val downloadState = FilterLiveData<Boolean>()

    val backClickEvent = FilterLiveData<Unit>()
    val backClickEventView: FilterLiveData<Unit> = backClickEvent

    val dialogEvent = FilterLiveData<Unit>()
    val dialogEventView: FilterLiveData<Unit> = dialogEvent

    val draftSaveEvent = FilterLiveData<Unit>()
    val draftSaveEventView: FilterLiveData<Unit> = draftSaveEvent
    val clipPageEvent = FilterLiveData<Unit>()
    val clipPageEventView: FilterLiveData<Unit> = clipPageEvent

    val marketplaceState = FilterLiveData<Unit>()
    val marketplaceStateView: FilterLiveData<Unit> = marketplaceState

    val musicReplaceState = FilterLiveData<Boolean>()
    val musicReplaceStateView: FilterLiveData<Boolean> = musicReplaceState

    val commerceState = FilterLiveData<Boolean>()
    val commerceStateView: FilterLiveData<Boolean> = commerceState
    val shootReadyState = FilterLiveData<Boolean>()
    val shootReadyStateView: FilterLiveData<Boolean> = shootReadyState

    val duetState = FilterLiveData<Boolean>()
    val duetStateView: FilterLiveData<Boolean> = duetState

    val tcmState = FilterLiveData<Boolean>()
    val tcmStateView: FilterLiveData<Boolean> = tcmState

    /**
     * First value is the playing flag and second is whether the position changed, as computed in
     * postMusicPosition.
     */
    val musicPositionState = FilterLiveData<Pair<Boolean, Boolean>>()

    val musicPositionStateView: FilterLiveData<Pair<Boolean, Boolean>> = musicPositionState

    val cancelEvent = FilterLiveData<Unit>()
    val cancelEventView: FilterLiveData<Unit> = cancelEvent

    val replaceBackClickEvent = FilterLiveData<Unit>()
    val replaceBackClickEventView: FilterLiveData<Unit> = replaceBackClickEvent

    val draftBackClickEvent = FilterLiveData<Unit>()
    val draftBackClickEventView: FilterLiveData<Unit> = draftBackClickEvent

    val tcmActionState = FilterLiveData<TcmAction>()

    val tcmActionStateView: FilterLiveData<TcmAction> = tcmActionState

    val saveDraftDialogEvent = FilterLiveData<ClickEvent>()

    val saveDraftDialogEventView: FilterLiveData<ClickEvent> = saveDraftDialogEvent

    val exitEvent = FilterLiveData<Unit>()

    val exitEventView: FilterLiveData<Unit> = exitEvent

    val progressState = FilterLiveData<Int>()
    val progressStateView: FilterLiveData<Int> = progressState

    val editState = FilterLiveData<EditState>()
    val editStateView: FilterLiveData<EditState> = editState

    val replaceState = FilterLiveData<Boolean>()
    val replaceStateView: FilterLiveData<Boolean> = replaceState

    val draftState = FilterLiveData<Boolean>()
    val saveDraftState = FilterLiveData<Boolean>()

    companion object {

        @JvmStatic
        fun showSaveDraftSourceDialog(model: EditViewModel) {
            // Posts a fixed click event so the observer of saveDraftDialogEvent can open the
            // save-draft source dialog.
            val clickEvent =
                ClickEvent("save_draft_source_from_click_old_dialog_item")
            LiveDataUtils.post(model.saveDraftDialogEvent, clickEvent)
        }

        // The second flag tells whether the position differs from the last posted one.
        @JvmStatic
        fun postMusicPosition(
            model: EditViewModel, isPlaying: Boolean = true,
            musicPosition: Long = -1
        ) {
            // Example: with musicPosition null, a post of (true, 500) sends (true, false) and
            // stores 500. Then (true, 800) sends (true, true), and a repeated (true, 800) sends
            // (true, false). A non-playing call sends (false, false) and leaves the stored
            // position as it was.
            if (isPlaying) {
                LiveDataUtils.post(
                    model.musicPositionState,
                    isPlaying to (model.musicPosition != null && model.musicPosition != musicPosition)
                )
                model.musicPosition = musicPosition
                return
            }
            LiveDataUtils.post(model.musicPositionState, false to false)
        }
    }

    /**
     * Every condition must hold: the gate is on, the shoot way is direct_shoot, the session is not
     * from a draft, there is no music segment or delayed music download, and the config is not
     * enabled. Without a context the result is false.
     */
    fun isDirectShootWithoutMusic(): Boolean {
        return hasEditContext()
            && DirectShootGate.isEnabled()
            && editContext.baseMobParams.shootWay == "direct_shoot"
            && !editContext.creativeInfo.isFromDraft
            && editContext.creationConfig.musicSegment == null
            && editContext.musicInfo.delayDownloadMusic == null
            && !editContext.creationConfig.config.enabled
    }

    fun isTcmEnabled(): Boolean {

        // Precedence matters here. When music is being replaced, only TcmFlags decides. Otherwise
        // an enabled DuetFlags returns true before the upload config is consulted.
        return if (isReplacingMusic()) {
            TcmFlags.isEnabled()
        } else if (DuetFlags.isEnabled()) {
            true
        } else {
            EditRouter.uploadConfig.isEnabled()
        }
    }

    fun syncMarketplaceItemFlag() {
        // Does nothing while the gate is off. Otherwise it creates an empty MarketplaceContext
        // when none exists, then copies allowMarketplace into itemMarketplace as 1 or 0.
        if (!CompatGate.isEnabled()) return
        if (editContext.marketplaceContext == null
        ) {
            editContext.marketplaceContext = MarketplaceContext(null, null, null, null)
        }
        editContext.marketplaceContext?.apply {
            itemMarketplace = if (editContext.publishSetting.allowMarketplace) 1 else 0
        }
    }

    fun setProgress(progress: Int) {
        // Assigns value directly, whereas the boolean setters further down go through
        // LiveDataUtils.post.
        progressState.value = progress
    }

    fun isCommerceMusic(): Boolean {
        // With a duet context, the duet's music is checked; otherwise the creation music segment
        // is checked. A null anywhere in either chain gives false through the == true comparison.
        return if (editContext.hasDuetContext()) {
            editContext.musicInfo.duetContext?.duet?.music?.isCommerceMusic == true
        } else {
            editContext.creationConfig.musicSegment?.music?.isCommerceMusic == true
        }
    }

    fun hasEditContext(): Boolean {
        return this::editContext.isInitialized
    }

    fun isCoverEnabled(): Boolean {
        return if (CoverSwitch.isEnabled()) {
            // Cover support needs CoverSwitch on and the creation config reporting the cover as
            // enabled; anything else gives false.
            editContext?.creationConfig?.isCoverEnabled() == true
        } else {
            false
        }
    }

    fun isReplacingMusic(): Boolean {
        return hasEditContext() && editContext.musicInfo.replaceMusicContext != null
    }

    fun isStoryMode(): Boolean {
        return if (hasEditContext()) {
            editContext.baseMobParams.bizType == "STORY_MODE"
        } else {
            false
        }
    }

    fun ensureExtraCreationContext() {
        // Rebuilds the context, keeping disableShowShootSegment and tcmContext and forcing
        // hasBindContext to true. When none exists, the values come from a default
        // ExtraCreationContext().
        val oldContext = editContext.extraCreationContext ?: ExtraCreationContext()
        editContext.extraCreationContext = ExtraCreationContext(
            disableShowShootSegment = oldContext.disableShowShootSegment,
            tcmContext = oldContext.tcmContext,
            hasBindContext = true
        )
    }

    fun onBackPressed() {
        val context = editContext
        // Logs the back click before dispatching; the lambda reads baseMobParams from the context
        // captured just above.
        MobEventHelper.logEvent("click_back_button_edit_page") { context.baseMobParams }
        when {
            isReplacingMusic() -> {
                replaceBackClickEvent.value = Unit
            }

            editContext.creativeInfo.isFromClipPage() -> {
                if (editContext.creativeInfo.fromClipPage2EditPage) {
                    clipPageEvent.value = Unit
                } else {
                    cancelEvent.value = Unit
                }
            }

            editContext.creativeInfo.isFromCapture() || editContext.creativeInfo.isFromDraft && DraftHelper.isDraftEditable(
                editContext.baseMobParams
            ) -> {
                cancelEvent.value = Unit
            }

            editContext.creativeInfo.isFromDraft -> {
                draftBackClickEvent.value = Unit
            }

            else -> {
                cancelEvent.value = Unit
            }
        }
    }


    fun isCoverEnabledForReplace(): Boolean {
        // Outside replace mode this is always false, whatever the config says about covers.
        return if (isReplacingMusic()) {
            editContext?.creationConfig?.isCoverEnabled() == true
        } else false
    }


    fun triggerDialogEvent() {
        LiveDataUtils.post(dialogEvent, Unit)
    }

    fun setTcmStateValue(value: Boolean) {
        LiveDataUtils.post(tcmState, value)
    }

    fun setCommerceStateValue(value: Boolean) {
        LiveDataUtils.post(commerceState, value)
    }

    fun setDuetStateValue(value: Boolean) {
        LiveDataUtils.post(duetState, value)
    }

    fun setLoading(isLoading: Boolean) {
        loadingState.value = isLoading
    }


    /**
     * Template sessions never confirm and non-clip-page sessions always do. A clip-page session
     * confirms only when it is neither from preview nor marked fromClipPage2EditPage.
     */
    fun shouldShowExitConfirm(): Boolean {
        return if (editContext == null) {
            false
        } else {
            if (editContext.creativeInfo.isFromTemplate()) {
                false
            } else {
                if (!editContext.creativeInfo.isFromClipPage()) {
                    true
                } else {
                    editContext.creativeInfo.isFromClipPage() && !editContext.creativeInfo.isFromPreview() && !editContext.creativeInfo.fromClipPage2EditPage
                }
            }
        }
    }

    fun canShowMarketplace(): Boolean {
        // Hidden for preview and template sessions, and whenever no context is set.
        return hasEditContext() && !editContext.creativeInfo.isFromPreview() && !editContext.creativeInfo.isFromTemplate()
    }

    fun refreshMarketplaceState() {
        // Runs only when the home page service enables marketplace. Permission 1 disables it,
        // which also clears allowMarketplace, resets the settings through MarketplaceStore and
        // drops the marketplace context.
        if (HomePageServiceImpl.get().isMarketplaceEnabled()) {
            editContext.publishSetting.enableMarketplace =
                editContext.publishSetting.permission != 1
            if (!editContext.publishSetting.enableMarketplace) {
                editContext.publishSetting.enableMarketplace = false
                editContext.publishSetting.allowMarketplace = false
                editContext.marketplaceSettings =
                    MarketplaceStore.reset(editContext.marketplaceSettings)
                editContext.marketplaceContext = null
            }
        }
    }

    fun shouldReplaceMusic(): Boolean {
        // True when there is no duet context, or when a duet session is replacing music; false
        // without a context.
        return hasEditContext() && (editContext.musicInfo.duetContext == null
            || editContext.musicInfo.replaceMusicContext != null)
    }

    fun canShowDuet(): Boolean {
        // With TCM enabled, duet needs a duet context. Otherwise duet shows whenever a context
        // exists and the experiment is on.
        return if (hasEditContext() && ExperimentUtils.isDuetEnabled()) {
            if (isTcmEnabled()) {
                editContext.hasDuetContext()
            } else {
                true
            }
        } else {
            false
        }
    }

    fun postTcmAction(action: TcmAction) {
        LiveDataUtils.post(tcmActionState, action)
    }


    fun updateEditTitle(newTitle: String?) {
        // A null title is stored as an empty string; creativeInfo is replaced with a copy rather
        // than mutated.
        editContext.creativeInfo = editContext.creativeInfo.copy(title = newTitle ?: "")
    }


    fun buildTcmSchemaQuery(tcmConfig: TcmConfig?): TCMSchemaQuery {
        // An existing query on the TCM context is reused and then mutated in place, so the stored
        // object receives the updates below. When none exists, a new query takes its schema from
        // tcmConfig.bcSchemaInPost, falling back to brandedContentUrl when that is null.
        val schemaQuery = editContext.extraCreationContext?.tcmContext?.tcmSchemaQuery ?: TCMSchemaQuery(
                tcmConfig?.bcSchemaInPost ?: brandedContentUrl,
                1,
                1,
                true,
                false,
                null,
                null,
                false,
                false
            )
        schemaQuery.tcmConfig = tcmConfig
        schemaQuery.isQuickPost = true
        val musicSegment = editContext.creationConfig.musicSegment
        val music = musicSegment?.music
        // Example: a segment with non-commerce music whose isOriginalSound is null counts as
        // general music, while one with isOriginalSound true does not. No segment or no music
        // always gives false.
        schemaQuery.isGeneralMusic = musicSegment != null && music != null && !isCommerceMusic() && music.isOriginalSound != true
        schemaQuery.isCommerceMusic = isCommerceMusic()
        return schemaQuery
    }
}
