/*
 * Routes requests from the host app into the creation tools: opening the record, media, edit,
 * draft and system-share screens, downloading music, cleaning caches, resuming publishing, showing
 * publish progress, counting drafts and showing a capture tooltip. Almost every launch method
 * first checks the lazily read navigation flag. When the flag is true, the call goes to the
 * navigation service and returns; otherwise it goes through LaunchGate, the shared navigator or
 * launchDuetOrRecord. Publish and recover state lives in PublishRecoverStore and the
 * CreativeManager singleton, and the shown progress fragment is held weakly in
 * ProgressFragmentRef. Permission and download callbacks receive this instance so they can call
 * back into launchRecord, launchMedia or launchLandingPage.
 */
package com.ss.android.ugc.aweme.creativetool.api.impl

import com.bytedance.ies.ugc.appcontext.ActivityStack
import shared.AppContextHolder
import X.BaseAgeGateActivity
import shared.CacheCleanConfig
import shared.CacheCleaner
import shared.CacheDirs
import shared.CancelSource
import shared.CaptureTooltip
import shared.CaptureTooltipFlag
import shared.CleanMode
import shared.CleanRequest
import shared.CleanTask
import shared.CreationActivity
import shared.CreationConfig
import shared.CreationConfigFactory
import shared.CreationEntryActivity
import shared.CreationHelper
import shared.CreationPushChecker
import shared.CreativeManager
import shared.CreativeServiceHolder
import shared.CreativeToolProvider
import shared.DeviceHelper
import shared.DraftContextLoader
import shared.DraftDao
import shared.DraftDbHolder
import shared.DraftLauncher
import shared.DraftPaths
import shared.DraftPublisher
import shared.DraftPushCallback
import shared.DraftStats
import shared.DraftTagger
import shared.DraftsDescLoader
import shared.DraftsDescProvider
import shared.DuetDialogCallback
import shared.DuetLoadCallback
import shared.DuetLoader
import shared.DuetReadyCallback
import shared.DuetServices
import shared.EditParams
import shared.EditRouteBuilder
import shared.EventLogger
import shared.EventLogger2
import shared.EventParams2
import shared.EventTracker
import shared.ExecutorProvider
import shared.ExperimentGate
import shared.FileHelper
import shared.GsonHolder2
import shared.HostActivity2
import shared.JumpRecordPermissionCallback
import shared.LandingPage
import shared.LandingPageResolver
import shared.LaunchCallback
import shared.LaunchFlowPermissionCallback
import shared.LaunchGate
import shared.LaunchParams
import shared.LibraryInitializer
import shared.LoadingDialogs
import shared.LoadingStyle
import shared.Logger2
import shared.MusicDownloadedContinuation
import shared.MusicDownloader
import shared.MusicPrefs
import shared.MusicTrimContinuation
import shared.MusicTrimLoader
import shared.NativeInitializer
import shared.NativeLoader
import shared.NavigationService
import shared.ObservableValue
import shared.OldDbFlag
import shared.PermissionUtils
import shared.PostVideoOptions
import shared.PostVideoRegistry
import shared.ProgressFragmentRef
import shared.ProgressListener
import shared.ProgressOp
import shared.PublishCallback
import shared.PublishPrefs
import shared.PublishRecoverStore
import shared.PublishResumer
import shared.RecordLaunchCallback
import shared.RecordListener
import shared.ResourceHolder
import shared.ResumeCallback
import shared.RouteLauncher
import shared.SaveStateChecker
import shared.SearchCallback
import shared.SecLinkHolder
import shared.SecLinkTask
import shared.SharedDataRegistry
import shared.StoryArchFeature
import shared.StringChecker
import shared.StringTable2
import shared.SystemShareLauncher
import shared.Task
import shared.TaskCompleter
import shared.ToastPosition
import shared.ToastUtils
import shared.TooltipCallback

import callbacks.ActivityCallable
import callbacks.LayoutUpdateObserver
import callbacks.ValueCallable

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.util.Log

import com.google.gson.JsonParser
import com.ss.android.ugc.aweme.HomePageServiceImpl
import com.ss.android.ugc.aweme.IHomePageService
import com.ss.android.ugc.aweme.creativetool.api.CreativeToolApi
import com.ss.android.ugc.aweme.creativetool.model.AVBaseMobParams
import com.ss.android.ugc.aweme.creativetool.model.AVDownloadResult
import com.ss.android.ugc.aweme.creativetool.model.AVMusic
import com.ss.android.ugc.aweme.creativetool.model.DraftsDescInfo
import com.ss.android.ugc.aweme.creativetool.model.UpdateLynxSharedDataResult
import com.ss.android.ugc.aweme.creativetool.publish.RecoverManger
import com.ss.android.ugc.aweme.creativetool.publish.config.PublishSetting
import com.ss.android.ugc.aweme.creativetool.publish.progress.AbstractPublishProgressFragment
import com.ss.android.ugc.aweme.creativetool.publish.progress.SequencePublishProgressFragment
import com.ss.android.ugc.aweme.creativetool.record.recordlogic.RecordMonitorData
import com.ss.android.ugc.aweme.creativetool.sysshare.ToolsSystemShareActivity
import com.ss.android.ugc.aweme.main.homepage.FeedSearchActivity
import com.ss.android.ugc.aweme.mini_account_impl.AccountManager
import com.ss.android.ugc.aweme.utils.GsonHolder
import com.ss.android.vesdklite.utils.VEUtilsLite
import com.tiktok.lite.go.R

import java.io.File
import java.lang.ref.WeakReference
import java.util.Collections
import java.util.concurrent.TimeUnit

import kotlin.jvm.functions.Function1
import kotlin.text.u

/**
 * Each lazy field below runs its initializer only on first read, and its value is cast to the
 * expected type at the point of use, so a wrong type shows up on first use rather than when the
 * object is built.
 */
