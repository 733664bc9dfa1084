package com.ss.android.ugc.aweme.creativetool.publish.hubble.logic

import X.AbTestManager
import X.ActionButton
import X.ActionStateProperty
import X.AppConfig
import X.BizTypeUtils
import X.CellAccessory
import X.CollectionUtils
import X.ContentInfoUtils
import X.CoverRequestProperty
import X.CoverViewModel
import X.DensityUtils
import X.DimensionUtils
import X.DirectPublishConfig
import X.DraftHelper
import X.DraftPublisher
import X.EventBus
import X.EventParams
import X.EventTracker
import X.FeatureFlags
import X.FileUtils
import X.IconDrawableBuilder
import X.ImagePublishFlow
import X.Logger
import X.NavActionList
import X.NavActionStyle
import X.NavBar
import X.NavIconAction
import X.NavTextAction
import X.NavTitle
import X.NavVariant
import X.ObserveParams
import X.ObserveParamsInitializer
import X.ObserverBinder
import X.OnPermissionChangeListener
import X.PageLogger
import X.PageType
import X.PermissionRequestCallback
import X.PermissionSheetCallback
import X.PermissionSheetHolder
import X.PostPermissionConfig
import X.PostPermissionManager
import X.PreviewEntryConfig
import X.PreviewResultCallback
import X.PreviewStatusBinder
import X.PreviewStatusLambdas
import X.PrivacyAccountManager
import X.PrivacyFeature
import X.PrivacyPrefs
import X.PropLogger
import X.PublishActionsController
import X.PublishBiCallback
import X.PublishCacheHolder
import X.PublishCallback
import X.PublishCheck
import X.PublishClickListener
import X.PublishController
import X.PublishDraftSaverProvider
import X.PublishEventLogger
import X.PublishEventParamsBuilder
import X.PublishFlow
import X.PublishGuideController
import X.PublishPresenter
import X.PublishProvider
import X.PublishStarter
import X.PublishStateProperty
import X.PublishStep
import X.PublishStepParams
import X.PublishType
import X.PublishViewCache
import X.PublishViewModelProvider
import X.ScopeType
import X.ScreenUtil
import X.ServiceRegistry
import X.ServiceNotFoundException
import X.SettingItemView
import X.SettingPageStep
import X.SheetFieldProperty
import X.SheetStateProperty
import X.SkipStepsConfig
import X.StateViewModel
import X.StitchConfig
import X.StringPicker
import X.ThemeAttrResolver
import X.VideoPermissionView
import X.VideoPublishFlow
import X.ViewInflater
import X.ViewUtils
import Y.ACListenerS7S0100000_1
import Y.ARunnableS0S0100000_1
import Y.Aq0S4S0100000_2
import android.os.Bundle
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.bytedance.bpea.transmit.hook.HandlerHook
import com.bytedance.keva.Keva
import com.bytedance.tux.input.TuxTextView
import com.bytedance.tux.sheet.sheet.TuxSheet
import com.ss.android.ugc.aweme.creativetool.aigc.AIGCViewModel
import com.ss.android.ugc.aweme.creativetool.common.activity.HubbleFragment
import com.ss.android.ugc.aweme.creativetool.integration.config.CommonPreviewConfig
import com.ss.android.ugc.aweme.creativetool.model.AVBaseMobParams
import com.ss.android.ugc.aweme.creativetool.publish.PublishContext
import com.ss.android.ugc.aweme.creativetool.publish.RecoverManger
import com.ss.android.ugc.aweme.creativetool.publish.config.PublishSetting
import com.ss.android.ugc.aweme.creativetool.publish.hubble.model.CoverInfo
import com.ss.android.ugc.aweme.creativetool.publish.recover.PublishRecoverInfo
import com.ss.android.ugc.aweme.creativetool.tcm.CreationTcmViewModel
import com.ss.android.ugc.aweme.creativetool.tcm.model.TCMReceivedData
import com.ss.android.ugc.tiktok.pns.privacy.setting.base.api.IPrivacySettingAPIService
import com.tiktok.lite.go.R
import crash.ExceptionReporter
import java.util.HashMap

