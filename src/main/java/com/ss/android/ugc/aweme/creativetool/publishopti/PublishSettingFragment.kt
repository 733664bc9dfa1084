/*
 * Builds and drives the publish-settings panel of the edit flow, which holds the item list of
 * toggles, the permission views, the share row, an optional bottom accessory and a status line.
 * onCreateView inflates the layout, binds the views into the lateinit fields and wires click
 * listeners. onActivityCreated then subscribes to several view models and experiment data and
 * fills the toggles, their enabled state and their checked state from the edit context and the
 * key-value store. onHiddenChanged repeats the checked-state fill whenever the panel is shown
 * again. Both lifecycle methods stop early when the edit view model has no edit context, and they
 * then finish the creation flow.
 */
package com.ss.android.ugc.aweme.creativetool.publishopti

import X.AppContextHolder
import X.ArrayGetter
import X.ByteLog
import X.CompatGate
import X.ComponentSupplier
import X.DependencyFactory
import X.EventTracker
import X.ExpandListener
import X.FeatureGate
import X.FileExistChecker
import X.FragmentIntAction
import X.HostActivity
import X.ItemSelectAction
import X.PageType
import X.PermissionChangeListener
import X.PermissionView
import X.PublishExperiment
import X.PublishItemConfig
import X.PublishItemListView
import X.PublishSettingsStore
import X.ResListStack
import X.ResourceArray
import X.SettingAccessory
import X.SettingItemView
import X.ShareItem
import X.ShareItemProvider
import X.StringTableB
import X.VideoPermissionView
import Y.ClickListener
import Y.LiveObserver
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.bytedance.helios.statichook.api.ExtraInfo
import com.bytedance.helios.statichook.api.HeliosApiHook
import com.bytedance.tux.input.TuxTextView
import com.ss.android.ugc.aweme.HomePageServiceImpl
import com.ss.android.ugc.aweme.compliance.api.services.privacy.IPrivacyService
import com.ss.android.ugc.aweme.creativetool.aigc.AIGCViewModel
import com.ss.android.ugc.aweme.creativetool.common.activity.CreationFragment
import com.ss.android.ugc.aweme.creativetool.common.model.MusicSegmentInfo
import com.ss.android.ugc.aweme.creativetool.common.model.VideoSegmentInfo
import com.ss.android.ugc.aweme.creativetool.edit.EditViewModel
import com.ss.android.ugc.aweme.creativetool.marketplace.bean.MarketplaceContext
import com.ss.android.ugc.aweme.creativetool.model.AVMusic
import com.ss.android.ugc.aweme.creativetool.publish.config.PublishSetting
import com.ss.android.ugc.aweme.creativetool.publishopti.vm.EditPublishSettingsVM
import com.ss.android.ugc.aweme.creativetool.tcm.CreationTcmViewModel
import com.ss.android.ugc.aweme.creativetool.tcm.model.TCMReceivedData
import com.tiktok.lite.go.R
import services.ServiceLocator

/**
 * The layout is passed to the CreationFragment constructor, so super.onCreateView returns the
 * already-inflated root view that onCreateView then binds.
 */
class PublishSettingFragment : CreationFragment(R.layout.l0) {
    /**
     * The view fields below are assigned only in onCreateView, after the edit-context guard there;
     * reading one before that assignment throws UninitializedPropertyAccessException.
     */
    lateinit var itemListView: PublishItemListView
    lateinit var permissionView: PermissionView
    lateinit var videoPermissionView: VideoPermissionView
    lateinit var shareContainer: View
    lateinit var bottomAccessory: SettingItemView
    lateinit var statusText: TuxTextView

    /**
     * Each view model is created lazily and only resolved on its first getValue call through the
     * typed getters below; the tcm and aigc models use PageType.Shared, while the others use
     * PageType.Page.
     */
    private val editViewModel =
        lazy(DependencyFactory(this, PageType.Page, 158))
    val publishSettingsVM =
        lazy(DependencyFactory(this, PageType.Page, 159))
    private val tcmViewModel =
        lazy(DependencyFactory(this, PageType.Shared, 161))
    val creationViewModel =
        lazy(DependencyFactory(this, PageType.Page, 160))
    private val aigcViewModel =
        lazy(DependencyFactory(this, PageType.Shared, 162))
    /**
     * Resolved once, on first use, and handed to itemListView in onActivityCreated as its
     * permission-change listener.
     */
    private val permissionChangeListener =
        lazy(ComponentSupplier(this, 117))

