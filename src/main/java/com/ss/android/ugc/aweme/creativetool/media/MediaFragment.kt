/*
 * Runs an album media picker page. onActivityCreated calls initData, which copies the choose
 * config and external context from the arguments into the page-scoped MediaViewModel. Then
 * setupViews runs, either at once when multi-edit is enabled or through the login flow. setupViews
 * wires up mob events, a host callback, LiveData observers and, in story mode, a hideable bottom
 * sheet. onMediaSelected turns a selection into a registered callback and then, for direct upload,
 * opens either the edit page or a quick publish. onDestroy removes the callback that was
 * registered under the config's callbackKey.
 */
package com.ss.android.ugc.aweme.creativetool.media

import X.AlbumLoadStats
import X.BehaviorLayoutParams
import X.BottomSheetStateCallback
import X.CreateTypeSetting
import X.CreativeLog
import X.CreativeServices
import X.EditContextBuilder
import X.ExperimentSettings
import X.FragmentLaunchers
import X.LiveDataUtils
import X.LoginCallback
import X.MediaCallbackRegistry
import X.MediaChooseConfig
import X.MediaEditLauncher
import X.MediaFragmentAction
import X.MediaFragmentCallback
import X.MediaPageOnly
import X.MediaSelections
import X.MediaType
import X.MobReporter
import X.MusicIdChecker
import X.MusicSegmentFactory
import X.ObserverFlag
import X.PageType
import X.PublishFileHelper
import X.QuickPublishSetting
import X.ScopedViewModels
import X.ScreenUtils
import X.SelectResult
import X.SharedPageOnly
import X.SimpleToast
import X.UploadAllowState
import X.UploadNextMobParams
import X.UploadPermission
import X.ViewModelScope
import Y.FlagObserver
import Y.MediaFragmentObserver
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import com.ss.android.ugc.aweme.CreativeGlobalViewModel
import com.ss.android.ugc.aweme.creativetool.common.activity.CreationFragment
import com.ss.android.ugc.aweme.creativetool.common.model.CreativeInfo
import com.ss.android.ugc.aweme.creativetool.common.model.EditPreviewInfo
import com.ss.android.ugc.aweme.creativetool.common.model.ExternalContext
import com.ss.android.ugc.aweme.creativetool.common.model.MusicSegmentInfo
import com.ss.android.ugc.aweme.creativetool.common.widget.viewpager.ViewPagerBottomSheetBehavior
import com.ss.android.ugc.aweme.creativetool.cover.CoverInfo
import com.ss.android.ugc.aweme.creativetool.edit.EditContext
import com.ss.android.ugc.aweme.creativetool.media.model.MediaModelWrap
import com.ss.android.ugc.aweme.creativetool.model.AVBaseMobParams
import com.ss.android.ugc.aweme.creativetool.model.AVMusic
import com.ss.android.ugc.aweme.creativetool.model.adapter.ExtraCreationContext
import com.ss.android.ugc.aweme.creativetool.publish.PublishCompileInfo
import com.ss.android.ugc.aweme.creativetool.publish.PublishContext
import com.ss.android.ugc.aweme.creativetool.publish.PublishMobParams
import com.ss.android.ugc.aweme.creativetool.publish.config.PublishSetting
import com.ss.android.ugc.aweme.creativetool.record.RecordViewModel
import com.ss.android.ugc.aweme.creativetool.tcm.CreationTcmViewModel
import com.ss.android.ugc.aweme.creativetool.tcm.model.TCMReceivedData
import com.ss.android.ugc.aweme.creativetool.tcm.model.TCMSchemaQuery
import com.ss.android.ugc.aweme.creativetool.tcm.model.TcmConfig
import com.ss.android.ugc.aweme.creativetool.tcm.model.TcmContext
import com.tiktok.lite.go.R
import guide.GuideManager

/**
 * Every view model is resolved lazily on first access, so none of them is looked up before the
 * fragment first reads it.
 */
class MediaFragment : CreationFragment(R.layout.e5) {

