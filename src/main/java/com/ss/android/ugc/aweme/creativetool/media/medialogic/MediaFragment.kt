/*
 * Runs the album page of the creation flow, where the user picks media to edit or publish.
 * onActivityCreated reads the config and external context from the arguments into a page-scoped
 * MediaViewModel. It then checks the upload permission when needed and calls setupViews.
 * setupViews links the view model's event streams to navigation, selection lists and a preview
 * fragment. onMediaSelected checks the chosen media and either builds a full PublishContext for
 * direct publish or launches the editor. The lifecycle callbacks fire TrackHub album events, and
 * onDestroy removes the upload handler and media loader kept under this page's config key and
 * creationId.
 */
package com.ss.android.ugc.aweme.creativetool.media.medialogic

import X.AbTestManager
import X.ActivityRef
import X.AlbumFlags
import X.AlbumLifecycleEvent
import X.AlbumStore
import X.AlbumTracker
import X.AlbumUploadRegistry
import X.AppConfigHolder
import X.BottomSheetCallback
import X.CoordinatorLayoutParams
import X.CreateConfig
import X.CreationParams
import X.CreativeServices
import X.DirectPublishFlags
import X.EditContextFactory
import X.EffectKind
import X.ErrorToast
import X.EventReporter3
import X.ExperimentGate
import X.FragmentBinder
import X.ImageResultFlags
import X.LoaderFlags
import X.Logger2
import X.MediaChooseConfig
import X.MediaLoaderFactory
import X.MediaSourceFactory
import X.MusicSegmentFactory
import X.PageLifecycle
import X.PageTracker
import X.PageType
import X.PermissionCallback
import X.PermissionState
import X.PublishPathHelper
import X.PublishRequest
import X.ResourceHelper
import X.ScopeType
import X.ScreenUtil
import X.SelectionHolder
import X.SheetPageMode
import X.ShootLauncher
import X.SingleSongFlags
import X.StringHelper
import X.TrackHub
import X.TrackHubEvent
import X.UploadContent
import X.ViewModelScopes
import X.ViewStateWithFlag
import X.WatermarkFlags
import X.observeSafely
import X.safeSetValue
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.graphics.Color
import android.os.Bundle
import android.view.View
import com.bytedance.ies.ugc.appcontext.ActivityStack
import com.ss.android.ugc.aweme.CreativeGlobalViewModel
import com.ss.android.ugc.aweme.creativetool.common.activity.CreationFragment
import com.ss.android.ugc.aweme.creativetool.common.model.CreativeInfo
import com.ss.android.ugc.aweme.creativetool.common.model.ExternalContext
import com.ss.android.ugc.aweme.creativetool.common.model.MusicSegmentInfo
import com.ss.android.ugc.aweme.creativetool.common.widget.viewpager.ViewPagerBottomSheetBehavior
import com.ss.android.ugc.aweme.creativetool.draft.draftlogic.DraftActivity
import com.ss.android.ugc.aweme.creativetool.media.model.MediaModelWrap
import com.ss.android.ugc.aweme.creativetool.model.AVBaseMobParams
import com.ss.android.ugc.aweme.creativetool.model.adapter.ExtraCreationContext
import com.ss.android.ugc.aweme.creativetool.publish.PublishCompileInfo
import com.ss.android.ugc.aweme.creativetool.publish.PublishContext
import com.ss.android.ugc.aweme.creativetool.publish.PublishMobParams
import com.ss.android.ugc.aweme.creativetool.publish.config.PublishSetting
import com.ss.android.ugc.aweme.creativetool.publish.hubble.model.CoverInfo
import com.ss.android.ugc.aweme.creativetool.record.recordlogic.RecordViewModel
import com.ss.android.ugc.aweme.creativetool.tcm.CreationTcmViewModel
import com.ss.android.ugc.aweme.creativetool.tcm.model.TCMReceivedData
import com.ss.android.ugc.aweme.creativetool.tcm.model.TCMSchemaQuery
import com.ss.android.ugc.aweme.creativetool.tcm.model.TcmContext
import com.tiktok.lite.go.R
import java.util.ArrayList
import m02.ViewStyleProcessFactory