class CreativeToolImpl : CreativeToolApi {

    /**
     * Public so the permission callbacks can reach it; both downloadMusicAndLaunchCreationFlow and
     * launchCreationFlow use it to pick between the CAMERA and MEDIA landing pages.
     */
    val landingPageResolver = LandingPageResolver()

    /**
     * Read once through isNavigationServiceEnabled; because it is lazy, the choice between the
     * navigation service and the local launch path stays fixed for the life of this instance.
     */
    private val navigationEnabled = lazy(StringTable2.getArr(166))

    private val navigationService = lazy(StringTable2.getArr(165))
    /**
     * Built by a factory that receives this instance; getCreationConfig returns its value.
     */
    private val creationConfig = lazy(CreationConfigFactory(this, 78))
    private val creationHelper = lazy(StringTable2.getArr(168))
    private val nativeInitializer = lazy(StringTable2.getArr(167))
    /**
     * showPublishProgress reads this only to force its creation; resumePublish runs it on a task.
     */
    private val publishResumer = lazy(StringTable2.getArr(169))

    /**
     * In test mode a repeated call returns early once the initializer is marked done; outside test
     * mode the flag is not checked, so every call reloads native code and reinitializes the
     * library.
     */
    override fun initialize() {
        val initializer = nativeInitializer.value as NativeInitializer
        if (AppContextHolder.isTestMode && initializer.initialized) {
            Logger2.i("CreativeToolNativeInitializer", "ToolsInitialize, ignore CreativeImpl.initialize")
            return
        }
        // Logs the caller's stack by building a throwaway Throwable, which records who triggered
        // initialization.
        Logger2.i("CreativeToolNativeInitializer", "initialize CreativeTool, stack: ${Log.getStackTraceString(Throwable())}")
        if (!AppContextHolder.isTestMode) {
            NativeLoader.load()
        }
        val libraryInitializer = LibraryInitializer.instance
        val application = AppContextHolder.application
        // The lock is the LibraryInitializer instance itself, so this init only serializes with
        // other code that locks the same object.
        synchronized(libraryInitializer) {
            LibraryInitializer.init(application)
        }
        // Replaces the converter on every call; processOpenMusicTrimPage later reads it through
        // GsonHolder2.converter().
        GsonHolder2.converterLazy = lazy(StringTable2.getArr(958))
        // Set only after all steps finish, so if an earlier step throws, the flag stays false and
        // a later test-mode call repeats the work.
        initializer.initialized = true
    }

    /**
     * Picks a landing page, then decides whether music download or permissions must come first.
     * Example: push enabled, fromNotification and fromAggregationPage true, music "m1" not yet
     * downloaded, camera permission missing: the page is CAMERA, and permissions are requested
     * with LaunchFlowPermissionCallback instead of launching.
     */
    override fun downloadMusicAndLaunchCreationFlow(activity: Activity, rm: LaunchParams) {
        if (isNavigationServiceEnabled()) {
            Logger2.d("CreativeToolImpl", "use creativeNavigationService to downloadMusicAndLaunchCreationFlow")
            getNavigationService().downloadMusicAndLaunch(activity, rm)
            return
        }
        // Order matters. The push-notification case forces CAMERA before the resolver is
        // consulted; otherwise the mob params decide whether the resolver also sees the launch
        // params.
        val landingPage = when {
            CreationPushChecker.isPushEnabled() &&
                rm.fromNotification &&
                rm.fromAggregationPage -> LandingPage.CAMERA
            rm.mobParams.shouldUseResolver() -> landingPageResolver.resolveWithParams(activity, rm)
            else -> landingPageResolver.resolve(activity)
        }
        Logger2.d(
            "CreativeToolImpl",
            "downloadMusicAndLaunchCreationFlow landingPage: $landingPage, " +
                "isFromAggregationPage: ${rm.fromAggregationPage}, fromNotification: ${rm.fromNotification}"
        )
        val music = rm.music
        val musicId: String? = music?.musicId

        // Both the music object and its id must be non-null; a music object without an id is
        // treated like no music.
        if (rm.music != null && musicId != null) {
            if (MusicDownloader.isDownloaded(musicId)) {
                Logger2.i("CreativeToolImpl", "downloadMusicAndLaunchCreationFlow, music already download success, do not need delay download")
                // Music is already on disk, so delayDownload is cleared on a copy and the
                // following screens do not schedule another download.
                launchLandingPage(landingPage, activity, rm.copy(delayDownload = false))
            } else {
                // Only the camera page checks permissions before launching while the music is
                // still missing; the media page launches straight away.
                if (landingPage == LandingPage.CAMERA) {
                    val services = CreativeServiceHolder.services
                    if (services.permissions.hasPermission(activity)) {
                        Logger2.i("CreativeToolImpl", "downloadMusicAndLaunchCreationFlow,  hasPermission launch directly ")
                        launchLandingPage(landingPage, activity, rm)
                    } else {
                        Logger2.i("CreativeToolImpl", "downloadMusicAndLaunchCreationFlow, do not has permission, request permission")
                        val permissions = services.permissions.requiredPermissions()
                        services.permissions.requestPermissions(
                            activity,
                            permissions,
                            LaunchFlowPermissionCallback(this, landingPage, activity, rm),
                            true
                        )
                    }
                } else {
                    launchLandingPage(landingPage, activity, rm)
                }
            }
        } else {
            Logger2.i("CreativeToolImpl", "downloadMusicAndJumpMediaPage, no music")
            launchLandingPage(landingPage, activity, rm)
        }
    }

    override fun launchMusicDetail(activity: Activity) {
        if (isNavigationServiceEnabled()) {
            Logger2.d("CreativeToolImpl", "use creativeNavigationService to launch music detail page")
            getNavigationService().launchMusicDetail(activity)
            return
        }
        CreativeServiceHolder.services.navigator.launchMusicDetail(activity)
    }