    /**
     * Collapses the AIGC view model status to a flag: a status of 2 gives 1, and any other value
     * (for example 0 or 3) gives 0.
     */
    private val aigcStatus: Int
        get() = if (getAigcViewModel().getAigcStatus() == 2) 1 else 0

    /**
     * Marks the panel as no longer showing on the edit view model and logs the click against the
     * current creation id before returning true, so it needs an edit context to be present.
     */
    override fun onBackPressed(): Boolean {
        getEditViewModel().setPublishSettingShowing(false)
        EventTracker.logClick(getEditViewModel().editContext.creationId, "video_edit_page", "Privacy_settings")
        return true
    }

    fun getAigcViewModel(): AIGCViewModel {
        return aigcViewModel.getValue() as AIGCViewModel
    }

    fun getEditViewModel(): EditViewModel {
        return editViewModel.getValue() as EditViewModel
    }

    fun getTcmViewModel(): CreationTcmViewModel {
        return tcmViewModel.getValue() as CreationTcmViewModel
    }

    /**
     * Recomputes which items may be toggled, using the current publish options; it runs once at
     * setup and again from refreshPermission each time the marketplace is on.
     */
    fun updateItemEnable() {
        val options = getEditViewModel().publishOptions
        // When cover mode is enabled, which onCreateView also passes to the list as photo mode,
        // duet and stitch are forced off whatever the options say. The last argument is false only
        // when the AIGC status is 2, so with status 2 that item cannot be toggled.
        itemListView.setItemEnable(
            PublishItemConfig(
                if (getEditViewModel().isCoverEnabled()) false else options.allowDuet,
                options.privacy,
                if (getEditViewModel().isCoverEnabled()) false else options.allowStitch,
                PublishSettingsStore.isAigcAllowed(),
                getEditViewModel().editContext.publishTitleInfo.enableMarketplace,
                false,
                options.allowStickers,
                options.allowAddToStory,
                options.allowReuse,
                !(getAigcViewModel().getAigcStatus() == 2)
            )
        )
    }

    /**
     * Creates an empty MarketplaceContext and stores it on the edit context on first read, so
     * later reads return that same stored instance.
     */
    val marketplaceContext: MarketplaceContext?
        get() {
            if (getEditViewModel().editContext.marketplaceContext == null) {
                getEditViewModel().editContext.marketplaceContext =
                    MarketplaceContext(null, null, null, null)
            }
            return getEditViewModel().editContext.marketplaceContext
        }

