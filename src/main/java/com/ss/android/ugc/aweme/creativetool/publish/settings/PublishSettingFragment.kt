/*
 * Shows the publish privacy settings page. FeatureGate, read at construction, picks the layout,
 * and the same gate controls the nav menu, margins, close button and share-item restore.
 * onCreateView binds the views; onActivityCreated then seeds checkbox states from PublishPrefs and
 * the edit context and attaches observers (progress, TCM data, login, settings, AIGC). Those
 * observers all funnel into refreshItemEnable, refreshShareItems, updateTipView and
 * updateBrandedContent. The "checked" state comes from stored prefs and the edit context, while
 * the "enabled" state comes from the edit view model's progress state. onHiddenChanged re-seeds
 * the checks each time the page is shown again.
 */
package com.ss.android.ugc.aweme.creativetool.publish.settings

import shared.AIGCPermissionCheck
import shared.AccessoryContainer
import shared.AccessoryPanel
import shared.AudioPathUtils
import shared.BizTypeUtils
import shared.DeviceType
import shared.FeatureGate
import shared.HostActivity2
import shared.InnerLogger
import shared.MenuProvider
import shared.MenuTitle
import shared.NavAction
import shared.NavActionBuilder
import shared.NavActionList
import shared.PermissionChecker
import shared.PermissionItemView
import shared.PermissionListListener
import shared.PermissionListState
import shared.PermissionListView
import shared.PersonalizationSettings
import shared.PopupBuilder
import shared.PopupParams
import shared.PrivacyGate
import shared.ProgressState
import shared.PublishPrefs
import shared.ScopeType
import X.ServiceRegistry
import shared.ShareItemView
import shared.ShareOptions
import shared.ShootTcmFeature
import shared.StringPicker
import shared.TrackReporter
import shared.UiHelper
import shared.getUserSessionCompat

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.view.updateLayoutParams

import com.bytedance.helios.statichook.api.ExtraInfo
import com.bytedance.helios.statichook.api.HeliosApiHook
import com.bytedance.tux.input.TuxTextView
import com.ss.android.ugc.aweme.creativetool.aigc.AIGCViewModel
import com.ss.android.ugc.aweme.creativetool.common.activity.CreationFragment
import com.ss.android.ugc.aweme.creativetool.edit.editlogic.EditViewModel
import com.ss.android.ugc.aweme.creativetool.tcm.CreationTcmViewModel
import com.ss.android.ugc.aweme.creativetool.tcm.model.TCMReceivedData
import com.ss.android.ugc.tiktok.pns.privacy.setting.base.api.IPrivacySettingAPIService
import com.tiktok.lite.go.R