    /**
     * Shares its shape with launchImageEdit: log, optional hand-off to the navigation service, a
     * gate check, then the navigator with a route from EditRouteBuilder. The two differ only in
     * build versus buildImage and the navigator method called.
     */
    override fun launchEdit(activity: Activity, u1: EditParams) {
        Logger2.w("CreativeToolImpl", "DATA ANALYSIS launchEdit ${u1.params.enterFrom} ${u1.params.shootWay}")
        if (isNavigationServiceEnabled()) {
            Logger2.d("CreativeToolImpl", "use creativeNavigationService to launch edit")
            getNavigationService().launchEdit(activity, u1)
            return
        }
        // When the gate blocks, the call ends silently; nothing is launched and no callback fires.
        if (LaunchGate.shouldBlock(activity, u1.other)) {
            return
        }
        CreativeServiceHolder.services.navigator.launchEdit(activity, EditRouteBuilder.build(u1), false, null)
    }

    override fun launchImageEdit(activity: Activity, u1: EditParams) {
        Logger2.w("CreativeToolImpl", "DATA ANALYSIS launchImageEdit ${u1.params.enterFrom} ${u1.params.shootWay}")
        if (isNavigationServiceEnabled()) {
            Logger2.d("CreativeToolImpl", "use creativeNavigationService to launch image edit")
            getNavigationService().launchImageEdit(activity, u1)
            return
        }
        if (LaunchGate.shouldBlock(activity, u1.other)) {
            return
        }
        CreativeServiceHolder.services.navigator.launchImageEdit(activity, EditRouteBuilder.buildImage(u1), false, null)
    }

    /**
     * Reopens a draft by creation id. If an unfinished CreationActivity is already on the stack,
     * it returns and the existing screen stays in front. If the draft loads, it is pushed through
     * DraftPublisher; otherwise the record screen opens with default mob params.
     */
    override fun launchDraftPublishActivity(activity: Activity, s: String?) {
        if (isNavigationServiceEnabled()) {
            Logger2.d("CreativeToolImpl", "use creativeNavigationService to launch draft publish activity")
            getNavigationService().launchDraftPublish(activity, s)
            return
        }
        // Activities that are finishing are ignored, so a screen on its way out does not block a
        // new launch.
        val isCreationActivityActive = ActivityStack.getActivityStack().any { it is CreationActivity && !it.isFinishing }
        Logger2.i("CreativeToolImpl", "Launch the draft publish activity, isCreationActivityActive: $isCreationActivityActive")
        if (isCreationActivityActive) {
            Logger2.i("CreativeToolImpl", "Launch the original creation activity directly")
            return
        }

        var found = false
        if (s != null) {
            // A null id skips loading entirely, so found stays false and the record fallback runs.
            val context = DraftContextLoader.loadById(s, true)
            if (context != null) {
                DraftPublisher.push(activity, context, DraftPushCallback(), "PushDraft", true)
                found = true
            }
        }
        Logger2.w("CreativeToolImpl", "Draft(creationId: $s) found: $found")
        if (!found) {
            // Fallback params carry "camera_promotion" in the first and fourth positions and the
            // current time, so the record screen opens with a timestamp taken at this moment.
            val params = AVBaseMobParams(
                "camera_promotion", "", "", "camera_promotion", "",
                System.currentTimeMillis(), false, null, null, "NORMAL", "", -1L, "", null
            )
            launchRecord(activity, LaunchParams(mobParams = params))
        }
    }

    /**
     * Pending publish recover infos are cleared before the share flow starts, so a share launch
     * discards any recovery state kept from an earlier publish.
     */
    override fun launchSystemShare(activity: ToolsSystemShareActivity, list: List<*>?, bundle: Bundle?, function: Function1<*, Unit>) {
        if (isNavigationServiceEnabled()) {
            Logger2.d("CreativeToolImpl", "use creativeNavigationService to launch system share page")
            getNavigationService().launchSystemShare(activity, list, bundle, function)
            return
        }
        RecoverManger.clearPublishRecoverInfos()
        SystemShareLauncher.launch(activity, list, bundle, function)
    }

    /**
     * Shares its shape with launchMedia: both submit an ActivityCallable and then run
     * LaunchGate.launch with a LaunchCallback bound to this instance. The two differ only in the
     * numeric codes passed to those constructors.
     */
    override fun launchRecord(activity: Activity, rm: LaunchParams) {
        if (isNavigationServiceEnabled()) {
            Logger2.d("CreativeToolImpl", "use creativeNavigationService to launch record")
            getNavigationService().launchRecord(activity, rm)
            return
        }
        Logger2.i("CreativeToolImpl", "launchRecord, enterFrom: ${rm.mobParams.enterFrom}, shootWay: ${rm.mobParams.shootWay}, " +
                "isPublishingVideo: ${PublishRecoverStore.isPublishing()}, fromNotification: ${rm.fromNotification}, " +
                "isFromAggregationPage: ${rm.fromAggregationPage}, creationPush: ${CreationPushChecker.isPushEnabled()}")
        // Deduplication applies only to notification launches that did not come from the
        // aggregation page and that have either creation push enabled or extra data. Example:
        // fromNotification=true, fromAggregationPage=false, push off, extra=null skips the stack
        // check and launches normally.
        if (rm.fromNotification && !rm.fromAggregationPage && (CreationPushChecker.isPushEnabled() || rm.extra != null)) {
            val isCreationActivityActive = ActivityStack.getActivityStack().any { it is CreationActivity && !it.isFinishing }
            Logger2.i("CreativeToolImpl", "Launch the record activity, isCreationActivityActive: $isCreationActivityActive")
            if (isCreationActivityActive) {
                Logger2.i("CreativeToolImpl", "Launch the original creation activity directly")
                return
            }
        }
        // The submitted task's result is not awaited here; the gate launch follows at once.
        Task.submit(ActivityCallable(activity, 24))
        LaunchGate.launch(
            rm,
            LaunchCallback(this, rm, activity, 4)
        )
    }