    override fun onActivityCreated(bundle: Bundle?) {
        super.onActivityCreated(bundle)
        // Without an edit context none of the views were bound in onCreateView, so the method
        // stops here rather than touch the lateinit fields.
        if (!getEditViewModel().hasEditContext()) {
            CreationFragment.finishCreation(this)
            return
        }

        // These observers are bound to this fragment as lifecycle owner; the tcm, experiment and
        // inputText subscriptions are added only under their gates.
        getEditViewModel().musicStateView
            .observe(this, LiveObserver(this, 260))
        if (FeatureGate.isEnabled()) {
            getTcmViewModel().tcmState
                .observe(this, LiveObserver(this, 261))
        }

        // The experiment data is observed when either the feature gate is on or the marketplace is
        // on, not just when both are.
        if (FeatureGate.isEnabled() ||
            HomePageServiceImpl.get().isMarketplaceOn()
        ) {
            PublishExperiment.get().getLiveData()
                .observe(this, LiveObserver(this, 264))
        }
        (publishSettingsVM.getValue() as EditPublishSettingsVM)
            .inputText
            .observe(this, LiveObserver(this, 262))

        getAigcViewModel()
            .aigcLiveData
            .observe(this, LiveObserver(this, 263))

        // The listener must be attached before updateItemEnable and setItemCheck below, so that it
        // is already in place when the list is filled.
        itemListView
            .setOnPermissionChangeListener(
                permissionChangeListener.getValue() as PermissionChangeListener
            )
        // The permission text is replaced only when the experiment enables it; otherwise the view
        // keeps whatever text it already has.
        if (PublishExperiment.get().isPermissionTextEnabled()) {
            permissionView.setPublishPermissionText(
                AppContextHolder.context.getResources()
                    .getString(R.string.au_)
            )
        }
        // Only a stored permission of exactly 1 turns the video permission on; 0 or any other
        // value turns it off.
        if (getEditViewModel().editContext.publishTitleInfo.permission == 1) {
            videoPermissionView.setVideoPermission(true)
        } else {
            videoPermissionView.setVideoPermission(false)
        }
        // The permission view and the video permission view each get their own listener object,
        // both built with the same number.
        permissionView.setPermissionChangeListener(FragmentIntAction(this, 34))
        videoPermissionView.setItemSelectedListener(ItemSelectAction(this, 34))
        updateItemEnable()
        val aigcStatus = this.aigcStatus
        // Brand content starts checked only if marketplace is active on the edit context and the
        // store allows both marketplace and AIGC; any one false leaves it unchecked.
        val allowBrandContent =
            getEditViewModel().editContext.isMarketplaceActive() &&
                    PublishSettingsStore.isMarketplaceAllowed() &&
                    PublishSettingsStore.isAigcAllowed()
        // Each key read below defaults to true, so a setting the user never saved shows as
        // checked.
        val kotlinSettingsStore = PublishSettingsStore.keva
        // The AIGC item is checked when it was turned on by hand or when aigcStatus is 1. For
        // example, with the flag unset and a view-model status of 2, aigcStatus is 1, so the item
        // is checked.
        itemListView.setItemCheck(
            PublishItemConfig(
                PublishSettingsStore.isAllowDownload(),
                kotlinSettingsStore.getBoolean("key_allow_comment", true),
                kotlinSettingsStore.getBoolean("key_allow_stitch", true),
                allowBrandContent,
                if (getEditViewModel().hasEditContext()) getEditViewModel().editContext.publishTitleInfo.allowMarketplace else false,
                PublishSettingsStore.isStickerAllowed(),
                kotlinSettingsStore.getBoolean("key_allow_stickers", true),
                kotlinSettingsStore.getBoolean("key_allow_add_to_story", true),
                kotlinSettingsStore.getBoolean("key_allow_reuse_of_content", true),
                if (getEditViewModel().editContext.publishTitleInfo.manuallyTurnedOnAIGC) true else aigcStatus != 0
            )
        )
        // Syncs the permission view to the stored permission and then refreshes item enablement,
        // which only takes effect when the marketplace is on.
        if (getEditViewModel().hasEditContext()) {
            val permission = getEditViewModel().editContext.publishTitleInfo.permission
            permissionView.setChecked(permission)
            refreshPermission()
        }
        val shareItems: List<ShareItem> = ShareItemProvider.getItems()
        // The share row is filled only when there are share items, AIGC is allowed and the post is
        // not private; failing any one of these hides it.
        if (!shareItems.isEmpty() && PublishSettingsStore.isAigcAllowed() && !getEditViewModel().editContext
                .isPrivate()
        ) {
            videoPermissionView.setShareItemData(shareItems)
        } else {
            // Hiding the row also writes an empty string under the share-type key, so no share
            // type left from an earlier session stays stored.
            shareContainer.setVisibility(8)
            kotlinSettingsStore.storeString("key_share_type", "")
        }
        // The current tcm value can be null before any data arrives; updateStatusText then treats
        // branded content as off.
        updateStatusText(getTcmViewModel().tcmState.getValue())
        itemListView.attach(this)
        val it: Context? = getContext()
        // The privacy sheet is shown with the parent fragment manager only when the fragment has a
        // context, ResListStack is enabled and the locator returns a privacy service.
        if (it != null && ResListStack.isEnabled()) {
            val privacyService: IPrivacyService? = ServiceLocator.getPrivacyService()
            if (privacyService != null) {
                privacyService.showPrivacy(
                    it,
                    Fragment.androidx_fragment_app_Fragment_com_ss_android_ugc_aweme_lancet_SAFLancet_getParentFragmentManager(
                        this
                    ), "edit_sheet"
                )
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val rootView: View = super.onCreateView(inflater, container, savedInstanceState)
        // Returns the bare inflated view without binding anything; onActivityCreated checks the
        // same condition and stops too.
        if (!getEditViewModel().hasEditContext()) {
            CreationFragment.finishCreation(this)
            return rootView
        }
        // The view with id bmj and the root view each get their own click listener.
        rootView.findViewById<View>(R.id.bmj).setOnClickListener(
            ClickListener(
                this,
                69
            )
        )
        rootView.setOnClickListener(
            ClickListener(this, 70)
        )
        // Cast to PublishItemListView; this throws if the layout holds a view of another type
        // under that id.
        itemListView = rootView.findViewById<View>(R.id.bmb) as PublishItemListView
        itemListView.setIsPhotoMode(getEditViewModel().isCoverEnabled())
        itemListView.setFragmentManager(
            Fragment.androidx_fragment_app_Fragment_com_ss_android_ugc_aweme_lancet_SAFLancet_getFragmentManager(
                this
            )
        )
        // The expand animation listener is set only under CompatGate, the same gate that makes
        // onPause release the list.
        if (CompatGate.isEnabled()) {
            itemListView.setIExpandableLayoutAnimationListener(ExpandListener(this))
        }
        // Binds the list to this fragment together with the array from ArrayGetter, before any
        // enable or check state is applied in onActivityCreated.
        itemListView.bind(this, ArrayGetter.getArray(871))
        permissionView = rootView.findViewById<PermissionView>(R.id.bmr)
        permissionView.setOnClickListener(FragmentIntAction(this, 35))
        videoPermissionView = rootView.findViewById<VideoPermissionView>(R.id.bmm)
        shareContainer = rootView.findViewById<View>(R.id.bmt)
        bottomAccessory = rootView.findViewById<SettingItemView>(R.id.bm3)
        // The accessory row is visible (0) only when both the feature gate and the experiment flag
        // are on; otherwise it is gone (8).
        if (FeatureGate.isEnabled() && PublishExperiment.get()
                .isBottomAccessoryEnabled()
        ) {
            bottomAccessory.setVisibility(0)
        } else {
            bottomAccessory.setVisibility(8)
        }
        // The accessory content is built under the feature gate alone, so it can be attached while
        // the row stays gone because the experiment flag is off.
        if (FeatureGate.isEnabled()) {
            val accessory = SettingAccessory(
                getContext(),
                null
            )
            accessory.clickTarget.setOnClickListener(ClickListener(this, 71))
            bottomAccessory.setAccessory(accessory)
        }
        statusText = rootView.findViewById<TuxTextView>(R.id.bmo)
        // Story mode hides both the share row and the item list, leaving the permission views.
        if (getEditViewModel().isStoryMode()) {
            shareContainer.setVisibility(8)
            if (itemListView is View) (itemListView as View).setVisibility(8)
        }
        return rootView
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        // The hook wraps the whole body. If preInvoke reports intercept, postInvoke runs with
        // false and the method returns without calling super or refreshing any view.
        val hook = HeliosApiHook()
        val args = arrayOf<Any?>(hidden)
        val extraInfo = ExtraInfo(
            false,
            "(Z)V",
            "dzBzEhEpEcvSUUUuTBbKc9NnF3kueWo2KOm6Zp7a1SSQ4qxzgvsWp7Wjl4ebCWJa8ECyQje4wPDf8+6WhoNfiQo9wgdy1aA5"
        )
        if (hook.preInvoke(
                10501,
                "com/ss/android/ugc/aweme/creativetool/publishopti/PublishSettingFragment",
                "onHiddenChanged",
                this,
                args,
                "void",
                extraInfo
            ).intercept
        ) {
            hook.postInvoke(
                null,
                10501,
                "com/ss/android/ugc/aweme/creativetool/publishopti/PublishSettingFragment",
                "onHiddenChanged",
                this,
                args,
                extraInfo,
                false
            )
            return
        }
        super.onHiddenChanged(hidden)
        // Runs only when the panel becomes visible. It re-reads the stored settings so that
        // changes made while it was hidden show in the toggles.
        if (!hidden) {
            val publishTitleInfo: PublishSetting = getEditViewModel().editContext.publishTitleInfo
            val aigcStatus = this.aigcStatus
            permissionView.setChecked(publishTitleInfo.permission)
            // Unlike the setup in onActivityCreated, this brand-content value needs only
            // marketplace active and allowed, with no AIGC check.
            val allowBrandContent =
                getEditViewModel().editContext.isMarketplaceActive() &&
                        PublishSettingsStore.isMarketplaceAllowed()

            val kotlinSettingsStore = PublishSettingsStore.keva
            itemListView.setItemCheck(
                PublishItemConfig(
                    PublishSettingsStore.isAllowDownload(),
                    kotlinSettingsStore.getBoolean("key_allow_comment", true),
                    kotlinSettingsStore.getBoolean("key_allow_stitch", true),
                    allowBrandContent,
                    publishTitleInfo.allowMarketplace,
                    PublishSettingsStore.isStickerAllowed(),
                    kotlinSettingsStore.getBoolean("key_allow_stickers", true),
                    kotlinSettingsStore.getBoolean("key_allow_add_to_story", true),
                    kotlinSettingsStore.getBoolean("key_allow_reuse_of_content", true),
                    if (publishTitleInfo.manuallyTurnedOnAIGC) true else aigcStatus != 0
                )
            )
            // Status text and branded-content handling are refreshed only when the fragment is
            // also user-visible.
            if (userVisibleHint) {
                updateStatusText(getTcmViewModel().tcmState.getValue())
                handleBrandedContent(getTcmViewModel().tcmState.getValue())
            }
        }
        // Reached when the call was not intercepted; postInvoke is told so by passing true.
        hook.postInvoke(
            null,
            10501,
            "com/ss/android/ugc/aweme/creativetool/publishopti/PublishSettingFragment",
            "onHiddenChanged",
            this,
            args,
            extraInfo,
            true
        )
    }

    override fun onPause() {
        super.onPause()
        // The list is released only under CompatGate and only while a context is present.
        if (CompatGate.isEnabled() && getContext() != null) {
            itemListView.release()
        }
    }

    /**
     * Does nothing unless the marketplace is on; otherwise it refreshes the publish state on the
     * edit view model and then recomputes which items are enabled.
     */
    fun refreshPermission() {
        if (HomePageServiceImpl.get().isMarketplaceOn()) {
            getEditViewModel().refreshPublishState()
            updateItemEnable()
        }
    }

    fun handleBrandedContent(tcmReceivedData: TCMReceivedData?) {
        // Missing data, a null type or a type of 0 all count as no branded content; the permission
        // control stays usable and shows the hint from index 26.
        if (tcmReceivedData?.brandedContentType == null || tcmReceivedData.brandedContentType == 0
        ) {
            permissionView.setPermissionEnabled(true)
            permissionView.showHint(ResourceArray.getArray(26))
        } else {
            // Any other branded-content type locks the permission control.
            permissionView.setPermissionEnabled(false)
            // If permission was 1, it is forced to 0 in both the view and the publish info. For
            // example, type 3 with permission 1 leaves permission 0 and shows the hint from index
            // 25. If permission was already 0, no hint is shown.
            if (getEditViewModel().editContext.publishTitleInfo.permission == 1) {
                permissionView.setChecked(0)
                getEditViewModel().editContext.publishTitleInfo.permission = 0
                val it: HostActivity? = getActivity()
                if (it != null) {
                    ByteLog.reset(it)
                }
                permissionView.showHint(ResourceArray.getArray(25))
            }
        }
        // Runs on both branches, so item enablement follows the new permission when the
        // marketplace is on.
        refreshPermission()
    }

    fun updateStatusText(tcmReceivedData: TCMReceivedData?) {
        // Returns early without an edit context, since all inputs below are read from it.
        if (!getEditViewModel().hasEditContext()) {
            return
        }
        val prefix = StringTableB.getArray(7)
        val tuxTextView = statusText
        // Null tcm data counts as branded content being off.
        val isBrandedContentEnabled = tcmReceivedData?.isBrandedContentEnabled() ?: false
        val isCommerceMusic = getEditViewModel().isCommerceMusic()
        val editViewModel = getEditViewModel()
        // Original sound: a segment with its own audio, a voice recording, or no music / original music
        val videoSegments: List<VideoSegmentInfo> = editViewModel.editContext.mediaModel.videoSegments
        // The checks run in order and stop at the first hit. For example, with no segment audio
        // file on disk, no voice recording and no music segment, music is null, so the result is
        // still true.
        val hasOriginalSound = if (videoSegments.firstOrNull { FileExistChecker.exists(it.audioPath) } != null) {
            true
        } else if (editViewModel.editContext.mediaModel.audioRecorderParam.hasRecord()) {
            true
        } else {
            val musicSegment: MusicSegmentInfo? = editViewModel.editContext.mediaModel.musicSegment
            val music: AVMusic? = musicSegment?.music
            music == null || music.isOriginalSound == true
        }
        // Hands all four inputs and the prefix to ByteLog.apply, which sets the status view's
        // content from them.
        ByteLog.apply(tuxTextView, isBrandedContentEnabled, isCommerceMusic, hasOriginalSound, prefix)
    }
}