class MediaFragment : CreationFragment(R.layout.act_media_no_scroll), PageLifecycle {
    /**
     * Each lazy resolves its view model on first access to value. MediaViewModel and
     * RecordViewModel use ScopeType.Page, while the global and TCM view models use
     * ScopeType.Shared, so those two can be shared outside this page.
     */
    val mediaViewModelLazy = LazyFactory.create {
        ViewModelScopes.get(this, ScopeType.Page, MediaViewModel::class.java)
    }
    val globalViewModelLazy = LazyFactory.create {
        ViewModelScopes.get(this, ScopeType.Shared, CreativeGlobalViewModel::class.java)
    }
    val recordViewModelLazy = LazyFactory.create {
        ViewModelScopes.get(this, ScopeType.Page, RecordViewModel::class.java)
    }
    val tcmViewModelLazy = LazyFactory.create {
        ViewModelScopes.get(this, ScopeType.Shared, CreationTcmViewModel::class.java)
    }

    /**
     * Casts the lazily resolved value, so every read of viewModel in this class goes to the same
     * page-scoped instance.
     */
    val viewModel: MediaViewModel
        get() = mediaViewModelLazy.value as MediaViewModel

    lateinit var statusBarView: View
    lateinit var pageView: View
    /**
     * Set in onActivityCreated from the launch-time argument, or from the current time when that
     * argument is missing or not positive.
     */
    var launchTime = 0L
    /**
     * Set only in setupViews' story-mode branch. The other branch removes the behavior from the
     * layout instead.
     */
    var bottomSheetBehavior: ViewPagerBottomSheetBehavior<View>? = null
    /**
     * In sheet page mode, isDarkStatusBar returns this value directly.
     */
    var allowExit = false
    /**
     * Guards initData so the arguments are parsed into the view model once, even though
     * onActivityCreated and setupViews both call it.
     */
    var dataInitialized = false

    companion object {
        const val DEFAULT_INDEX = 0
    }

    override fun isPublishPage() = true.also { exitMediaPage() }
    /**
     * Only sheet pages tie status-bar darkness to allowExit; every other page mode reports true.
     */
    override fun isDarkStatusBar(): Boolean =
        if (viewModel.config.pageMode == SheetPageMode) allowExit else true

    /**
     * Returns navigation mode 1 for sheet pages and 0 for all other page modes.
     */
    override fun getNavigationMode(): Int =
        if (viewModel.config.pageMode == SheetPageMode) 1 else 0

    override fun updateStatusBarTheme() {
        super.updateStatusBarTheme()
        // Uses the same story-mode and experiment check as the bottom-sheet branch in setupViews.
        // The transparent decor background lets whatever is behind the window show through while
        // the hideable sheet is dragged.
        if (viewModel.isStoryMode() &&
            AbTestManager.getInstance().getBoolean(
                31744,
                "creative_enable_pull_down_exit_album_page",
                true,
                false
            )
        ) {
            activity?.window?.decorView?.setBackgroundColor(Color.TRANSPARENT)
        }
    }

    fun exitMediaPage() {
        // A direct exit needs both the config's permission and the app-level enableExit flag.
        // Otherwise only this page is popped and the activity stays.
        val exit = viewModel.config.canExitDirectly() && AppConfigHolder.current().enableExit
        if (exit) {
            // Clears the stored create config, then finishes every DraftActivity still in the
            // stack before finishing the host activity.
            AppConfigHolder.setCreateConfig(null)
            ActivityStack.getActivityStack().forEach {
                if (it is DraftActivity) {
                    it.finish()
                }
            }
            activity?.finish()
        } else {
            popPage()
        }
    }

    override fun getTracker() = PageType.Media