    /**
     * The resolver runs without the launch params, and only CAMERA goes to launchRecord; every
     * other landing page goes to launchMedia.
     */
    override fun launchCreationFlow(activity: Activity, rm: LaunchParams) {
        if (isNavigationServiceEnabled()) {
            Logger2.d("CreativeToolImpl", "use creativeNavigationService to launch creation flow")
            getNavigationService().launchCreationFlow(activity, rm)
            return
        }
        val landingPage: LandingPage = landingPageResolver.resolve(activity)
        Logger2.d("CreativeToolImpl", "Launch creation flow with $landingPage, creation id: ${rm.creationId}")
        if (landingPage == LandingPage.CAMERA) {
            launchRecord(activity, rm)
            return
        }
        launchMedia(activity, rm)
    }

    /**
     * Unlike launchRecord, this path skips LaunchGate and goes straight to launchDuetOrRecord.
     */
    override fun launchRecordFromMediaAlbum(activity: HostActivity2, rm: LaunchParams) {
        if (isNavigationServiceEnabled()) {
            Logger2.d("CreativeToolImpl", "use creativeNavigationService to launch record from media album")
            getNavigationService().launchRecordFromAlbum(activity, rm)
            return
        }
        Logger2.d("CreativeToolImpl", "launchRecordFromMediaAlbum ${rm.mobParams.enterFrom}, ${rm.mobParams.shootWay}, ${PublishRecoverStore.isPublishing()}")
        launchDuetOrRecord(activity, rm)
    }

    override fun launchMedia(activity: Activity, rm: LaunchParams) {
        if (isNavigationServiceEnabled()) {
            Logger2.d("CreativeToolImpl", "use creativeNavigationService to launch record from media album")
            getNavigationService().launchMedia(activity, rm)
            return
        }
        Logger2.i("CreativeToolImpl", "launchMedia, enterFrom: ${rm.mobParams.enterFrom}, shootWay: ${rm.mobParams.shootWay}, " +
                "isPublishingVideo: ${PublishRecoverStore.isPublishing()}, music: ${rm.music}")
        Task.submit(ActivityCallable(activity, 23))
        LaunchGate.launch(
            rm,
            LaunchCallback(this, rm, activity, 3)
        )
    }

    /**
     * A missing path fails on the calling thread with code -1005 and nothing is queued; otherwise
     * the clean task runs on the IO executor and reports through its own callback.
     */
    override fun runCleanTask(request: CleanRequest) {
        val task = CleanTask(request)
        if (!FileHelper.exists(request.path)) {
            task.callback.fail(-1005)
        } else {
            Task.submitOn(
                ValueCallable(task, 128),
                ExecutorProvider.io(),
                null
            )
        }
    }

    /**
     * Copies every entry of the map over the media metadata read from s, overwriting keys that are
     * already present, and writes the result with s as source and s1 as target. An empty map or
     * unreadable metadata means nothing is written. The map is cast to HashMap, so callers must
     * pass one.
     */
    override fun updateMetaData(s: String, s1: String, map: Map<String, String>) {
        val hashMap = map as HashMap<String, String>
        if (hashMap.isEmpty()) {
            return
        }

        val metaData = VEUtilsLite.getMetaData(s)
        if (metaData != null) {
            for (entry in hashMap.entries) {
                metaData.put(entry.key, entry.value)
            }
            VEUtilsLite.setMetaData(s, s1, metaData)
        }
    }

    /**
     * Always answers with JSON text. A null or empty input gives an UpdateLynxSharedDataResult
     * with code -1; otherwise the object's "creation_id" selects a handler, which gets the parsed
     * key and the whole object. If the Gson provider or its gson is null, the result falls back to
     * "".
     */
    override fun getSharedDataJson(s: String?): String {
        if (s.isNullOrEmpty()) {
            return GsonHolder.provider()?.gson?.toJson(
                UpdateLynxSharedDataResult(-1, "update params is null...")
            ) ?: ""
        } else {
            return try {
                val json = JsonParser().parse(s).asJsonObject
                val creationId = json.get("creation_id")?.asString
                val parsed = SharedDataRegistry.parse(creationId)
                GsonHolder.provider()?.gson?.toJson(parsed.handler.update(parsed.key, json)) ?: ""
            } catch (e: Exception) {
                GsonHolder.provider()?.gson?.toJson(
                    UpdateLynxSharedDataResult(-1, Log.getStackTraceString(e))
                ) ?: ""
            }
        }
    }