class PublishLogicFragmentHubble : HubbleFragment<PublishPresenter, CoverViewModel>(R.layout.xm) {

    @JvmField var navBar: NavBar? = null
    @JvmField var permissionSheetView: View? = null
    @JvmField var videoPermissionView: VideoPermissionView? = null
    @JvmField var secondaryView: View? = null
    @JvmField var permissionSheetHolder: PermissionSheetHolder? = null
    @JvmField var titleView: SettingItemView? = null
    @JvmField var subtitleItem: SettingItemView? = null
    @JvmField var backButtonView: View? = null
    @JvmField var doneView: View? = null
    @JvmField var previewTextView: TuxTextView? = null
    @JvmField var actionButton: ActionButton? = null
    @JvmField var guideController: PublishGuideController? = null
    @JvmField var bottomItem: SettingItemView? = null
    @JvmField var permissionSheet: TuxSheet? = null
    @JvmField var actionsController: PublishActionsController? = null
    @JvmField var isVideoPermissionOn = false
    @JvmField var isEnterStatusOn: Boolean = false
    @JvmField var publishFlow: PublishFlow? = null
    @JvmField var closeView: View? = null

    @JvmField val tcmViewModelLazy = lazy(PublishProvider(this, 206))
    @JvmField val stateHolderLazy = lazy(PublishProvider(this, 207))
    @JvmField val sheetViewModelLazy = lazy(PublishProvider(this, 208))
    @JvmField val coverRequestLazy = lazy(PublishProvider(this, 209))
    @JvmField val publishControllerLazy = lazy(PublishProvider(this, 210))
    @JvmField val publishContextLazy = lazy(PublishProvider(this, 212))
    @JvmField val cacheLazy = lazy(PublishProvider(this, 211))
    @JvmField val aigcViewModelLazy = lazy(PublishViewModelProvider(this, ScopeType.Shared, 168))
    @JvmField val previewConfigLazy = lazy(PublishProvider(this, 213))
    @JvmField val itemSelectedListener: PublishCallback = PublishCallback(this, 78)
    @JvmField val permissionChangeListenerLazy = lazy(PublishProvider(this, 204))
    @JvmField val clickListener: PublishClickListener = PublishClickListener(this, 11, 42)

    override val tracker: PageType
        get() = PageType.Publish

    val aigcViewModel: AIGCViewModel
        get() = aigcViewModelLazy.value as AIGCViewModel

    val previewConfig: CommonPreviewConfig
        get() = previewConfigLazy.value as CommonPreviewConfig

    val publishContext: PublishContext
        get() = publishContextLazy.value as PublishContext

    val publishController: PublishController
        get() = publishControllerLazy.value as PublishController

    val tcmViewModel: CreationTcmViewModel
        get() = tcmViewModelLazy.value as CreationTcmViewModel