    fun initData() {
        if (dataInitialized) return
        dataInitialized = true
        // If the argument is missing or has the wrong type, a default MediaChooseConfig is used.
        // The external context falls back to a new ExternalContext in the same way.
        val mediaConfig = arguments?.getSerializable("key_media_choose_config")
            .let { it as? MediaChooseConfig }
            .let { it ?: MediaChooseConfig() }
        val externalContext = arguments?.getParcelable<ExternalContext>(
            "key_external_context"
        ) ?: ExternalContext()
        viewModel.externalContext = externalContext
        Logger2.i(
            "MediaFragment",
            "initData, has musicSegmentInfo: ${externalContext.musicSegmentInfo != null}, has delay download music: ${externalContext.delayDownloadMusic != null}"
        )
        // The config is assigned last; setupViews and every event handler read viewModel.config.
        viewModel.config = mediaConfig
    }

    fun setupViews() {
        // Resets the album tracker for this page session: records are cleared, tracking is turned
        // on, and the duration restarts from the current time.
        AlbumTracker.records.clear()
        AlbumTracker.enabled = true
        AlbumTracker.duration = 0L
        AlbumTracker.startTime = System.currentTimeMillis()

        rootView.contentDescription = "Creative album fragment"
        PageTracker.setPageName(rootView, "page_creation_media_album")

        // onActivityCreated's index observer fades this view in later.
        pageView = rootView.findViewById(R.id.bf1)
        // Sets the spacer to the platform status_bar_height dimen so it matches the system bar.
        // context!! throws if the fragment is not attached.
        statusBarView = rootView.findViewById<View>(R.id.bzo).apply {
            val layoutParams = this.layoutParams
            val context = this@MediaFragment.context!!
            val resourceId = ResourceHelper.getIdentifier(
                context.resources,
                "status_bar_height",
                "dimen",
                "android"
            )
            layoutParams.height = context.resources.getDimensionPixelSize(resourceId)

            this.layoutParams = layoutParams
        }

        // Does nothing if onActivityCreated already ran it, but it must run before
        // viewModel.config is read below.
        initData()

        // Creates one null slot per config media model, and wrapEvents later fills slots by index.
        // For example, 3 models give [null, null, null], and the event (1, w) turns that into
        // [null, w, null].
        viewModel.mediaWrapList = MutableList(viewModel.config.mediaModels.size) { null }

        // A mediaType of 1 maps to IMAGE and any other non-null value maps to VIDEO. A null
        // mediaType leaves effectKindLive untouched.
        viewModel.config.mediaType?.let {
            viewModel.effectKindLive.safeSetValue(
                true to if (it == 1) EffectKind.IMAGE else EffectKind.VIDEO
            )
        }

        if (viewModel.config.pageMode is ViewStateWithFlag) {
            statusBarView.setBackgroundColor(
                requireContext().resources.getColor(R.color.co)
            )
        }

        // When the gate is on, every mode change in the view model is written into the config.
        // Otherwise AlbumStore is prepared once from the config as it is now.
        if (ExperimentGate.isEnabled()) {
            viewModel.modeLiveDataAlias.observeSafely(this) {
                viewModel.config.updateMode(it)
            }
        } else {
            AlbumStore.prepare(viewModel.config)
        }
        // For upload-feed-card entries the permission is only checked for reporting here, not
        // requested. The event records ALLOWED or NOT_ALLOWED.
        if (viewModel.isFromUploadFeedCard()) {
            val permissionState = if (viewModel.permissionHelper().hasPermission(
                    requireActivity(),
                    false
                )
            ) {
                PermissionState.ALLOWED
            } else {
                PermissionState.NOT_ALLOWED
            }
            EventReporter3.report("click_upload_feed_card_to_album_page") {
                it.put("permission_state", permissionState.name)
            }
        }

        // Prefers the music from the music segment and falls back to the delayed-download music. A
        // copy goes into CreationParams.
        val music = viewModel.externalContext.musicSegmentInfo?.music
            ?: viewModel.externalContext.delayDownloadMusic
        // The external effect is carried over only when the shoot way is "single_song" and
        // SingleSongFlags is on.
        val effect =
            if (viewModel.config.mobParams?.shootWay == "single_song" && SingleSongFlags.isEnabled()) {
                viewModel.externalContext.effect
            } else {
                null
            }
        val editContext =
            CreationParams(
                mobParams = viewModel.config.mobParams?.copy()
                    ?: AVBaseMobParams(
                        "",
                        "",
                        "",
                        "",
                        "",
                        System.currentTimeMillis(),
                        false,
                        null,
                        null,
                        "NORMAL",
                        "",
                        -1L,
                        "",
                        null
                    ),
                avMusic = music?.copy(),
                effect = effect,
                creationId = viewModel.config.creationId,
                shootSource = viewModel.config.shootSource
            )
        val createConfig = CreateConfig(
            richRecordEnabled = true,
            editContext = editContext
        )
        // Stores the create config globally only when a direct exit is allowed by the config but
        // the app-level enableExit is off. This is the opposite condition to the direct-exit path
        // in exitMediaPage.
        if (viewModel.config.canExitDirectly() && !AppConfigHolder.current().enableExit) {
            AppConfigHolder.setCreateConfig(createConfig)
        }
        if (AlbumFlags.isEnabled()) {
            TrackHub.register(TrackHubEvent())
        }
        // Posts finishEvents3, unless direct publish with music is on, there is no music segment
        // and onClickRecord is set. In that case the callback returns without posting.
        FragmentBinder.bind(this, null) {
            val externalContext = viewModel.externalContext
            if (DirectPublishFlags.get().enableDirectPublishWithMusic == true) {
                if (externalContext.musicSegmentInfo == null && viewModel.onClickRecord != null) {
                    return@bind
                }
            }
            viewModel.finishEvents3.post(Unit)
        }
        // The navigator is only available once it can be resolved without an IllegalStateException
        run navigator@{
            // The first navigatorOf call is only a probe. An IllegalStateException is logged and
            // the listener is not added.
            try {
                FragmentBinder.navigatorOf(this).toString()
            } catch (e: IllegalStateException) {
                Logger2.e(e)
                return@navigator
            }
            FragmentBinder.navigatorOf(this).addListener {
                super.onCreate(null)
            }
        }
        // The enter animation is always a9. The exit animation is aa for ViewStateWithFlag page
        // modes and e for all others.
        viewModel.unitEvents.observe(this) {
            startActivity(
                ActivityRef(
                    this,
                    postAction = {
                        activity?.overridePendingTransition(
                            R.anim.a9,
                            if (viewModel.config.pageMode is ViewStateWithFlag) {
                                R.anim.aa
                            } else {
                                R.anim.e
                            }
                        )
                    },
                ),
            )
        }
        viewModel.refreshEvents.observe(this) {
            popPage()
        }
        viewModel.selectionEvents.observe(this) {
            onMediaSelected(it.first, it.second)
        }
        // Copies the list, replaces the slot at pair.first and assigns the copy back, so the view
        // model property receives a new list rather than an in-place change.
        viewModel.wrapEvents.observe(this) { pair ->
            viewModel.mediaWrapList.toMutableList().let {
                it[pair.first] = pair.second
                viewModel.mediaWrapList = it
            }
        }
        // A null second value removes every entry with the same key. A non-null value is appended
        // without removing earlier entries for that key. For example, [(a,x)] plus (a,y) gives
        // [(a,x),(a,y)], and then (a,null) gives [].
        viewModel.pairSourceEvents.observe(this) { pair ->
            viewModel.pairSource.toMutableList().let {
                if (pair.second == null) {
                    it.removeAll { pair2 -> pair2.first == pair.first }
                } else {
                    it += pair
                }
                viewModel.pairSource = it
            }
        }
        // Adds a MediaPreviewFragment on top of android.R.id.content. It receives the config, the
        // current media list, the music model, the event value and the showPreviewInEdit flag.
        viewModel.flag2Events.observe(this) {
            activity?.supportFragmentManager
                ?.beginTransaction()
                ?.add(
                    android.R.id.content,
                    MediaPreviewFragment.newInstance(
                        viewModel.config,
                        viewModel.mediaListView,
                        viewModel.externalContext.musicModel,
                        it,
                        viewModel.externalContext.showPreviewInEdit
                    )
                )
                ?.commit()

        }
        // Initializes the selection from the previewed media, then goes through onMediaSelected
        // with PublishRequest(true), so the direct-publish branch can run when WatermarkFlags is
        // on.
        viewModel.previewEvents.observe(this) {
            viewModel.mediaViewModel?.initSelectedMedia(it)
            onMediaSelected(
                it,
                PublishRequest(true)
            )
        }
        // Index events are observed here only for publish-enabled configs. Each callback gets the
        // same SelectionHolder, and only while the media list is non-empty.
        if (viewModel.config.publishEnabled) {
            val previewHolder = SelectionHolder()
            viewModel.indexEventsAlias.observe(this) {
                if (viewModel.mediaListAlias.value.isNotEmpty()) {
                    it.invoke(previewHolder)
                }
            }
        }

        if (viewModel.isStoryMode() &&
            AbTestManager.getInstance().getBoolean(
                31744,
                "creative_enable_pull_down_exit_album_page",
                true,
                false
            )
        ) {
            // The bf3 view must have CoordinatorLayoutParams holding a
            // ViewPagerBottomSheetBehavior, otherwise setup throws IllegalArgumentException.
            val layoutParams =
                rootView.findViewById<View>(R.id.bf3).layoutParams as? CoordinatorLayoutParams
                    ?: throw IllegalArgumentException("")
            bottomSheetBehavior =
                layoutParams.behavior as? ViewPagerBottomSheetBehavior<View>
                    ?: throw IllegalArgumentException("")

            // Using the full screen height as the peek height makes the collapsed sheet cover the
            // whole screen. hideable lets it be dragged fully away.
            val peekHeight = ScreenUtil.getScreenHeight(activity)
            bottomSheetBehavior?.callback = BottomSheetCallback(this)
            bottomSheetBehavior?.setPeekHeight(peekHeight)
            bottomSheetBehavior?.hideable = true
            bottomSheetBehavior?.let {
                viewModel.bottomSheet = it
            }
        } else {
            // Without the experiment, removing the behavior makes bf3 lay out as a plain
            // coordinator child with no sheet dragging.
            rootView.findViewById<View>(R.id.bf3).run {
                val layoutParams = this.layoutParams as CoordinatorLayoutParams
                layoutParams.setBehavior(null)
                this.layoutParams = layoutParams
            }
        }
    }