    /**
     * Builds a set of paths still in use, deletes every other file under the cache root, then runs
     * CacheCleaner.clean unless a video is being saved.
     */
    override fun cleanCaches(u1: CacheCleanConfig) {
        // In UNLOCKED_FILES mode the unlocked draft paths are always kept, plus any extra files
        // from the config; in other modes only the config's keepFiles are kept, and that list may
        // be null.
        val keepFiles = if (u1.mode == CleanMode.UNLOCKED_FILES) {
            val extraFiles = u1.keepFiles
            if (extraFiles != null) {
                Collections.unmodifiableList(DraftPaths.unlocked) + extraFiles
            } else {
                Collections.unmodifiableList(DraftPaths.unlocked)
            }
        } else {
            u1.keepFiles
        }

        Logger2.d("CreativeToolImpl", "Clean caches with config: ${u1.mode}")
        // Gathers every file a saved draft refers to: music segment and beat files, video segment
        // files and audio, recorder audio, duet layout and local video, sticker and filter files,
        // the cover, and the creation id itself. Null entries are allowed here and dropped later.
        val stats = DraftContextLoader.loadAll()
        val paths = mutableListOf<String?>()
        for (draft in stats) {
            val drafts = mutableListOf<String?>()
            val musicSegment = draft.previewInfo.musicSegment
            if (musicSegment != null) {
                drafts.add(musicSegment.path)
                val beatsInfo = musicSegment.music.beatsInfo
                if (beatsInfo != null) {
                    drafts.add(beatsInfo.downBeatsUrl)
                    drafts.add(beatsInfo.veBeatsUrl)
                }
            }
            val segments = draft.previewInfo.videoSegments
            for (segment in segments) {
                drafts.add(segment.fileDes)
                drafts.add(segment.audioPath)
            }
            val audioRecorderParam = draft.previewInfo.audioRecorderParam
            drafts.add(audioRecorderParam.extraUrl)
            drafts.add(audioRecorderParam.audioUrl)
            val duetContext = draft.duetContext
            if (duetContext != null) {
                // Duet paths are added only when non-empty, unlike the other fields, which go in
                // as they are.
                if (StringChecker.isNotEmpty(duetContext.layout?.path)) {
                    drafts.add(duetContext.layout.path)
                }
                if (StringChecker.isNotEmpty(duetContext.duet.videoLocalPath)) {
                    drafts.add(duetContext.duet.videoLocalPath)
                }
            }
            val stickerContext = draft.stickerContext
            if (stickerContext != null) {
                val stickerItems = stickerContext.infoStickers
                for (stickerItem in stickerItems) {
                    drafts.add(stickerItem.path)
                }
                val textStickers = stickerContext.textStickers
                for (textSticker in textStickers) {
                    drafts.add(textSticker.path)
                }
            }
            val filterContext = draft.filterContext
            if (filterContext != null) {
                val filterItems = filterContext.items
                for (filterItem in filterItems) {
                    drafts.add(filterItem.path)
                }
            }
            drafts.add(draft.coverInfo.path)
            drafts.add(draft.creationId())
            paths.addAll(drafts)
        }
        // Files that pending publish recoveries depend on are protected as well, so an interrupted
        // upload can still resume after a clean.
        paths.addAll(PublishRecoverStore.getPaths())
        if (keepFiles != null) {
            paths.addAll(keepFiles)
        }
        // Null and empty entries are dropped and the set removes duplicates. Example: two drafts
        // sharing one music file give a single entry.
        val protectedPaths = mutableListOf<String>().apply {
            for (path in paths) {
                if (StringChecker.isNotEmpty(path)) {
                    add(path as String)
                }
            }
        }.toSet()
        // Collect all cache files and delete those that no draft or publish task still uses
        val cacheDir = File(CacheDirs.rootPath)
        val allCacheFiles = ArrayList<File>()
        FileHelper.collectFiles(cacheDir, allCacheFiles)
        for (file in allCacheFiles) {
            // A file is kept as soon as the check against any protected path returns true; the
            // exact-match test below only applies to files no check matched.
            val protectedPath = protectedPaths.firstOrNull {
                u.LII(file.absolutePath, it, false)
            }
            if (protectedPath != null) {
                continue
            }
            // The existence check skips files that disappeared since the listing; the delete
            // result is not checked.
            if (!protectedPaths.contains(file.absolutePath) && file.exists()) {
                Logger2.info("CreativeToolCacheClean: deleted file: ${file.absolutePath}")
                file.delete()
            }
        }
        // Only clean while no video is being saved
        if (!SaveStateChecker.instance().isSaving()) {
            CacheCleaner.clean()
        }
    }

    /**
     * True when at least one publish recover info is stored; showPublishProgress uses it when the
     * story feature is on.
     */
    override fun hasRecoverInfo(): Boolean {
        return PublishRecoverStore.getRecoverInfos().isNotEmpty()
    }

    override fun releaseCreation() {
        CreativeManager.instance().release()
    }

    /**
     * Membership in the store's recover id set decides whether a creation is being recovered.
     */
    override fun isRecoveringCreation(s: String?): Boolean {
        return PublishRecoverStore.recoverIds.contains(s)
    }

    /**
     * The mob params argument is not used on either path; the navigation service call gets only
     * the activity.
     */
    override fun launchDraft(activity: Activity, params: AVBaseMobParams) {
        if (isNavigationServiceEnabled()) {
            Logger2.d("CreativeToolImpl", "use creativeNavigationService to launch draft")
            getNavigationService().launchDraft(activity)
            return
        }
        DraftLauncher.launch(CreativeServiceHolder.services.navigator, activity)
    }

    override fun removeListener(rl: RecordListener) {
        CreativeManager.instance().listeners.remove(rl)
    }

    override fun getRecoverIds(): Set<String> {
        return LinkedHashSet()
    }

    override fun registerFeedSearch(activity: FeedSearchActivity) {
        CreativeManager.instance().register(activity)
    }