class PublishSettingFragment : CreationFragment<Any>(
    if (FeatureGate.isEnabled()) {
        R.layout.x0
    } else {
        R.layout.wz
    }
), MenuProvider {

    // Caches the gate for isNavigationSceneEnabled; LazyThreadSafetyMode.NONE does no
    // synchronization, so the first read is expected to happen on a single thread.
    val featureFlag: Lazy<Boolean> = lazy(LazyThreadSafetyMode.NONE) {
        FeatureGate.isEnabled()
    }
    override fun isNavigationSceneEnabled(): Boolean = featureFlag.value

    lateinit var permissionList: PermissionListView
    lateinit var permissionView: PermissionItemView
    lateinit var shareItemView: ShareItemView
    lateinit var shareSectionView: View
    lateinit var accessoryView: AccessoryContainer
    lateinit var tipView: TuxTextView

    val editViewModelLazy = creationViewModel<EditViewModel>(ScopeType.Page)

    val editPublishSettingsVM = creationViewModel<EditPublishSettingsVM>(ScopeType.Page)

    val tcmViewModelLazy = creationViewModel<CreationTcmViewModel>(ScopeType.Shared)

    val pageScopedModel = creationViewModel<Any?>(ScopeType.Page)

    val aigcViewModelLazy = creationViewModel<AIGCViewModel>(ScopeType.Shared)

    // Lazy, so one listener instance is reused; any permission toggle only re-evaluates which
    // share items are shown.
    val permissionListener: Lazy<PermissionListListener> = lazy {
        object : PermissionListListener {
            override fun onPermissionChange(state: PermissionListState) {
                refreshShareItems()
            }
        }
    }

    override fun onBackPressed(): Boolean {
        // Posts false and reports the same event as onDestroyView does when the gate is on;
        // returning true marks the back press as handled.
        getEditViewModel().postFlag(false)
        TrackReporter.report(getEditViewModel().editContext.sessionId, "video_edit_page", "Privacy_settings")
        return true
    }

    override fun createSettingsMenu(): NavActionList? {
        // With the gate off there is no nav menu; otherwise the menu has a title and one action
        // that opens the popup.
        if (!FeatureGate.isEnabled()) {
            return null
        }

        val titleRes = StringPicker.pick(R.string.cus, R.string.cut)
        val menu = NavActionList()
        val title = MenuTitle()
        title.title = resources.getString(titleRes)
        menu.title = title
        val action = NavActionBuilder()
        action.applyDefaults()
        action.iconRes = 2131102460
        action.onClick {
            showPopup(true)
        }
        menu.setActions(arrayOf<NavAction>(action))
        return menu
    }

    fun showPopup(show: Boolean) {
        // A false argument does nothing; the popup's callback closes this page.
        if (!show) return

        PopupBuilder().apply {
            callback = {
                popPage()
            }
        }.show(
            PopupParams(requireActivity(), null, "publish_setting_page", "click_button")
        )
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        with(getEditViewModel()) {
            // onCreateView returns before binding the lateinit views when the context is not
            // ready, so this early return stops the code below from touching unassigned fields.
            if (!checkContextReady(this@PublishSettingFragment)) {
                InnerLogger.warn("PublishSettingFragment", "onActivityCreated: editContext not initialized")
                this@PublishSettingFragment.popPage()
                return
            }
            progressEventRef.observe(this@PublishSettingFragment) { progress ->
                when (progress.progressState) {
                    ProgressState.END, ProgressState.START -> {
                        // Example: START disables the permission view and END enables it again;
                        // every other state only refreshes the tip.
                        val safe = progress.progressState == ProgressState.END
                        updateTipView(getTcmViewModel().receivedData.value)
                        permissionView.setEnabledState(safe)
                    }
                    else -> updateTipView(getTcmViewModel().receivedData.value)
                }
                // Every progress event recomputes the enabled items and the visible share items.
                refreshItemEnable()
                refreshShareItems()
            }
        }


        if (ShootTcmFeature.isEnabled()) {
            // TCM data decides both the branded-content lock on the permission view and the tip
            // text.
            getTcmViewModel().receivedData.observe(this) { data ->
                updateBrandedContent(data)
                updateTipView(data)
            }
        }

        if (ShootTcmFeature.isEnabled()) {
            getUserSessionCompat().loginStateLive.observe(this) {
                permissionView.visibility = View.VISIBLE
            }
        }

        // Settings pushed from the view model are written into the edit context and mirrored in
        // the permission view.
        editPublishSettingsVM.value.settingsLive.observe(this) { settings ->
            //权限
            settings.permission?.let { permission ->
                getEditViewModel().editContext.publishSetting.permission = permission
                permissionView.setChecked(permission)
            }
        }

        getAigcViewModel().dataLive.observe(this) {
            refreshItemEnable()
        }
        permissionList.setOnPermissionChangeListener(permissionListener.value)
        // When getSecret is true, the permission text is replaced with a different string
        // resource.
        if (getUserSessionCompat().getSecret()) {
            permissionView.setPublishPermissionText(
                HostActivity2.instance.resources.getString(R.string.c6_)
            )
        }
        updateVideoPermission(getEditViewModel().editContext.publishSetting.permission)
        // View changes go through requestPermissionChange instead of writing the edit context
        // directly.
        permissionView.setPermissionChangeListener {
            getEditViewModel().requestPermissionChange(it)
        }

        shareItemView.setItemSelectedListener {
            refreshShareItems()
        }
        refreshItemEnable()

        // check if allow aigc
        val isCommerceMusic = getAigcViewModel().isCommerceMusic() == 2
        // Saving counts as checked only when story is enabled, prefs mark the post private and
        // allow saving, and sharing is permitted.
        val allowSave = getEditViewModel().editContext.isStoryEnabled() &&
                PublishPrefs.isPrivate() && PublishPrefs.isAllowSave() && isSharePermitted()
        // Checked states in slot order: duet, comment, stitch, save, download, stickers, add to
        // story, reuse, AIGC, audience control; keys missing from storage default to true.
        with(PublishPrefs.keva) {
            permissionList.setItemCheck(
                PermissionListState(
                    PublishPrefs.isAllowDuet(),
                    getBoolean("key_allow_comment", true),
                    getBoolean("key_allow_stitch", true),
                    allowSave,
                    PublishPrefs.isAllowDownload(),
                    getBoolean("key_allow_stickers", true),
                    getBoolean("key_allow_add_to_story", true),
                    getBoolean("key_allow_reuse_of_content", true),
                    getEditViewModel().editContext.publishSetting.manuallyTurnedOnAIGC || isCommerceMusic,
                    getEditViewModel().editContext.publishSetting.manuallyTurnedOnAudienceControl,
                )
            )
        }
        // Checked again without an owner before the stored permission is re-applied to the view.
        if (getEditViewModel().checkContextReady(null)) {
            val permission = getEditViewModel().editContext.publishSetting.permission
            permissionView.setChecked(permission)
        }
        refreshShareItems()

        updateTipView(getTcmViewModel().receivedData.value)
        showPrivacySettings()
    }

    private fun showPrivacySettings() {
        val context = context
        if (context != null && PersonalizationSettings.isEnabled()) {
            // Any failure in the service lookup yields null, and the privacy settings then simply
            // do not open.
            val service = try {
                ServiceRegistry.getService(IPrivacySettingAPIService::class.java, false)
            } catch (e: Throwable) {
                null
            } as IPrivacySettingAPIService?
            service?.openPrivacySettings(context, parentFragmentManager, "edit_sheet")
        }
    }

    fun updateTipView(receivedData: TCMReceivedData?) {
        // Returns without touching the tip while the edit context is not ready.
        if (!getEditViewModel().checkContextReady(this)) {
            return
        }
        val view = tipView
        val brandedShown = receivedData?.isBrandedShown() ?: false
        val commerceMusic = getEditViewModel().isCommerceMusic()
        val mobParams = getEditViewModel().editContext.mobParams
        // true unless non-original music is the only audio source
        val hasOwnAudio = mobParams.videoSegments.any { AudioPathUtils.isValid(it.audioPath) } ||
                mobParams.audioRecorderParam.hasRecord() ||
                mobParams.musicSegment?.music.let { music -> music == null || music.isOriginalSound == true }
        UiHelper.updateTip(view, brandedShown, commerceMusic, hasOwnAudio) { }
    }

    fun refreshItemEnable() {
        val state = getEditViewModel().progressState
        // While the segment flag is set, duet and stitch are disabled regardless of the progress
        // state.
        val allowDuet = if (!getEditViewModel().hasSegmentFlag()) {
            state.enableDuet
        } else {
            false
        }
        val allowStitch = if (!getEditViewModel().hasSegmentFlag()) {
            state.enableStitch
        } else {
            false
        }
        val isCommerceMusic = getAigcViewModel().isCommerceMusic() == 2
        val aigcNotSupported = !AIGCPermissionCheck.isSupported()
        // Download is always disabled here, AIGC is enabled unless commerce music applies, and the
        // last slot is true when AIGC is not supported.
        permissionList.setItemEnable(
            PermissionListState(
                allowDuet,
                state.enableComment,
                allowStitch,
                PublishPrefs.isAllowSave(),
                false,
                state.enableStickers,
                state.enableAddToStory,
                state.enableReuse,
                !isCommerceMusic,
                aigcNotSupported
            )
        )
    }

    fun refreshShareItems() {
        val shareItems = ShareOptions.getShareItems()
        // Share items show only when the list is non-empty, saving is allowed, the biz type is not
        // one BizTypeUtils supports, and sharing is permitted; otherwise the section hides and the
        // stored share type is cleared.
        if ((shareItems.isNotEmpty() && PublishPrefs.isAllowSave() &&
                    !BizTypeUtils.isSupported(getEditViewModel().editContext.creationInfo.bizType)) &&
            isSharePermitted()
        ) {
            shareItemView.setShareItemData(shareItems)
        } else {
            shareSectionView.visibility = View.GONE
            PublishPrefs.keva.storeString("key_share_type", "")
        }
        // On a pad or with the gate on, the previously stored share type is re-selected.
        if (DeviceType.isPad() || FeatureGate.isEnabled()) {
            shareItemView.setCheckItem(PublishPrefs.keva.getString("key_share_type", ""))
        }
    }

    fun isSharePermitted(): Boolean =
        if (DeviceType.isPad() && !PrivacyGate.isAllowed()) {
            val context = context
            context != null && PermissionChecker.check(context) == 0
        } else {
            true
        }

    fun getEditViewModel(): EditViewModel = editViewModelLazy.value
    fun getAigcViewModel(): AIGCViewModel = aigcViewModelLazy.value
    fun getTcmViewModel(): CreationTcmViewModel = tcmViewModelLazy.value

    fun updateVideoPermission(permission: Int) {
        // Permission 1 turns video permission on in the share items; every other value turns it
        // off.
        if (permission == 1) {
            shareItemView.setVideoPermission(true)
        } else {
            shareItemView.setVideoPermission(false)
        }
    }

    fun updateBrandedContent(brandedContent: TCMReceivedData?) {
        // A non-zero branded content type locks the permission view. If permission was 1, it is
        // reset to 0 in the share items, the view and the edit context, focus is cleared and the
        // hint is shown. Otherwise the view is unlocked and the hint hidden.
        if (brandedContent != null && brandedContent.brandedContentType != 0) {
            permissionView.setEnabledState(false)
            if (getEditViewModel().editContext.publishSetting.permission == 1) {
                updateVideoPermission(0)
                permissionView.setChecked(0)
                getEditViewModel().editContext.publishSetting.permission = 0
                activity?.let { UiHelper.clearFocus(it) }
                permissionView.setPermissionHint { true }
            }
        } else {
            permissionView.setEnabledState(true)
            permissionView.setPermissionHint { false }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The non-null assertion relies on the base class always inflating the constructor-chosen
        // layout.
        val view = super.onCreateView(inflater, container, savedInstanceState)!!
        if (FeatureGate.isEnabled()) {
            // With the gate on, the container's top margin is removed.
            view.findViewById<View>(R.id.d2n).updateLayoutParams<ViewGroup.MarginLayoutParams> {
                topMargin = 0
            }
        }
        with(getEditViewModel()) {
            // Returning here leaves every lateinit view unset, which is why onActivityCreated
            // repeats the same check.
            if (!checkContextReady(this@PublishSettingFragment)) {
                InnerLogger.warn("PublishSettingFragment", "onActivityCreated: editContext not initialized")
                this@PublishSettingFragment.popPage()
                return view
            }
        }
        if (!FeatureGate.isEnabled()) {
            // The close button is wired only in the layout used when the gate is off.
            view.findViewById<View>(R.id.d2k)
                .setOnClickListener {
                    requireActivity().onBackPressed()
                }
        }
        // A tap that reaches the root view closes the page.
        view.setOnClickListener {
            popPage()
        }

        permissionList = if (FeatureGate.isEnabled()) {
            view.findViewById(R.id.d2d)
        } else {
            view.findViewById(R.id.d2d)
        }
        permissionList.setIsPhotoMode(getEditViewModel().hasSegmentFlag())
        permissionList.setFragmentManager(fragmentManager)

        permissionView = if (FeatureGate.isEnabled()) {
            view.findViewById(R.id.d2t)
        } else {
            view.findViewById(R.id.d2t)
        }
        // Setting a listener makes the view clickable, so taps on it are consumed instead of
        // reaching the root listener that closes the page.
        permissionView.setOnClickListener {
        }
        shareItemView = view.findViewById(R.id.d2o)
        shareSectionView = view.findViewById(R.id.d2v)
        // hide the accessory view if not login
        accessoryView = view.findViewById(R.id.d23)
        // The accessory row is visible only with the TCM feature on and a logged-in user.
        if (ShootTcmFeature.isEnabled() && getUserSessionCompat().isLogin()) {
            accessoryView.visibility = View.VISIBLE
        } else {
            accessoryView.visibility = View.GONE
        }
        if (ShootTcmFeature.isEnabled()) {
            accessoryView.setAccessory(
                AccessoryPanel(context, null).apply {
                    setOnActionListener {
                        popPage()
                    }
                }
            )
        }
        tipView = view.findViewById(R.id.d2q)
        // Story mode hides both the share section and the permission list.
        if (getEditViewModel().isStoryMode()) {
            shareSectionView.visibility = View.GONE
            (permissionList as? View)?.apply {
                visibility = View.GONE
            }
        }
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Mirrors onBackPressed, but only when the gate is on.
        if (FeatureGate.isEnabled()) {
            getEditViewModel().run {
                postFlag(false)
                TrackReporter.report(editContext.sessionId, "video_edit_page", "Privacy_settings")
            }
        }
    }
    override fun onHiddenChanged(hidden: Boolean) {
        // If the hook intercepts the call, the whole method is skipped, including the super call.
        if (HeliosApiHook()
                .preInvoke(
                    10501, "com/ss/android/ugc/aweme/creativetool/publish/settings/PublishSettingFragment",
                    "onHiddenChanged", this, arrayOf<Any?>(hidden), "void",
                    ExtraInfo(
                        false, "(Z)V",
                        "dzBzEhEpEcvSUUUuTBbKc9NnF3kueWo2KOm6Zp7a1SSQ4qxzgvsWp7Wjl4ebSGFLeS12B3rAovZhkfMozEBs0HF8U/IXOLuh5nI84mg="
                    )
                ).intercept
        ) {
            return
        }
        super.onHiddenChanged(hidden)
        if (!hidden) {
            // Each time the page is shown again, the checked states are re-seeded from the edit
            // context and prefs, using the same rules as onActivityCreated.
            val state = getEditViewModel().editContext.publishSetting
            val isCommerceMusic = getAigcViewModel().isCommerceMusic() == 2
            permissionView.setChecked(state.permission)

            val allowSave = getEditViewModel().editContext.isStoryEnabled() && PublishPrefs.isPrivate() && PublishPrefs.isAllowSave() && isSharePermitted()
            permissionList.setItemCheck(
                PermissionListState(
                    PublishPrefs.isAllowDuet(),
                    PublishPrefs.keva.getBoolean("key_allow_comment", true),
                    PublishPrefs.keva.getBoolean("key_allow_stitch", true),
                    allowSave,
                    PublishPrefs.isAllowDownload(),
                    PublishPrefs.keva.getBoolean("key_allow_stickers", true),
                    PublishPrefs.keva.getBoolean("key_allow_add_to_story", true),
                    PublishPrefs.keva.getBoolean("key_allow_reuse_of_content", true),
                    state.manuallyTurnedOnAIGC || isCommerceMusic,
                    state.manuallyTurnedOnAudienceControl,
                )
            )
            // The tip and the branded-content lock are refreshed only while the user-visible hint
            // is set.
            if (mUserVisibleHint) {
                updateTipView(getTcmViewModel().receivedData.value)
                updateBrandedContent(getTcmViewModel().receivedData.value)
            }
        }
    }

    override fun onPause() {
        super.onPause()
    }
}