    /**
     * Proceeds only when the list is non-empty and every media item has a local file; otherwise it
     * shows an error toast. It passes the selection to any upload handler registered under the
     * config key. When publishing is enabled, it either starts the publish flow directly or opens
     * the editor, and it exits the page if the config asks for that.
     */
    fun onMediaSelected(
        mediaListParam: List<MediaModelWrap>,
        publishRequest: PublishRequest?
    ) {
        val mediaListWithoutWrap = mediaListParam.map { it.media }
        if (mediaListWithoutWrap.isNotEmpty()
            && mediaListWithoutWrap.find { !it.hasLocalFile() } == null
        ) {
            val mediaSource = MediaSourceFactory.fromList(mediaListParam)
            val mutableList = mediaListWithoutWrap.toMutableList()
            // The handler is looked up by config.key and may be absent. onDestroy removes the
            // entry under the same key.
            val handler = AlbumUploadRegistry.handlers[viewModel.config.key]
            handler?.handle(mediaSource, mutableList, requireActivity(), this.tag)

            if (viewModel.config.publishEnabled) {
                // In "single_song" music mode, the segment is the external context's own, or one
                // built from the delayed-download music. Otherwise it is the global view model's
                // clip result. Either way a copy is passed on.
                val musicSegmentInfoParam =
                    if (viewModel.config.musicMode == "single_song") {
                        val original = viewModel.externalContext.musicSegmentInfo
                        // A delayed-download music with a missing or blank musicId counts as no
                        // music, so fromMusic receives null.
                        val delayDownloadMusic = viewModel.externalContext.delayDownloadMusic.let {
                            val musicId = it?.musicId
                            if (musicId == null || StringHelper.isBlank(musicId)) {
                                null
                            } else {
                                viewModel.externalContext.delayDownloadMusic
                            }
                        }
                        val musicSegmentInfo = original
                            ?: MusicSegmentFactory.fromMusic(
                                delayDownloadMusic
                            )
                        Logger2.i(
                            "MediaFragment",
                            "onMediaSelected, avMusic: $delayDownloadMusic, musicSegmentInfo: $musicSegmentInfo"
                        )
                        musicSegmentInfo?.copy()
                    } else {
                        ((globalViewModelLazy.value as CreativeGlobalViewModel).clipResultAlias.value
                                as MusicSegmentInfo?)?.copy()
                    }
                val creativeInfoPublish = CreativeInfo(
                    creationId = viewModel.config.creationId,
                    shootSource = viewModel.config.shootSource,
                    allowExit = true,
                )
                // This edit context is built even when the direct-publish branch is taken, but
                // only the editor branch uses it.
                val editContext =
                    EditContextFactory.createEditContext(
                        mediaResource = mediaSource,
                        mediaModelsOri = mutableList,
                        creativeInfoPublish,
                        viewModel.config.mobParams?.copy(
                            enterFrom = "direct_album_upload",
                            albumEnterTime = viewModel.albumEnterTime
                        )
                            ?: ShootLauncher.buildMobParams(
                                viewModel.config,
                                "direct_album_upload"
                            ),
                        viewModel.externalContext,
                        musicSegmentInfoParam
                    )

                // Direct publish needs WatermarkFlags and an explicit publish request.
                // previewEvents always passes true, while selectionEvents passes whatever request
                // the event carries.
                if (WatermarkFlags.isEnabled() && publishRequest?.publish == true) {
                    Logger2.i("MediaFragment", "to publish page")

                    // The permission comes from the mob params: "private" sets 1 and "public" sets
                    // 0. A null or any other value keeps the value from PublishSetting(0).
                    val myPublishSettings = PublishSetting(0)
                    if (WatermarkFlags.isEnabled()) {
                        val permission = viewModel.config.mobParams?.permission
                        when {
                            permission == "private" -> {
                                myPublishSettings.permission = 1
                            }

                            permission ?: "" == "public" -> myPublishSettings.permission = 0
                        }
                    }

                    val beginPublishFailure = System.currentTimeMillis()
                    val creativeInfoPublish = CreativeInfo(
                        creationId = viewModel.config.creationId,
                        shootSource = viewModel.config.shootSource,
                        allowExit = true,
                    )
                    val mobParams =
                        viewModel.config.mobParams?.copy(
                            enterFrom = "direct_album_upload",
                            albumEnterTime = viewModel.albumEnterTime
                        )
                            ?: ShootLauncher.buildMobParams(
                                viewModel.config,
                                "direct_album_upload"
                            )
                    val tcmViewModel = tcmViewModelLazy.value as CreationTcmViewModel

                    // Whether the selection is photo mode decides the creation context used for
                    // both the creative info and the preview info below.
                    val creationContext =
                        EditContextFactory.isPhotoMode(mutableList)

                    val creationInfo = EditContextFactory.buildCreativeInfo(
                        creativeInfoPublish,
                        creationContext,
                        mediaSource,
                        null,
                        null,
                        ArrayList()
                    )

                    val context =
                        EditContextFactory.buildPreviewInfo(
                            mediaResource = mediaSource,
                            mediaModelsOri = mutableList,
                            creationContext,
                            creationInfo,
                            null,
                            false
                        )

                    // The cover path and all compile paths are derived from the same creationId,
                    // so the publish task points at one consistent set of files.
                    val publishContext = PublishContext(creationContext = context).apply {
                        this.creationInfo = creationInfo
                        this.mobParams = EditContextFactory.convertMobParams(mobParams)
                            .copy(previousPage = "video_edit_page")
                        this.coverInfo = CoverInfo(
                            PublishPathHelper.getCoverPath(creationInfo.creationId),
                            0L,
                            0.0f,
                            "",
                            0,
                            "",
                            ""
                        )
                        this.publishSetting = myPublishSettings

                        // Local saving without a watermark is turned off, and the biz type is
                        // copied from the resolved mob params.
                        this.publishSetting.forceSaveToLocalWithoutWaterMark = false
                        this.publishSetting.bizType = mobParams.bizType
                        this.publishCompileInfo = PublishCompileInfo(
                            taskId = PublishPathHelper.getTaskId(creationId),
                            segmentVideoPath = PublishPathHelper.getSegmentVideoPath(creationId),
                            drawFrameTimeFile = PublishPathHelper.getDrawFrameTimeFile(creationId),
                            transcodeVideoPath = PublishPathHelper.getTranscodeVideoPath(creationId),
                            isMute = true
                        )
                        // imageResults is 1 when ImageResultFlags is on and 0 otherwise.
                        this.publishExtraInfo.imageResults = if (ImageResultFlags.isEnabled()) {
                            1
                        } else {
                            0
                        }

                        // Uses the branded-content schema from the TCM config when one exists,
                        // otherwise the built-in URL.
                        val schema =
                            tcmViewModel.getTcmConfig()?.bcSchemaInPost
                                ?: "aweme://webview?url=https://inapp.example/falcon/tcm/h5/branded_content/v3"
                        val needAuthority = true
                        // All flags are set before updateSchema is called last, so the schema is
                        // rebuilt with quick-post and the music checks applied.
                        val tcmInIndexUrl = TCMSchemaQuery(
                            schema,
                            1,
                            1,
                            needAuthority,
                            false,
                            null,
                            null,
                            false,
                            false
                        ).apply {
                            this.tcmConfig = tcmViewModel.getTcmConfig()
                            isQuickPost = true
                            isGeneralMusic = hasNonOriginalSoundMusic()
                            isCommerceMusic = hasCommerceMusic()
                            updateSchema()
                        }

                        this.extraCreationContext =
                            ExtraCreationContext(true, null, false, null).apply {
                                tcmContext = TcmContext(
                                    tcmViewModel.receivedData.value as TCMReceivedData?,
                                    tcmInIndexUrl
                                )
                            }


                        // clickTime is the timestamp taken before the publish context was built,
                        // not the time of navigation.
                        this.publishMobParams =
                            PublishMobParams(
                                entranceType = "click_next",
                                clickTime = beginPublishFailure
                            )
                    }

                    // Hands the fully built publish context to the navigation service, which
                    // starts the publish flow from the host activity.
                    CreativeServices.instance.navigationService.startPublish(
                        requireActivity(),
                        publishContext
                    )
                } else {
                    // Turns enableAlbum off before launching the editor. Afterwards
                    // upload_content_next is reported with the media source, the entrance music
                    // mode and the size of mediaListView.
                    AppConfigHolder.current().enableAlbum = false
                    ShootLauncher.startEdit(requireActivity(), editContext)
                    val creationId = viewModel.config.creationId
                    val resourceList = viewModel.mediaListView
                    val entrance = viewModel.config.musicMode
                    val publishEnabled = viewModel.config.publishEnabled
                    Logger2.i(
                        "AlbumMob",
                        "Mob upload content next, creativeId: ${creationId}, size: ${resourceList.size}"
                    )
                    EventReporter3.report(
                        "upload_content_next",
                        UploadContent(
                            mediaSource = mediaSource,
                            creationId = creationId,
                            entrance = entrance,
                            resourceList = resourceList,
                            publishEnabled = publishEnabled
                        )
                    )
                }
            }
            // This runs after either branch, and also when publishing is disabled and only the
            // handler was called.
            if (viewModel.config.exitAfterPublish) {
                exitMediaPage()
            }
        } else {
            // An empty selection, or any item without a local file, shows the toast and does
            // nothing else.
            ErrorToast(requireContext(), getString(R.string.cez)).show()
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        Logger2.i("MediaFragment", "MediaFragment onActivityCreated")
        // A missing argument (-1) or any value of 0 or less is replaced by the current time.
        launchTime = arguments?.getLong("key_creation_launch_time", -1L)?.takeIf { it > 0 }
            ?: System.currentTimeMillis()
        // The first index event makes bf3 visible, fades pageView from 0 to 1 alpha over 100 ms
        // and clears the page name. Later events do nothing because bf3 is already visible.
        viewModel.indexEventsAlias.observeSafely(this) {
            rootView.findViewById<View>(R.id.bf3)?.let {
                if (it.visibility != View.VISIBLE) {
                    it.visibility = View.VISIBLE
                    val alpha = PropertyValuesHolder.ofFloat("alpha", 0f, 1f).also {
                        pageView.alpha = 1f
                    }
                    ObjectAnimator.ofPropertyValuesHolder(pageView, alpha).apply {
                        duration = 100L
                        start()
                    }
                    PageTracker.setPageName(rootView, null)
                }
            }
        }
        initData()
        // Entries not from the upload feed card must have permission before setupViews runs, and a
        // denial pops the page. Feed-card entries go straight to setupViews.
        if (!viewModel.isFromUploadFeedCard()) {
            val permissionService = CreativeServices.instance.permissionService
            val hostActivity = requireActivity()
            val onGranted = { setupViews() }
            val onDenied = { popPage() }
            if (permissionService.hasPermission(hostActivity)) {
                onGranted.invoke()
            } else {
                permissionService.requestPermission(
                    hostActivity,
                    PermissionCallback(onGranted, onDenied),
                    "upload",
                    true
                )
            }
        } else {
            setupViews()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Removes the upload handler under the same config key used in onMediaSelected, then fires
        // the album destroy event.
        AlbumUploadRegistry.handlers.remove(viewModel.config.key)

        TrackHub.fire(AlbumLifecycleEvent.ALBUM_ON_DESTROY)

        // 清理AlbumMediaLoader实例
        if (LoaderFlags.isEnabled()) {
            // When LoaderFlags is on, the loader stored under this creationId is removed and
            // released. Nothing happens if no loader was stored.
            val creationId = viewModel.config.creationId
            Logger2.i(
                "AlbumMediaLoaderFactory",
                "Destroying AlbumMediaLoader for creationId: $creationId"
            )
            MediaLoaderFactory.loaders.remove(creationId)?.release()
        }
    }

    override fun onPause() {
        super.onPause()
        TrackHub.fire(AlbumLifecycleEvent.ALBUM_ON_PAUSE)
    }

    override fun onResume() {
        super.onResume()
        // The style observer is added only when the page is visible to the user and the factory is
        // enabled. It receives the music mode, the page source and the creationId from the record
        // view model's record context.
        if (userVisibleHint && ViewStyleProcessFactory.getInstance().isEnabled()) {
            lifecycle.addObserver(
                ViewStyleProcessFactory.getInstance().create(
                    requireActivity(),
                    R.string.c0z,
                    viewModel.config.musicMode,
                    viewModel.config.pageFrom,
                    (recordViewModelLazy.value as RecordViewModel).recordContext.value.creationId
                )
            )
        }
        // The resume event is fired on every resume, whether or not the observer was added.
        TrackHub.fire(AlbumLifecycleEvent.ALBUM_ON_RESUME)

    }
}