    /**
     * Four cases. No music: launch as given. Music missing with delayDownload set: z decides
     * whether permissions are checked first. Music already downloaded: launch with delayDownload
     * cleared. Music missing without delayDownload: z1 decides whether to download first. Example:
     * music "m2" missing, delayDownload=false, z1=true starts downloadMusic and continues in
     * MusicDownloadedContinuation on a background thread.
     */
    override fun downloadMusicAndJumpRecord(activity: Activity, rm: LaunchParams, z: Boolean, z1: Boolean) {
        if (isNavigationServiceEnabled()) {
            Logger2.d("CreativeToolImpl", "use creativeNavigationService to downloadMusicAndJumpRecord")
            getNavigationService().downloadMusicAndJumpRecord(activity, rm)
            return
        }
        val music = rm.music
        if (music == null) {
            Logger2.info("downloadMusicAndJumpRecord, no music")
            launchRecord(activity, rm)
            return
        }
        val musicDownloaded = MusicDownloader.isDownloaded(music.musicId)
        if (!musicDownloaded && rm.delayDownload) {
            // With z false, no permission check is made and the record screen opens with the
            // delayed download still pending.
            if (!z) {
                launchRecord(activity, rm)
                Logger2.info("downloadMusicAndJumpRecord, no needCheckPermission")
                return
            }
            val services = CreativeServiceHolder.services
            if (services.permissions.hasPermission(activity)) {
                launchRecord(activity, rm)
                Logger2.info("downloadMusicAndJumpRecord,  hasPermission launchRecord ")
            } else {
                Logger2.info("downloadMusicAndJumpRecord,  apply permission ")
                val strArr = services.permissions.requiredPermissions()
                services.permissions.requestPermissions(
                    activity,
                    strArr,
                    JumpRecordPermissionCallback(activity, rm, this),
                    true
                )
            }
        } else {
            if (musicDownloaded) {
                launchRecord(activity, rm.copy(delayDownload = false))
                Logger2.info("downloadMusicAndJumpRecord, musicDownloaded: $musicDownloaded, delayDownload: ${rm.delayDownload}")
                return
            }
            if (z1) {
                // The forced non-null reads rely on the null check on music above.
                downloadMusic(rm.music!!.uri, rm.music!!.musicId, rm.mobParams.enterFrom, true).continueWith(
                    MusicDownloadedContinuation(this, activity, rm, 2),
                    Task.BACKGROUND,
                    null
                )
                Logger2.info("downloadMusicAndJumpRecord, musicDownloaded: $musicDownloaded, firstDownloadMusic: ${rm.delayDownload}")
                return
            }
            Logger2.i("CreativeToolImpl", "downloadMusicAndJumpRecord firstDownloadMusic is false," +
                    "launchRecord, delayDownloadMusic: false")
            // With z1 false the record screen opens without waiting for the download, and
            // delayDownload is cleared on the copy.
            launchRecord(activity, rm.copy(delayDownload = false))
        }
    }

    override fun recordMusicTag(s: String) {
        DraftTagger.tag(s, StringTable2.getArr(876))
    }

    /**
     * Reorders the arguments for MusicDownloader: the flag moves to second place and a constant
     * false is appended.
     */
    override fun downloadMusic(s: String, s1: String, s2: String, z: Boolean): Task<AVDownloadResult> {
        return MusicDownloader.download(s, z, s1, s2, false)
    }

    /**
     * The top activity is captured before parsing, so the trim continuation gets whatever was on
     * top when the request arrived. A null conversion result or a conversion error ends the call;
     * a null task from the loader means nothing is continued.
     */
    override fun processOpenMusicTrimPage(s: String) {
        val topActivity: Activity? = ActivityStack.getTopActivity()
        val music = try {
            GsonHolder2.converter().fromJson(AVMusic::class.java, s) ?: return
        } catch (e: Exception) {
            Logger2.error("processOpenMusicTrimPage, convert2json err")
            Logger2.e(e)
            return
        }
        val task = MusicTrimLoader.load(music, null)
        task?.continueWith(MusicTrimContinuation(topActivity, 43), Task.BACKGROUND, null)
    }

    override fun getCreationConfig(): CreationConfig = creationConfig.value as CreationConfig

    override fun isPublishingVideo(): Boolean {
        return PublishRecoverStore.isPublishing()
    }

    /**
     * The early return happens only in test mode; outside it, the user observer and the resumer
     * task run even when nothing is waiting to resume.
     */
    override fun resumePublish() {
        val resumer = publishResumer.value as PublishResumer
        if (AppContextHolder.isTestMode && RecoverManger.getPublishRecoverInfos().isEmpty()) {
            Logger2.i("CreativeToolPublishing", "no recover info, no need to resume publish")
            return
        }
        AccountManager.instance().observeUser(ResumeCallback())
        Task.run(
            ValueCallable(resumer, 126)
        )
    }

    /**
     * Does nothing when no progress fragment was shown or it has been garbage collected.
     */
    override fun refreshPublishProgress() {
        (ProgressFragmentRef.ref?.get() as AbstractPublishProgressFragment?)?.updatePublishImages()
    }

    override fun getCreationHelper(): CreationHelper = creationHelper.value as CreationHelper

    /**
     * Returns null when the key is unknown or its entry has no handler.
     */
    override fun getSharedDataValue(s: String): String? {
        val parsed = SharedDataRegistry.parsers[s]
        if (parsed != null) {
            val handler = parsed.handler
            if (handler != null) {
                return handler.value()
            }
        }
        return null
    }

    /**
     * Shows the sequence progress fragment in the weakly held activity. When the story feature is
     * off it checks isPublishingVideo, when on it checks hasRecoverInfo, both through the provider
     * instance. Only the first stored creation id is used; without one, nothing is shown. z
     * becomes the "is_disk_resume" argument.
     */
    override fun showPublishProgress(reference: WeakReference<*>, op: ProgressOp, z: Boolean) {
        // Makes sure the publish resumer is created
        publishResumer.value
        val activity: HostActivity2? = reference.get() as HostActivity2?
        if (activity != null) {
            val shouldShow = if (!StoryArchFeature.isEnabled()) {
                CreativeToolProvider.get(true)?.isPublishingVideo() == true
            } else {
                CreativeToolProvider.get(true)?.hasRecoverInfo() == true
            }
            if (!shouldShow) {
                return
            }
            val listener = ProgressListener(op)
            val supportFragmentManager = activity.supportFragmentManager
            val creationId = PublishRecoverStore.getCreationInfos().firstOrNull()?.id
            if (creationId != null) {
                val sequencePublishProgressFragment = SequencePublishProgressFragment()
                val bundle = Bundle()
                bundle.putBoolean("is_disk_resume", z)
                bundle.putString("creation_Id", creationId)
                sequencePublishProgressFragment.arguments = bundle
                sequencePublishProgressFragment.progressListener = listener
                CreativeManager.instance().register(sequencePublishProgressFragment)
                // The fragment is registered with CreativeManager before the transaction, so it is
                // reachable there from the start.
                val transaction = supportFragmentManager.beginTransaction()
                transaction.add(R.id.bi3, sequencePublishProgressFragment, "SequencePublishProgressFragment")
                transaction.setCustomAnimations(R.anim.bn, R.anim.bo)
                // commitAllowingStateLoss lets this run even after the activity saved its state,
                // at the cost of the add being lost if that state is restored.
                transaction.commitAllowingStateLoss()
                // Stored weakly so refreshPublishProgress can reach the fragment without keeping
                // it alive.
                ProgressFragmentRef.ref = WeakReference(sequencePublishProgressFragment)
                listener.run()
            }
        }
    }