  companion object {
    const val DEFAULT_MODE = 0
  }

  /**
   * Page-scoped and public. It holds the config, external context, media list and LiveData that
   * every later step reads.
   */
  val mediaViewModel: MediaViewModel by lazy {
    ScopedViewModels.of(this, ViewModelScope.Page, MediaViewModel::class.java)
  }
  /**
   * Shared-scoped, unlike the media and record models. It is read only for the music segment
   * snapshot on the direct-upload path.
   */
  private val creativeGlobalViewModel: CreativeGlobalViewModel by lazy {
    ScopedViewModels.of(this, ViewModelScope.Shared, CreativeGlobalViewModel::class.java)
  }
  private val recordViewModel: RecordViewModel by lazy {
    ScopedViewModels.of(this, ViewModelScope.Page, RecordViewModel::class.java)
  }
  /**
   * Shared-scoped. It is read only on the quick-publish path, for the tcm config and the received
   * data.
   */
  private val tcmViewModel: CreationTcmViewModel by lazy {
    ScopedViewModels.of(this, ViewModelScope.Shared, CreationTcmViewModel::class.java)
  }
  var toolbarView: View? = null
  var statusBarView: View? = null
  override val pageType: PageType
    get() = PageType.Media
  /**
   * Guards initData so the second call from setupViews does not overwrite the config that was
   * already loaded.
   */
  var hasInitData = false
  /**
   * Consulted only when pageOnly is SharedPageOnly. It starts false, so in that mode canHandleBack
   * returns false until the field is set to true.
   */
  var allowBackPress = false
  /**
   * Non-null only after setupViews takes the story-mode branch with the experiment on. In every
   * other case it stays null.
   */
  var bottomSheetBehavior: ViewPagerBottomSheetBehavior<View>? = null

  override fun setupTransparentWindow() {
    super.setupTransparentWindow()
    // This is the same story-mode and experiment check that gates the bottom-sheet setup in
    // setupViews.
    if (mediaViewModel.isStoryMode()) {
      if (ExperimentSettings.getInstance().getBoolean(true, false, "creative_enable_pull_down_exit_album_page", 31744)) {
        activity?.window?.decorView?.setBackgroundColor(Color.TRANSPARENT)
      }
    }
  }

  /**
   * Back handling is refused only in SharedPageOnly mode while allowBackPress is false. Every
   * other page mode always accepts it.
   */
  override fun canHandleBack(): Boolean {
    if (mediaViewModel.config.pageOnly == SharedPageOnly) {
      return allowBackPress
    }
    return true
  }

  /**
   * Returns 1 for SharedPageOnly and 0 for every other page mode.
   */
  override fun backgroundMode(): Int {
    return if (mediaViewModel.config.pageOnly == SharedPageOnly) 1 else 0
  }

  /**
   * Idempotent. Only the first call reads the arguments.
   */
  fun initData() {
    if (hasInitData) {
      return
    }
    hasInitData = true
    // A missing or wrongly typed argument falls back to a default MediaChooseConfig.
    val config = arguments?.getSerializable("key_media_choose_config") as? MediaChooseConfig
      ?: MediaChooseConfig()
    // A missing external context becomes one built with all nine arguments null, so later reads
    // never face a null context.
    mediaViewModel.externalContext = arguments?.getParcelable<ExternalContext>("key_external_context")
      ?: ExternalContext(null, null, null, null, null, null, null, null, null)
    CreativeLog.info(
      "MediaFragment",
      "initData, has musicSegmentInfo: ${mediaViewModel.externalContext.musicSegmentInfo != null}, has delay download music: ${mediaViewModel.externalContext.delayDownloadMusic != null}"
    )
    // The config is stored last. Anything that reads mediaViewModel.config needs this method to
    // have run first.
    mediaViewModel.config = config
  }

  override fun onStart() {
    super.onStart()
  }