    fun actionsController(): PublishActionsController {
        val controller = actionsController
        if (controller != null) {
            return controller
        }
        return PublishActionsController(
            publishContext,
            aigcViewModel,
            permissionSheetHolder,
            PublishProvider(this, 202),
            PublishProvider(this, 203),
            itemSelectedListener
        ).also {
            actionsController = it
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        if (childFragmentManagerHolder.findFragment(PublishLogicFragmentHubble::class.java) == null) return

        val start = System.currentTimeMillis()

        // init aigc view model when onActivityCreated
        aigcViewModel.initState(
            publishContext.creationModel,
            publishContext.storyboard,
            publishContext.creationId()
        )
        if (publishContext.publishSetting.manuallyTurnedOnAIGC) {
            aigcViewModel.setUserAigcType(1, publishContext.creationId())
        }

        // init prop report
        publishContext.creationInfo.currentPropFrom?.let { props ->
            PropLogger(
                "PublishLogicNewFragment",
                props.map { it.propId }
            ).reportPropImpression()
        }

        PageLogger.pageActive(rootView, "page_creation_publish")
        val videoContainer = rootView!!.findViewById<View>(R.id.d2s)
        val imageContainer = rootView!!.findViewById<View>(R.id.d2m)
        closeView = rootView!!.findViewById<View>(R.id.b5l)

        if (StitchConfig.isVideoEnabled() && !DraftHelper.isFromDraft(publishContext)) {
            closeView?.let {
                if (it.visibility != View.INVISIBLE) it.visibility = View.INVISIBLE
            }
        } else {
            ViewUtils.hide(closeView)
        }
        ViewUtils.hide(actionButton)

        publishFlow = when (publishContext.publishType()) {
            PublishType.TYPE_VIDEO -> {
                videoContainer.visibility = View.VISIBLE
                imageContainer.visibility = View.GONE
                VideoPublishFlow(
                    requireActivity(),
                    this,
                    videoContainer,
                    PublishCallback(this, 12)
                )
            }

            else -> {
                videoContainer.visibility = View.GONE
                imageContainer.visibility = View.VISIBLE
                ImagePublishFlow(
                    requireActivity(),
                    this,
                    imageContainer,
                    PublishCallback(this, 15),
                    PublishBiCallback(this, 2)
                )
            }
        }
        publishFlow!!.initialize()
        navBar = rootView!!.findViewById<NavBar>(R.id.cec)
        val recyclerView = rootView!!.findViewById<View>(R.id.cmb)
        recyclerView?.overScrollMode = View.OVER_SCROLL_NEVER

        val button = rootView!!.findViewById<ActionButton>(R.id.cel)
        button?.let {
            it.minWidth = DimensionUtils.toPx(DensityUtils.dp(56))
            val rightWidth: Int? = DimensionUtils.toPx(DensityUtils.dp(12))
            (it.layoutParams as? ViewGroup.MarginLayoutParams)?.let { params ->
                params.setMargins(
                    params.leftMargin,
                    params.topMargin,
                    rightWidth ?: params.rightMargin,
                    params.bottomMargin
                )
                button.layoutParams = params
            }
            it.setBackgroundResource(R.drawable.jh)
            it.setOnClickListener(clickListener)
        }

        actionButton = button
        closeView?.setOnClickListener(ACListenerS7S0100000_1(this, 0))

        val bar = navBar!!
        val barParams = bar.layoutParams as ViewGroup.MarginLayoutParams
        barParams.topMargin = ScreenUtil.getStatusBarHeight()
        bar.layoutParams = barParams

        val navActionBuilderList = NavActionList()
        val iconAction = NavIconAction()
        val iconBuilder = IconDrawableBuilder()
        iconBuilder.iconRes = 2131100089
        val themeContext = context
        iconBuilder.tintColor = if (themeContext != null) ThemeAttrResolver.resolveColor(themeContext, R.attr.tk) else null
        iconAction.applyDefaultStyle()
        iconAction.icon = iconBuilder
        iconAction.clickable = true
        iconAction.setOnClick(PublishProvider(this, 7))
        navActionBuilderList.setStartActions(iconAction)
        if (PreviewEntryConfig.isEnabled()) {
            val previewAction = NavTextAction()
            previewAction.title = resources.getString(R.string.cqg)
            previewAction.testTag = "PREVIEW"
            previewAction.style = NavActionStyle.SECONDARY
            previewAction.setOnClick(PublishProvider(this, 5))
            navActionBuilderList.setEndActions(previewAction)
        } else {
            val currentContext = publishContext
            if (DraftHelper.isFromDraftParams(currentContext.mobParams)
                || (if (currentContext.publishType() == PublishType.TYPE_VIDEO) !StitchConfig.isVideoEnabled() else !StitchConfig.isImageEnabled())
            ) {
                val tooltip = NavTitle()
                tooltip.text = requireContext().resources.getString(R.string.dvt)
                navActionBuilderList.title = tooltip
            }
            val doneAction = NavTextAction()
            doneAction.bold = true
            doneAction.title = resources.getString(R.string.dhx)
            doneAction.testTag = "DONE"
            doneAction.loading = false
            doneAction.style = NavActionStyle.PRIMARY
            doneAction.setOnClick(PublishProvider(this, 6))
            navActionBuilderList.setEndActions(doneAction)
        }
        navBar!!.setNavActions(navActionBuilderList)
        navBar!!.setBottomDividerVisible(false)

        permissionSheetHolder = PermissionSheetHolder(requireActivity())
        permissionSheetHolder!!.setIsPhotoMode(publishContext.creationModel.isPhotoMode())
        permissionSheetHolder!!.onPermissionChangeListener = permissionChangeListenerLazy.value as OnPermissionChangeListener
        permissionSheetHolder!!.fragmentManager =
            Fragment.androidx_fragment_app_Fragment_com_ss_android_ugc_aweme_lancet_SAFLancet_getFragmentManager(this)
        permissionSheetView = rootView!!.findViewById<View>(R.id.d22)
        permissionSheetView!!.visibility = View.VISIBLE
        videoPermissionView = rootView!!.findViewById<VideoPermissionView>(R.id.d2o)
        secondaryView = rootView!!.findViewById<View>(R.id.d2v)
        titleView = rootView!!.findViewById<SettingItemView>(R.id.d2l)
        val titleAccessory = CellAccessory(context, null)
        titleAccessory.setClickListener(PublishClickListener(this, 4, 42))
        titleView!!.setAccessory(titleAccessory)
        subtitleItem = rootView!!.findViewById<SettingItemView>(R.id.d23)
        bottomItem = rootView!!.findViewById<SettingItemView>(R.id.d24)
        ViewUtils.hide(subtitleItem)
        ViewUtils.show(bottomItem)
        if (permissionSheet == null) {
            val wrapper: ContextThemeWrapper = requireActivity()
            val holder = permissionSheetHolder
            val sheetCallback = PermissionSheetCallback(this)
            val sheet: TuxSheet?
            if (holder != null) {
                sheet = TuxSheet()
                sheet.LILLLLL = holder
                sheet.LILIILZ = sheetCallback
                sheet.LILLLZ = true
                sheet.LILZ = 1
                sheet.LILJIZ = false
                sheet.LJI = null
                val sheetNavActions = NavActionList()
                val sheetTitle = NavTitle()
                sheetTitle.text = wrapper.resources.getString(R.string.dvw)
                sheetNavActions.title = sheetTitle
                val sheetIconAction = NavIconAction()
                sheetIconAction.applyDefaultStyle()
                sheetIconAction.iconId = R.drawable.yn
                sheetIconAction.setOnClick(PublishProvider(holder, 391))
                sheetNavActions.setEndActions(sheetIconAction)
                sheetNavActions.sheetMode = true
                sheet.LILLZ = sheetNavActions
                sheet.LILLZLZ = null
            } else {
                sheet = null
            }
            permissionSheet = sheet
        }
        val bottom = bottomItem
        if (bottom != null) {
            val bottomAccessory = CellAccessory(requireContext(), null)
            bottomAccessory.setClickListener(PublishClickListener(this, 2, 42))
            bottom.setAccessory(bottomAccessory)
        }
        previewTextView = rootView!!.findViewById<TuxTextView>(R.id.d2q)
        updateTcmState(tcmViewModel.tcmResult.currentValue() as TCMReceivedData?)
        updatePermissionUi()
        actionsController().applyInitPlayerTimePeriod()
        videoPermissionView!!.setItemSelectedListener(PublishBiCallback(this, 0))
        doneView = rootView!!.findViewById<View>(R.id.d29)
        backButtonView = rootView!!.findViewById<View>(R.id.d2a)
        doneView!!.setOnClickListener(PublishClickListener(this, 3, 42))
        backButtonView!!.setOnClickListener(clickListener)
        HandlerHook.viewPost(backButtonView, ARunnableS0S0100000_1(this, 1))

        val privacyContext = context
        if (privacyContext != null && PrivacyFeature.isEnabled()) {
            val registry = ServiceRegistry.INSTANCE
            var service: Any? = null
            try {
                service = registry.getService(IPrivacySettingAPIService::class.java, false)
            } catch (e: Throwable) {
                // the service is optional here
            }
            (service as IPrivacySettingAPIService?)?.showPrivacyGuide(
                privacyContext,
                Fragment.androidx_fragment_app_Fragment_com_ss_android_ugc_aweme_lancet_SAFLancet_getParentFragmentManager(this),
                "publish"
            )
        }

        ObserverBinder.observeSelf(this, this, PublishStateProperty.INSTANCE, PublishCallback(this, 22))
        ObserverBinder.observe(sheetViewModelLazy.value as StateViewModel, this, SheetStateProperty.INSTANCE, PublishCallback(this, 24))
        ObserverBinder.observe(sheetViewModelLazy.value as StateViewModel, this, SheetFieldProperty.INSTANCE, PublishCallback(this, 25))
        ObserverBinder.observe(stateHolderLazy.value as StateViewModel, this, ActionStateProperty.INSTANCE, PublishCallback(this, 1))
        val coverRequestViewModel = coverRequestLazy.value as StateViewModel
        val coverRequestProperty = CoverRequestProperty.INSTANCE
        val paramsInitializer = ObserveParamsInitializer()
        val observeParams = ObserveParams()
        paramsInitializer.invoke(observeParams)
        coverRequestViewModel.stateStore().subscribe(this, coverRequestProperty, observeParams, PublishCallback(this, 18))

        (cacheLazy.value as PublishCacheHolder).mediaCache.observe(this, Aq0S4S0100000_2(this, 8))
        (cacheLazy.value as PublishCacheHolder).musicCoverCache.observe(this, Aq0S4S0100000_2(this, 9))
        aigcViewModel.aigcTypeLiveData.observe(this, Aq0S4S0100000_2(this, 10))

        if (FeatureFlags.isEnabled()) {
            PrivacyAccountManager.getInstance().secretLiveData().observe(this, Aq0S4S0100000_2(this, 11))
        }

        if (!PublishCheck.shouldSkipPrepare(publishContext)) {
            publishController.prepare(publishContext)
            PublishStarter.prepare(publishContext, null)
        }

        if (AbTestManager.getBoolean(31744, "publish_auto_retry_after_failure", true, false)) {
            val publishRecoverInfo = RecoverManger.getPublishRecoverInfo(publishContext.creationId())
            if (publishRecoverInfo != null) {
                RecoverManger.setPublishRecoverInfo(PublishRecoverInfo.copyOf(publishRecoverInfo))
            }
        }

        Logger.log(
            "PublishLogicNewFragment",
            "onActivityCreated: ${System.currentTimeMillis() - start}"
        )
    }

    fun updatePermissionUi() {
        val setting = publishContext.publishSetting
        var permissionText = StringPicker.pick(R.string.cqa, R.string.cqb)
        val nameplateTag: NavVariant = NavVariant.NORMAL
        var iconResId = R.raw.icon_earth_w_fill

        when (publishContext.publishSetting.permission) {
            0 -> {
                if (PrivacyAccountManager.getInstance().getSecret()) {
                    permissionText = R.string.cqe
                }
            }

            1 -> {
                permissionText = R.string.cqf
                iconResId = 2131101684
            }

            2 -> {
                permissionText = R.string.cqd
                iconResId = 2131101866
            }
        }
        if (setting.permission == 1) {
            videoPermissionView!!.setVideoPermission(true)
        } else {
            videoPermissionView!!.setVideoPermission(false)
        }

        val currentSetting = publishContext.publishSetting
        titleView!!.apply {
            setTitle(requireContext().getString(permissionText))
            if ((currentSetting.permission != 2) && (currentSetting.permission != 1)) {
                setVariant(nameplateTag)
            } else {
                setVariant(NavVariant.DESTRUCTIVE)
            }
            val icon = IconDrawableBuilder()
            icon.iconRes = iconResId
            setIcon(icon)
        }
    }

    fun navigateSettingPage(isImmediate: Boolean) {
        val controller = actionsController()
        if (isImmediate) {
            val step = SettingPageStep()
            val activity = controller.activityProvider.invoke()
            val context = controller.publishContext
            val params = PublishStepParams(activity, context, "publish_setting_page", "click_button")
            step.callback = controller.itemSelectedListener
            step.run(params)
        }
    }

    fun updateTcmState(tcmResult: TCMReceivedData?) {
        val view = previewTextView
        val isEditable = tcmResult?.isEditable() ?: false
        val isEmpty = publishContext.isContentEmpty()
        val model = publishContext.creationModel
        val hasSound = model.videoSegments.any { FileUtils.isValidPath(it.audioPath) }
                || model.audioRecorderParam.hasRecord()
                || model.musicSegment?.music.let { music -> music == null || music.isOriginalSound == true }
        PreviewStatusBinder.bind(view, isEditable, isEmpty, hasSound, PreviewStatusLambdas.`get$arr$`(9))
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        if (childFragmentManagerHolder.findFragment(PublishLogicFragmentHubble::class.java) == null) {
            popPage()
            rootView = ViewInflater.inflate(inflater, R.layout.xm, container, false)
            return rootView
        }
        val start = System.currentTimeMillis()
        val tag = publishContext.preInflateTag
        Logger.log("PublishViewInflate", "getPublishView, tag: $tag")
        val preInflatedView: View?
        if (tag.length > 0) {
            Logger.log("PublishViewInflate", "getPublishView, retrieve view with tag")
            preInflatedView = PublishViewCache.taggedViews?.get(tag)
        } else {
            Logger.log("PublishViewInflate", "getPublishView, retrieve view without tag")
            preInflatedView = PublishViewCache.defaultView
        }
        if (preInflatedView == null) {
            rootView = ViewInflater.inflate(inflater, R.layout.xm, container, false)
            Logger.logInfo("PublishLogicNewFragment, do not use pre inflate view, use new inflate view")
        } else {
            // a pre-inflated view may still be attached to an earlier parent
            (preInflatedView.parent as? ViewGroup)?.removeView(preInflatedView)
            rootView = preInflatedView
            Logger.logInfo("PublishLogicNewFragment, use pre inflate view")
        }
        rootView!!.visibility = View.VISIBLE
        isEnterStatusOn = publishContext.publishSetting.isWatermarkEnabled()
        Logger.log(
            "PublishLogicNewFragment",
            "onCreateView: ${System.currentTimeMillis() - start}"
        )
        return rootView
    }

    override fun onDestroy() {
        super.onDestroy()
        try {
            if (this.publishContext != null) {
                val entryStatus = isEnterStatusOn
                val finishStatus = publishContext.publishSetting.isWatermarkEnabled()
                val context = publishContext
                val data = EventParams()
                data.put("enter_status", if (entryStatus) "on" else "off")
                data.put("end_status", if (!finishStatus) "off" else "on")
                data.put("shoot_way", context.mobParams.shootWay)
                data.put("content_source", ContentInfoUtils.contentSource(context.creationInfo))
                data.put("content_type", ContentInfoUtils.contentType(context.creationInfo))
                data.put("enter_from", "enter_video_post_page")
                EventTracker.onEvent("watermark_switch", data.params)
            }
        } catch (e: ServiceNotFoundException) {
            ExceptionReporter.report(e)
            Logger.logError(e)
        }
        publishFlow?.release()
    }

    override fun onStop() {
        super.onStop()
        publishFlow?.stop()
    }

    fun onPublishClick() {
        val activity = requireActivity()
        val context = publishContext
        val flow = publishFlow
        val controller = publishController
        val listener = itemSelectedListener
        val permissionView = videoPermissionView
        val permissionAction = PublishProvider(this, 205)
        context.mobParams = AVBaseMobParams.copyWith(context.mobParams, null, "video_post_page", 0L, null, null, 0L, 16375)
        PublishEventLogger.log("click_publish", context, PublishEventParamsBuilder("video_post_page", 2))
        val draftSaver = PublishDraftSaverProvider.get()
        draftSaver?.saveOnPublish(this)
        flow!!.onPublish()
        if (DirectPublishConfig.isEnabled()) {
            val step: PublishStep = SettingPageStep()
            step.callback = listener
            controller.publishWithSteps(
                context,
                if (SkipStepsConfig.isEnabled()) ArrayList<PublishStep>() else CollectionUtils.listOf(step)
            )
            return
        }
        if (context.publishSetting.needsPostPermission()) {
            if (!PostPermissionConfig.isAutoGranted() && !PostPermissionManager.INSTANCE.hasPermission(activity)) {
                EventTracker.onEvent("post_page_permission_show", null)
            }
            if (PostPermissionConfig.isCheckDisabled()) {
                controller.publish(context)
                return
            }
            PostPermissionManager.INSTANCE.requestPermission(
                activity,
                PermissionRequestCallback(controller, context, this, permissionAction, permissionView),
                "publish"
            )
            return
        }
        controller.publish(context)
    }

    fun onPreviewClick() {
        if (AppConfig.get().previewEnabled) {
            val currentContext = context
            if (currentContext != null) {
                publishController.previewInPage(
                    currentContext,
                    publishContext,
                    PreviewResultCallback(this, 0)
                )
            }
            return
        }
        publishController.preview(publishContext, null)
    }

    fun handleBack() {
        val isPreparing = publishFlow?.isPreparing() ?: false
        if (isPreparing) {
            return
        }
        closeView?.let { ViewUtils.hide(it) }
        EventBus.INSTANCE.get("publish_data_event").post(publishContext)

        publishController.onBack(publishContext)
        if (publishContext.creationInfo.isFromDraft) {
            activity?.let {
                if (publishContext.creationInfo.isPhotoPost()) {
                    DraftPublisher.returnToPhotoEdit(it, publishContext)
                } else {
                    DraftPublisher.returnToVideoEdit(it, publishContext)
                }
            }
        }
        popPage()
    }

    fun handleCoverUpdate(coverInfo: CoverInfo, isUseAIGCCoverGuideCopy: Boolean) {
        Logger.logMessage("PublishLogicNewFragment, handleCoverUpdate, coverInfo: $coverInfo")
        publishContext.coverInfo.update(coverInfo, isUseAIGCCoverGuideCopy)
        if (FileUtils.isValidPath(coverInfo.path)) {
            publishFlow?.updateCover(coverInfo)
        }
        EventBus.INSTANCE.get("cover_info_update").post(publishContext.coverInfo)
    }

    fun buildPrivacyStatusMap(): HashMap<String, String> {
        val controller = actionsController()
        val publishSetting = controller.publishContext.publishSetting
        val isAutoAigc = controller.aigcViewModel.aigcType() == 2
        val isOpenAiGcGenerate =
            publishSetting.manuallyTurnedOnAIGC || isAutoAigc
        val isSaveLocal =
            if ((BizTypeUtils.isSaveDeviceRestricted(controller.publishContext.mobParams.bizType)
                        && controller.publishContext.publishSetting.manuallyTurnedOnSaveDevice == null)
                || !PrivacyPrefs.isSaveLocalEnabled()
            ) false else controller.isSaveToDeviceOn()
        val allowDuet =
            if (controller.publishContext.creationModel.isPhotoMode()) false else PrivacyPrefs.getAllowDuet()
        val allowStitch =
            if (!controller.publishContext.creationModel.isPhotoMode()) PrivacyPrefs.keva.getBoolean("key_allow_stitch", true) else false
        val keva: Keva = PrivacyPrefs.keva
        return mapOf(
            Pair(
                "comment_privacy_status",
                if (PublishSetting.allowComment()) "1" else "0"
            ),
            Pair(
                "duet_privacy_status",
                if (allowDuet) "1" else "0"
            ),
            Pair(
                "stitch_privacy_status",
                if (allowStitch) "1" else "0"
            ),
            Pair(
                "save_local_status",
                if (isSaveLocal) "1" else "0"
            ),
            Pair(
                "stickers_privacy_status",
                if (keva.getBoolean("key_allow_stickers", true)) "1" else "0"
            ),
            Pair(
                "share_story_privacy_status",
                if (keva.getBoolean("key_allow_add_to_story", true)) "1" else "0"
            ),
            Pair(
                "reuse_content_privacy_status",
                if (keva.getBoolean("key_allow_reuse_of_content", true)) "1" else "0"
            ),
            Pair(
                "watermark_status",
                if (publishSetting.isWatermarkEnabled()) "1" else "0"
            ),
            Pair(
                "aigc_privacy_status",
                if (isOpenAiGcGenerate) "1" else "0"
            )
        ).toMap(hashMapOf())
    }

    companion object {
        const val DEFAULT_STATE = 0
    }
}