    /**
     * Re-posts the recover live data through EventLogger, so observers of getRecoverLiveData are
     * notified.
     */
    override fun notifyRecoverChanged() {
        EventLogger.post(PublishRecoverStore.liveData, null)
    }

    /**
     * The total is the number of draft ids in the new store plus the legacy database count, unless
     * the legacy store is disabled. Example: 4 new ids and 2 legacy drafts give 6. The list holds
     * one count per other user, grouped by user_id.
     */
    override fun queryMyDraftCount(): DraftStats {
        val ids = DraftDao.myDraftIds()
        val oldDraftCount = if (OldDbFlag.isDisabled()) {
            0
        } else {
            Logger2.d("DraftDBManager", "queryMyDraftCount query old db")
            DraftDbHolder.instance().count(ids)
        }
        val origDraftCount: Int = ids.size
        val totalDraftCount = origDraftCount + oldDraftCount
        Logger2.d("DraftDBManager", "Query my draft count, newCount: $origDraftCount, oldCount: " +
                "$oldDraftCount, totalCount: $totalDraftCount")

        val usersDraftCount = ArrayList<Int>()
        val sql = "select count(*) as user_draft_count from draft where user_id != ${DraftDao.currentUserId()} group by user_id"
        // A failed query is only logged; the list keeps whatever rows were read before the error,
        // and the stats are still returned.
        try {
            DraftDao.database.rawQuery(sql, null)?.use {
                if (it.count > 0) {
                    while (it.moveToNext()) {
                        usersDraftCount.add(it.getInt(it.getColumnIndex("user_draft_count")))
                    }
                }
            }
        } catch (e: Exception) {
            Logger2.e(e)
        }
        return DraftStats("", totalDraftCount, usersDraftCount, DraftDao.database.path)
    }

    /**
     * The loader runs on the executor from DraftsDescProvider, and the returned task completes
     * with its result.
     */
    override fun getDraftsDesc(): Task<DraftsDescInfo> {
        return Task.submitOn(
            DraftsDescLoader.instance,
            DraftsDescProvider.get(), null
        )
    }

    override fun getRecoverLiveData(): ObservableValue<Int> {
        return PublishRecoverStore.liveData
    }

    /**
     * Both keys are suffixed with s, so each s keeps one music id (s1) and one start time (i1),
     * and a new call overwrites them.
     */
    override fun storeMusicStartTime(i1: Int, s: String, s1: String) {
        MusicPrefs.keva.apply {
            storeString("music_id_$s", s1)
            storeInt("music_start_time_$s", i1)
        }
    }

    /**
     * Shows the tooltip at most three times in total, at least 24 hours apart, and never once the
     * shown flag is true. Example: count 2, last shown 25 hours ago, flag false: it shows and the
     * count becomes 3, so it never shows again. A first run reads a stored time of 0, so the gap
     * check passes.
     */
    override fun showCaptureTooltip(activity: BaseAgeGateActivity, vj: TooltipCallback) {
        val keva = PublishPrefs.keva
        val showCount = keva.getInt("key_capture_tooltip_show_count", 0)
        val outOfTimeGap = (System.currentTimeMillis() - keva.getLong("key_capture_tooltip_show_time", 0L)) >= TimeUnit.HOURS.toMillis(24L)
        val shownThisLaunch = CaptureTooltipFlag.shown.value as Boolean
        val shouldShow = showCount < 3 && outOfTimeGap && !shownThisLaunch
        Logger2.d("CreativeToolImpl", "showCaptureTooltip, shouldShow: $shouldShow, showCount: $showCount, outOfTimeGap: $outOfTimeGap")
        if (shouldShow) {
            // The count and time are stored before showing, so a failing show still counts as one
            // use.
            keva.storeInt("key_capture_tooltip_show_count", showCount + 1)
            keva.storeLong("key_capture_tooltip_show_time", System.currentTimeMillis())
            val captureTooltip = CaptureTooltip(activity)
            captureTooltip.config.callback = vj
            captureTooltip.text = AppContextHolder.application.getString(R.string.ays)
            val config = captureTooltip.config
            config.position = ToastPosition.TOP
            config.duration = 5000L
            captureTooltip.build().show()
        }
    }

    fun getNavigationService(): NavigationService = navigationService.value as NavigationService

    fun isNavigationServiceEnabled(): Boolean = navigationEnabled.value as Boolean

    /**
     * Continues a launch after the on-demand module download finishes: needAabDownload is cleared
     * so the next launch does not wait again. If a creation entry screen is on top, it opens media
     * or record there; otherwise RouteLauncher routes by enterFrom.
     */
    fun onAabDownloaded(activity: Activity, rm: LaunchParams) {
        val newParams = rm.copy(needAabDownload = false)
        ToastUtils.make(activity, R.string.akm).show()
        val eventParams = EventParams2()
        eventParams.put("enter_from", rm.mobParams.enterFrom)
        EventTracker.log("aab_download_sucess_toast_show", eventParams.params)
        val currentActivity = ActivityStack.getTopActivity()
        if (currentActivity is CreationEntryActivity) {
            if (rm.toMediaPage) {
                launchMedia(currentActivity, newParams)
            } else {
                // Record goes through the provider instance, not this one, while media uses this
                // instance directly.
                CreativeToolProvider.get(true)?.launchRecord(currentActivity, newParams)
            }
            return
        }
        RouteLauncher.launch(newParams.mobParams.enterFrom, newParams, null)
    }