  /**
   * With multi-edit enabled, the views are set up directly. Otherwise an account check runs first.
   */
  override fun onActivityCreated(bundle: Bundle?) {
    super.onActivityCreated(bundle)
    initData()
    if (mediaViewModel.isMultiEditEnabled()) {
      setupViews()
    } else {
      val accountService = CreativeServices.instance.accountService
      val activity = requireActivity()
      val onLoggedIn = MediaFragmentAction(this, 58)
      val onLoginFailed = MediaFragmentAction(this, 59)
      // When the user is already logged in, the success action runs at once. Otherwise both
      // actions go to the login flow, tagged "upload".
      if (accountService.isLoggedIn(activity)) {
        onLoggedIn.invoke()
        return
      }
      accountService.login(activity, LoginCallback(onLoggedIn, onLoginFailed), "upload", true)
    }

  }

  /**
   * Builds the page and reports the enter events. The story-mode branch returns early, which skips
   * the removal of the sheet behavior at the end.
   */
  fun setupViews() {
    // Resets the album load statistics, so load cost is measured from the start of this setup.
    AlbumLoadStats.entries.clear()
    AlbumLoadStats.active = true
    AlbumLoadStats.totalCost = 0L
    AlbumLoadStats.startTime = System.currentTimeMillis()

    with(contentView) {
      toolbarView = findViewById(R.id.ace)
      statusBarView = findViewById<View>(R.id.asu).apply {
        layoutParams = layoutParams.apply {
          // The placeholder takes the height of the system status bar
          val context: Context = this@MediaFragment.context!!
          // If this resource is not found, getIdentifier returns 0 and getDimensionPixelSize then
          // throws Resources.NotFoundException.
          val resId: Int = context.resources.getIdentifier(
            "status_bar_height", "dimen", "android"
          )
          height = context.resources.getDimensionPixelSize(resId)
        }
      }
    }
    // Does nothing if onActivityCreated already ran it. It guarantees the config is in place
    // before mediaSlots is read.
    initData()
    // Fills the list with one null placeholder per slot, so every slot index exists. For example,
    // 3 slots give [null, null, null].
    val size = mediaViewModel.config.mediaSlots.size
    mediaViewModel.mediaList =
      ArrayList<MediaModelWrap?>(size)
        .apply {
          for (i in 0 until size) {
            add(null)
          }
        }

    (mediaViewModel.config.mediaType)?.let {
      LiveDataUtils.setValue(mediaViewModel.clickLiveData, true to if (it == 1) {
        MediaType.IMAGE
      } else {
        MediaType.VIDEO
      })
    }

    // Only MediaPageOnly pages color the status bar placeholder. Other modes keep the layout's
    // default.
    if (mediaViewModel.config.pageOnly is MediaPageOnly) {
      statusBarView?.setBackgroundColor(requireContext().resources.getColor(R.color.bc))
    }

    mediaViewModel.config.let {
      CreativeLog.info(
        "AlbumMob", "Mob enter album page, creativeId: ${it.creativeId}, " +
          "shootWay: ${it.baseMobParams?.shootWay}, enterFrom: ${it.baseMobParams?.enterFrom}"
      )
      MobReporter.report(
        "enter_album_page",
        MediaFragmentCallback(it, 114)
      )
      // The upload-permission state is reported only when multi-edit is enabled. It is computed
      // with canUpload against the current activity.
      if (mediaViewModel.isMultiEditEnabled()) {
        val allowState = if (mediaViewModel.uploadChecker().canUpload(requireActivity(), false)) {
          UploadAllowState.ALLOWED
        } else {
          UploadAllowState.NOT_ALLOWED
        }
        MobReporter.report(
          "click_upload_feed_card_to_album_page", MediaFragmentCallback(allowState, 115)
        )
      }

      FragmentLaunchers.launch(this, null, MediaFragmentCallback(this, 309))

      // Probes the host first. An IllegalStateException is logged and turns the result into false,
      // so the callback is registered only when a host exists.
      try {
        // requireHost() throws while the host is not available
        requireHost().toString()
        true
      } catch (e: IllegalStateException) {
        CreativeLog.error(e)
        false
      }.also {
        if (it) {
          requireHost().registerCallback(MediaFragmentCallback(this, 308))
        }
      }

    }
    // Six observers are bound to this fragment's lifecycle. Each wraps the fragment with its own
    // id.
    mediaViewModel.statusLiveData.observe(this, MediaFragmentObserver(this, 454))
    mediaViewModel.errorLiveData.observe(this, MediaFragmentObserver(this, 455))
    mediaViewModel.currentMedia.observe(this, MediaFragmentObserver(this, 456))
    mediaViewModel.finishLiveData.observe(this, MediaFragmentObserver(this, 457))
    mediaViewModel.showLiveData.observe(this, MediaFragmentObserver(this, 458))
    mediaViewModel.tipLiveData.observe(this, MediaFragmentObserver(this, 459))

    // The flag observer is attached only for direct upload, with a new ObserverFlag on each setup.
    if (mediaViewModel.config.directUpload) {
      val flag = ObserverFlag()
      mediaViewModel.observerFlagLiveData.observe(
        this,
        FlagObserver(flag, this, 27)
      )
    }

    if (mediaViewModel.isStoryMode()) {
      if (ExperimentSettings.getInstance().getBoolean(true, false, "creative_enable_pull_down_exit_album_page", 31744)) {
        val oldLayoutParams: ViewGroup.LayoutParams = contentView.findViewById<View>(R.id.acg).layoutParams
        // The two require calls throw IllegalArgumentException if the sheet view's layout params
        // or behavior are not of the expected types.
        require(oldLayoutParams is BehaviorLayoutParams) { "The view is not a child of CoordinatorLayout" }
        val behavior = oldLayoutParams.behavior
        require(behavior is ViewPagerBottomSheetBehavior<*>) { "The view is not associated with ViewPagerBottomSheetBehavior" }
        @Suppress("UNCHECKED_CAST")
        bottomSheetBehavior =
          behavior as ViewPagerBottomSheetBehavior<View>
        // The peek height is set to the full screen height, and the sheet is made hideable. The
        // same behavior instance is also given to the view model.
        val top = ScreenUtils.getScreenHeight(activity)
        bottomSheetBehavior?.stateCallback = BottomSheetStateCallback(this)
        bottomSheetBehavior?.setPeekHeight(top)
        bottomSheetBehavior?.apply {
          hideable = true
          mediaViewModel.bottomSheetBehavior = this
        }
        return
      }
    }
    // Outside story mode, or with the experiment off, the behavior is removed from the sheet view.
    val sheetView = contentView.findViewById<View>(R.id.acg)
    val oldLayoutParams = sheetView.layoutParams as BehaviorLayoutParams
    oldLayoutParams.setBehavior(null)
    // Assigning the params back makes the view request a new layout, so removing the behavior
    // takes effect.
    sheetView.layoutParams = oldLayoutParams
  }