    /**
     * Called by the permission callback as well as directly, so a granted permission reaches the
     * same dispatch.
     */
    fun launchLandingPage(landingPage: LandingPage, activity: Activity, rm: LaunchParams) {
        when (landingPage) {
            LandingPage.CAMERA -> launchRecord(activity, rm)
            LandingPage.MEDIA -> launchMedia(activity, rm)
        }
    }

    /**
     * Clears stored recover infos, then splits on whether the params carry a duet. Duets are
     * checked for ban and length, then either download the source video and layout before
     * continuing in PublishCallback, or open the "post_video_2" flow. Without a duet, permissions
     * are requested and RecordLaunchCallback continues the launch.
     */
    fun launchDuetOrRecord(activity: Activity, rm: LaunchParams) {
        RecoverManger.clearPublishRecoverInfos()
        val monitorData = RecordMonitorData(rm.mobParams.timeMs, System.currentTimeMillis())
        if (rm.duet != null) {
            val duet = rm.duet!!
            // Any non-zero duet setting blocks users other than the author.
            if (duet.duetSetting != 0 && AccountManager.instance().getUid() != duet.authorId) {
                ToastUtils.make(activity, R.string.bye).show()
                EventLogger2.report("duet_ban_toast_show")
                return
            }
            // Videos longer than 60500 are refused with a toast before any download starts.
            if (duet.videoLength > 60500) {
                ToastUtils.make(activity, R.string.by9).show()
                return
            }
            // Set only once, so a retry keeps the first click time.
            if (duet.startClickTime == null) {
                duet.startClickTime = System.currentTimeMillis()
            }
            if (DeviceHelper.isDuetSupported()) {
                if (DuetServices.get() == null) {
                    ToastUtils.make(activity, R.string.dcy).show()
                    return
                }
                val cancelSource = CancelSource()
                var dialog: Dialog? = null
                val duetVideoPath = DraftPaths.draftFilePath(duet.awemeId)
                // An existing local file gives an already completed task, so no loading dialog is
                // shown and only the layout download is awaited.
                val result: Task<*> = if (FileHelper.exists(duetVideoPath)) {
                    Logger2.d("CreativeToolImpl", "duet file exits")
                    Task.forResult(AVDownloadResult(0, "file has exist !!!"))
                } else {
                    val top = ActivityStack.getTopActivity()
                    if (top != null) {
                        // The dialog callback holds the cancel source, so closing the dialog can
                        // cancel the follow-up continuation.
                        dialog = LoadingDialogs.show(top, false, LoadingStyle.VISIBLE, DuetDialogCallback(duet, cancelSource))
                    } else {
                        Logger2.w("CreativeToolImpl", "Could not show duet loading dialog since the activity is null")
                    }
                    val completer = TaskCompleter<Any?>()
                    // When the loader does not start, the fallback copies the video from the
                    // feed's cache, but only if the current feed item is this duet and the link
                    // executor exists; every other case fails the completer.
                    if (!DuetLoader.instance().load(duet.awemeId, duetVideoPath, DuetLoadCallback(completer))) {
                        val iHomePageService: IHomePageService = HomePageServiceImpl.getInstance()
                        if (iHomePageService.getCurrentAweme()?.aid == duet.awemeId) {
                            val path = iHomePageService.getAwemeCacheKey(iHomePageService.getCurrentAweme()?.aid)
                            var started = false
                            if (path != null) {
                                val downloadCallback = SearchCallback(System.currentTimeMillis(), completer, path, duetVideoPath)
                                ResourceHolder.instance().downloader()
                                val executor = SecLinkHolder.executor
                                if (executor != null) {
                                    executor.execute(SecLinkTask(executor, path, duetVideoPath, true, false, downloadCallback))
                                    started = true
                                }
                            }
                            if (!started) {
                                completer.setError(Exception())
                            }
                        } else {
                            completer.setError(Exception())
                        }
                    }
                    // result is this continuation, not the raw download task, so DuetReadyCallback
                    // finishes before the whenAll below completes.
                    completer.task.then(DuetReadyCallback(duet, duetVideoPath, rm, 6))
                }
                val layoutTask = DuetServices.get()!!.downloadDuetLayoutIfNeeded(null, duet.width, duet.height, null)!!
                // PublishCallback runs on a background thread after both the video and the layout
                // tasks finish, and does not run if the cancel token fires first.
                Task.whenAll(
                    listOf(
                        result,
                        layoutTask
                    )
                ).continueWith(
                    PublishCallback(dialog, this, duet, activity, monitorData, rm),
                    Task.BACKGROUND,
                    cancelSource.token()
                )
                return
            }
            // Used when the device does not support duet. If the flow is missing, the method ends
            // without any launch or toast.
            val flow = PostVideoRegistry.instance().getFlow("post_video_2")
            if (flow != null) {
                val options = PostVideoOptions()
                options.flag = true
                flow.open(activity, options)
                val observer = LayoutUpdateObserver(this, rm, activity, flow, 5)
                flow.result().observe(observer)
                return
            }
        } else {
            val setting = PublishSetting(0)
            // Only with the experiment on does "private" map to 1 and "public" to 0; any other
            // value keeps what PublishSetting(0) set.
            if (ExperimentGate.isEnabled()) {
                if (rm.mobParams.permission == "private") {
                    setting.permission = 1
                } else if (rm.mobParams.permission == "public") {
                    setting.permission = 0
                }
            }
            // Stored in a static field before the permission request, so the callback path can
            // read the entry source.
            PermissionUtils.enterFrom = rm.mobParams.enterFrom
            CreativeServiceHolder.services.permissions.request(
                activity,
                RecordLaunchCallback(rm, activity, this, monitorData, setting),
                StringTable2.getArr(170)
            )
        }
    }
}