  /**
   * Removes the callback for this config's key. After this, lookups by that key in onMediaSelected
   * find nothing.
   */
  override fun onDestroy() {
    super.onDestroy()
    val callback = mediaViewModel.config.callbackKey
    MediaCallbackRegistry.callbacks.remove(callback)
  }

  override fun onDestroyView() {
    super.onDestroyView()
  }

  override fun onResume() {
    super.onResume()
    // A guide observer is added on each resume where the fragment is user-visible and guides are
    // enabled. It gets the config's scene, subScene and the record context's creation id.
    if (userVisibleHint && GuideManager.getInstance().isGuideEnabled()) {
      lifecycle.addObserver(
        GuideManager.getInstance().createGuideObserver(
          requireActivity(),
          R.string.aq5,
          mediaViewModel.config.scene,
          mediaViewModel.config.subScene,
          recordViewModel.recordContext.creativeInfo.creationId
        )
      )
    }
  }

  /**
   * An empty selection, or one with any unavailable item, skips everything and shows a toast.
   * Otherwise the registered callback is notified, direct upload opens edit or publish, and the
   * page may finish.
   */
  fun onMediaSelected(
    list: List<MediaModelWrap>,
    selectResult: SelectResult?
  ) {
    val mediaList: List<MediaModel> = list.map { it.media }
    with(mediaViewModel) {
      // Only go on when something is selected and every item is available
      if (mediaList.isNotEmpty() && mediaList.all { it.isAvailable() }) {
        val selection = MediaSelections.fromWraps(list)
        val mediaModels = ArrayList(mediaList)
        val callbackKey = config.callbackKey
        val activity = requireActivity()
        val fragmentTag = this@MediaFragment.tag
        // The callback is looked up by key and may be absent, for example after onDestroy removed
        // it. In that case the notification is skipped.
        val mediaCallback = MediaCallbackRegistry.callbacks[callbackKey]
        mediaCallback?.onSelected(
          selection,
          mediaModels,
          activity,
          fragmentTag
        )

        if (config.directUpload) {
          // In the single_song scene with upload permission, an existing musicSegmentInfo wins.
          // Otherwise a segment is built from delayDownloadMusic, which is kept only when its
          // musicId is non-null and not invalid. Other scenes use a snapshot of the shared music
          // segment value.
          val musicSegmentInfo: MusicSegmentInfo? = (if (UploadPermission.isEnabled() && config.scene == "single_song") {
            val segmentInfo = externalContext.musicSegmentInfo
            val avMusic: AVMusic? = externalContext.delayDownloadMusic?.takeIf {
              val musicId = it.musicId
              musicId != null && !MusicIdChecker.isInvalid(musicId)
            }
            val resultInfo = segmentInfo ?: MusicSegmentFactory.fromMusic(avMusic)
            CreativeLog.info(
              "MediaFragment",
              "onMediaSelected, avMusic: $avMusic, musicSegmentInfo: $resultInfo"
            )
            resultInfo
          } else {
            creativeGlobalViewModel.musicSegmentLiveData.currentValue()?.snapshot()
          })

          val creativeInfo = CreativeInfo(
            id = config.creativeId,
            sourceId = config.sourceId,
            isAlbumUpload = true,
          )

          // Built before the branch, but only the edit branch below uses it. The mob params are
          // copied with the direct_album_upload shoot way and the page enter time, or created from
          // the config when baseMobParams is null.
          val publishContext: EditContext =
            EditContextBuilder.buildEditContext(
              selection,
              mediaModels,
              creativeInfo,
              config.baseMobParams
                ?.copy(shootWay = "direct_album_upload", pageEnterTime = pageEnterTime)
                ?: MediaEditLauncher.createMobParams(config, "direct_album_upload"),
              externalContext,
              musicSegmentInfo,
            )

          // Quick publish needs three things: the setting enabled, a non-null selectResult, and
          // its quickPublish flag set. Anything else opens the edit page.
          if (QuickPublishSetting.isEnabled() && selectResult != null && selectResult.quickPublish) {
            CreativeLog.info(
              "MediaFragment",
              "to publish page"
            )
            // Captured before the publish context is assembled, so enterPublishTime also counts
            // the time spent building the context.
            val publishStartTime = System.currentTimeMillis()
            val editCreativeInfo = CreativeInfo(
              id = config.creativeId,
              sourceId = config.sourceId,
              isAlbumUpload = true,
            )

            val resultBaseMobParams: AVBaseMobParams =
              config.baseMobParams?.copy(shootWay = "direct_album_upload", pageEnterTime = pageEnterTime)
                ?: MediaEditLauncher.createMobParams(config, "direct_album_upload")

            // Photo mode is derived from the selected models. It shapes both the creative info and
            // the preview info built next.
            val isPhotoMode = EditContextBuilder.isPhotoMode(mediaModels)
            val publishCreativeInfo = EditContextBuilder.buildCreativeInfo(
              editCreativeInfo,
              isPhotoMode,
              selection,
              null,
              null,
              ArrayList()
            )
            val previewInfo: EditPreviewInfo = EditContextBuilder.buildPreviewInfo(
              selection,
              mediaModels,
              isPhotoMode,
              publishCreativeInfo,
              null
            )

            val editPublishContext = PublishContext(editPreviewInfo = previewInfo)
            editPublishContext.creativeInfo = publishCreativeInfo
            editPublishContext.mobParams = AVBaseMobParams.copy(
              EditContextBuilder.buildPublishMobParams(resultBaseMobParams),
              enterFrom = "video_edit_page",
            )
            // The cover path comes from the new creation id. The other cover fields are zero or
            // empty.
            editPublishContext.coverInfo =
              CoverInfo(PublishFileHelper.coverPath(publishCreativeInfo.creationId), 0L, 0.0f, "", 0, "", "")
            editPublishContext.publishSetting = PublishSetting(0).apply { forceSaveToLocalWithoutWaterMark = false }
              .also {
                it.bizType = resultBaseMobParams.bizType
              }
            // All four compile paths are derived from the preview info that was set in the
            // constructor above.
            val musicPath = PublishFileHelper.musicPath(editPublishContext.previewInfo())
            val videoPath = PublishFileHelper.videoPath(editPublishContext.previewInfo())
            val audioPath = PublishFileHelper.audioPath(editPublishContext.previewInfo())
            val outputPath = PublishFileHelper.outputPath(editPublishContext.previewInfo())
            editPublishContext.compileInfo = PublishCompileInfo(musicPath, videoPath, audioPath, outputPath, true)
            // createType is 1 when the setting is enabled and 0 otherwise.
            editPublishContext.publishExtra.createType = if (CreateTypeSetting.isEnabled()) 1 else 0

            // A fixed schema is used when there is no tcm config or it has no bcSchemaInPost.
            val tcmConfig: TcmConfig? = tcmViewModel.tcmConfig()
            val bcSchemaInPost = tcmConfig?.bcSchemaInPost
              ?: "aweme://webview?url=https://inapp.example/falcon/tcm/h5/branded_content/v3"
            val query = TCMSchemaQuery(bcSchemaInPost, 1, 1, true, false, null, null, false, false)
            query.tcmConfig = tcmConfig
            query.isQuickPost = true
            query.isGeneralMusic = editPublishContext.isGeneralMusic()
            query.isCommerceMusic = editPublishContext.isCommerceMusic()
            // updateSchema runs after the tcm config, quick-post and music flags have been set on
            // the query.
            query.updateSchema()
            val extraCreationContext = ExtraCreationContext()
            val receivedData: TCMReceivedData? = tcmViewModel.receivedData.currentValue()
            extraCreationContext.tcmContext = TcmContext(receivedData, query)
            editPublishContext.extraCreationContext = extraCreationContext
            editPublishContext.publishMobParams = PublishMobParams(
              enterMethod = "click_next",
              enterPublishTime = publishStartTime,
            )

            val publishService = CreativeServices.instance.publishService
            publishService.startPublish(
              requireActivity(),
              editPublishContext
            )
          } else {
            // Opens the edit page, then reports the next-step event. The event uses the view
            // model's selectedMedia rather than the list passed in. isMulti is always true here,
            // because this branch runs only for direct upload.
            MediaEditLauncher.startEdit(requireActivity(), publishContext)
            val creationId = config.creativeId
            val file_list: List<MediaModelWrap> = selectedMedia
            val source = config.scene
            val isMulti = config.directUpload
            CreativeLog.info(
              "AlbumMob",
              "Mob upload content next, creativeId: $creationId, size: ${file_list.size}"
            )
            MobReporter.report(
              "upload_content_next",
              UploadNextMobParams(selection, creationId, source, file_list, isMulti)
            )
          }
        }
        // Runs for every valid selection, whether or not direct upload applies. The return that
        // follows keeps the toast from showing.
        if (config.finishAfterUpload) {
          CreationFragment.finishPage(this@MediaFragment)
        }
        return
      }
    }
    // Reached only when the selection is empty or contains an unavailable item.
    val context = requireContext()
    SimpleToast(context, getString(R.string.azm)).show()
  }
}
