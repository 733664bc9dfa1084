/*
 * Offline-mode facade for the feed. Almost every call first checks the offline mode switch, and
 * the download-related calls also check the offline watch switch; the work itself is passed to
 * shared singletons such as OfflineFeedCache, OfflineAwemeDao, OfflineAwemeRepository,
 * OfflineWatchDownloader, OfflineKeyValueStore and OfflineEventReporter. Items enter through
 * addOfflineWatchTask, which writes a repository entry and queues a download. loadOfflineFeed
 * pages ids out of a cache info's list and inflates them from stored JSON, and removeAwemes
 * removes the current user's download marks, deleted rows and files. The session fields are set by
 * setStartTime and setEntryShow and read by reportSessionExit. Notices are armed by
 * tryShowEntryTip, fired by tryShowOfflineNotice and drawn by the companion's showOfflineNotice,
 * which calls setEntryShow again.
 */
package com.ss.android.ugc.aweme.offlinemode.business

import X.AbTestManager
import X.AppContextHolder
import X.AwemeCacheStatus
import X.BackgroundTasks
import X.BaseFragmentActivity
import X.BoundCallback
import X.BoundTask
import X.CurrentUserCondition
import X.DbValues
import X.DefaultAwemeComparator
import X.DetailAwemeComparator
import X.DetailOfflineHints
import X.DimenUtils
import X.DownloadProgress
import X.DownloadedCondition
import X.FileSizeUtils
import X.GuideDialog
import X.GuideDialogBackground
import X.GuideDialogBuilder
import X.GuideDialogButtons
import X.HasVideoCondition
import X.IconSpec
import X.IndexedTask
import X.MathUtils
import X.NetworkChecker
import X.NetworkMonitor
import X.NotDeletedCondition
import X.NotExpiredCondition
import X.NoticeCloseClickListener
import X.OfflineAwemeColumn
import X.OfflineAwemeDao
import X.OfflineAwemeEntry
import X.OfflineAwemeIdCache
import X.OfflineAwemeRepository
import X.OfflineAwemeStore
import X.OfflineCacheSource
import X.OfflineCacheTypeMapper
import X.OfflineCacheTypes
import X.OfflineCountConfig
import X.OfflineDataState
import X.OfflineEntranceHolder
import X.OfflineEntryTip
import X.OfflineEventReporter
import X.OfflineExecutors
import X.OfflineFeedCache
import X.OfflineFeedHolder
import X.OfflineFeedTracker
import X.OfflineFilePaths
import X.OfflineFileSource
import X.OfflineKeyValueStore
import X.OfflineLaunchState
import X.OfflineModeListener
import X.OfflineModeSettings
import X.OfflineModeSwitch
import X.OfflineNetworkState
import X.OfflineNoticeConfigs
import X.OfflineNoticeDelayConfig
import X.OfflineNoticeManager
import X.OfflineNoticeRecord
import X.OfflineNoticeState
import X.OfflineNoticeTrigger
import X.OfflinePlayAction
import X.OfflinePlayActions
import X.OfflinePopupPriority
import X.OfflinePreloader
import X.OfflineQuery
import X.OfflineSheetDismissListener
import X.OfflineStateListener
import X.OfflineStatistics
import X.OfflineSyncCallable
import X.OfflineTaskScheduler
import X.OfflineVideoFiles
import X.OfflineWatchCallback
import X.OfflineWatchCondition
import X.OfflineWatchDownloadTask
import X.OfflineWatchDownloader
import X.OfflineWatchSwitch
import X.OfflineWatchTask
import X.PairTask
import X.ParsedUrl
import X.PreloadManagerHolder
import X.ScoreAwemeComparator
import X.ServiceProvider
import X.SharedCallbacks
import X.SharedFunctions
import X.SheetBuilder
import X.StorageDirs
import X.UIUtils
import X.UserIdProvider
import X.ValidStatusCondition
import X.VideoPreloader
import X.VideoServiceProvider
import Y.ObjectCallable
import Y.ObjectClickListener
import Y.ObjectStringClickListener
import android.content.Context
import android.os.SystemClock
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.bytedance.tux.icon.TuxIconView
import com.ss.android.ugc.aweme.HomePageServiceImpl
import com.ss.android.ugc.aweme.minilite.feed.model.Aweme
import com.ss.android.ugc.aweme.feed.model.offline.OfflineFeedItemList
import com.ss.android.ugc.aweme.main.MainServiceImpl
import com.ss.android.ugc.aweme.mini_account_impl.AccountManager
import com.ss.android.ugc.aweme.offlinemode.api.IOfflineModeService
import com.ss.android.ugc.aweme.utils.GsonHolder
import com.tiktok.lite.go.R
import java.io.File
import java.math.BigInteger
import java.util.AbstractSequentialList
import java.util.Locale
import java.util.Objects
import java.util.concurrent.CopyOnWriteArrayList
import org.json.JSONObject

/**
 * The session fields declared further down live on the instance, so they are only shared when
 * callers reach it through getServiceInstance, which keeps at most one fallback instance in
 * ServiceProvider.
 */
class OfflineModeServiceImpl : IOfflineModeService {

    override fun isOfflineModeEnabled(): Boolean {
        return OfflineModeSwitch.isEnabled()
    }

    /**
     * Reads the config value again on each access and converts it with toInt, so a config change
     * shows up on the next read.
     */
    override val maxOfflineCount: Int
        get() = OfflineCountConfig.maxOfflineCount.value.toInt()

    override val entranceLimit: Int
        get() = OfflinePopupPriority.entranceLimit.value.toInt()

    /**
     * eventParams is passed on unchanged and may be null; nothing is reported while offline mode
     * is off.
     */
    override fun reportOfflineModeExit(eventParams: JSONObject?) {
        if (!isOfflineModeEnabled()) return
        OfflineEventReporter.reportJson("offline_mode_exit", eventParams)
    }

    override fun enable(): Boolean {
        return isOfflineModeEnabled()
    }

    override fun init() {
    }

    /**
     * Schedules IndexedTask(0) with zero delay through OfflineTaskScheduler; nothing is scheduled
     * while offline mode is off.
     */
    override fun scheduleCacheTask() {
        if (!isOfflineModeEnabled()) return
        OfflineTaskScheduler.schedule(0L, IndexedTask(0))
    }

    /**
     * The list is stored only when OfflineFeedHolder.enabled is true. OfflineFeedTracker is told
     * about the update either way, and passing null replaces any stored list with null.
     */
    override fun setOfflineFeedList(offlineFeedList: List<Aweme>?) {
        if (!isOfflineModeEnabled()) return
        if (OfflineFeedHolder.enabled) OfflineFeedHolder.offlineFeedList = offlineFeedList

        OfflineFeedTracker.onFeedListUpdated()
    }

    /**
     * Starts the window that reportSessionExit checks for the 10-second exit event.
     * isOfflineModeEnter goes back to false until startOfflineSession sets it, and the launch's
     * weak-network flag is copied so resolveShowReason can use it later.
     */
    override fun setEntryShow(sessionStartTimeInMs: Long, showReason: String) {
        entryShowTime = sessionStartTimeInMs
        entryShowReason = showReason
        isOfflineModeEnter = false
        weakNetwork = OfflineLaunchState.isWeakNetwork
    }

    /**
     * Sends two independent reports. The session report depends on setStartTime having stored a
     * positive start; the entry report depends on setEntryShow having stored a positive show time.
     */
    override fun reportSessionExit() {
        if (!isOfflineModeEnabled()) return
        if (sessionStartTime > 0) {
            // Whole seconds, with the fraction dropped: a start at 1000 ms and an exit at 8500 ms
            // report 7.
            val duration = ((System.currentTimeMillis() - sessionStartTime) / 1000).toInt()
            // Any exception from NetworkMonitor is reported as "no_network".
            val networkStatus = try {
                if (NetworkMonitor.instance.isNetworkAvailable()) "network_available" else "no_network"
            } catch (e: Exception) {
                "no_network"
            }

            val params = JSONObject().apply {
                put("duration", duration)
                put("network_status", networkStatus)
            }

            OfflineEventReporter.reportJson(
                "offline_mode_exit_session_end",
                params
            )
            // Resetting the start to 0 stops a second reportSessionExit call from reporting the
            // same session again.
            sessionStartTime = 0
        }

        // Only an exit within 10000 ms of the entry being shown counts. A show at t with an exit
        // at t+9999 reports a duration of 9; at t+10001 nothing is sent and the fields are not
        // cleared. Because the elapsed time only grows, the event then stays unsent until
        // setEntryShow starts a new window.
        if (this.entryShowTime > 0) {
            val entryDuration =
                System.currentTimeMillis() - this.entryShowTime
            if (entryDuration <= 10000) {
                // resolveShowReason turns the raw show reason into the reported category and also
                // takes weakNetwork and the launch-offline state into account.
                val showReason = this.resolveShowReason(this.entryShowReason)
                val params = JSONObject().apply {
                    put("duration", (entryDuration / 1000).toInt())
                    put("exit_method", "background")
                    put("is_offline_mode_enter", isOfflineModeEnter.toString())
                    put("show_reason", showReason)
                }
                OfflineEventReporter.reportJson(
                    "offline_entry_show_10s_exit",
                    params
                )
                // Clearing these fields after the report makes the event fire at most once per
                // window.
                this.entryShowTime = 0
                this.entryShowReason = null
                this.isOfflineModeEnter = false
            }
        }
    }

    /**
     * This also clears weakNetwork. If setStartTime runs after setEntryShow, the weak-network flag
     * copied there is lost, and resolveShowReason no longer returns "weak_network" for that entry.
     */
    override fun setStartTime(startTime: Long) {
        sessionStartTime = startTime
        weakNetwork = false
    }

    override fun onPageResume() {
        if (!isOfflineModeEnabled()) return
    }

    /**
     * Tells the main service first, then schedules the shared task only when there is no
     * connection, starts a preload with true, and runs OfflineSyncCallable on the IO executor.
     */
    override fun enterOfflineMode() {
        if (!isOfflineModeEnabled()) return
        if (isOfflineModeEnabled()) {
            MainServiceImpl.getInstance().onEnterOfflineMode()
            if (!NetworkChecker.instance.isConnected()) {
                OfflineTaskScheduler.schedule(0L, SharedFunctions.get(129))
            }
            OfflinePreloader().preload(true)
            BackgroundTasks.call(
                OfflineSyncCallable,
                OfflineExecutors.getIoExecutor(),
                null
            )
        }
    }

    override fun isOfflineModeAvailable(): Boolean {
        return OfflineModeSettings.isEntranceEnabled()
    }

    /**
     * Builds a one-column update whose value is the PLAY_FINISH_IN_OFFLINE action taken from
     * params, or null when params or that action is missing. It passes the update to
     * OfflineAwemeDao.update under eventName, the same call removeAwemes makes with an aweme id. A
     * null or empty eventName writes nothing.
     */
    override fun trackHomeEvent(eventName: String?, params: OfflinePlayActions?) {
        if (!isOfflineWatchEnabled()) return
        if (eventName.isNullOrEmpty()) {
            return
        }
        val eventParams = LinkedHashMap<String, Any?>()
        DbValues.put(
            OfflineAwemeColumn.COLUMNS_ACTION_IS_FINISHED_IN_OFFLINE.key,
            params?.getActions()?.let { map ->
                map.get(OfflinePlayAction.PLAY_FINISH_IN_OFFLINE)
            },
            eventParams
        )
        OfflineAwemeDao.update(eventName, eventParams)
    }

    override fun reportHomeEvent(eventName: String?, eventParams: Map<String, String>?) {
        if (!isOfflineModeEnabled()) return
        OfflineEventReporter.report(eventName, eventParams)
    }

    /**
     * Clears all three cache infos (home, detail, watch) and rewinds their cursors to 0, so the
     * next loadOfflineFeed has to reload the id lists.
     */
    override fun resetOfflineCaches() {
        if (!isOfflineModeEnabled()) return
        with(OfflineFeedCache) {
            homeCacheInfo.clear()
            homeCacheInfo.cursor = 0
            detailCacheInfo.clear()
            detailCacheInfo.cursor = 0
            watchCacheInfo.clear()
            watchCacheInfo.cursor = 0
        }
    }

    /**
     * Only rewinds the cursors and keeps the loaded ids. A later loadOfflineFeed with a negative
     * requestCursor then starts again from offset 0.
     */
    override fun resetOfflineCursors() {
        if (!isOfflineModeEnabled()) return
        with(OfflineFeedCache) {
            homeCacheInfo.cursor = 0
            detailCacheInfo.cursor = 0
            watchCacheInfo.cursor = 0
        }
    }

    override fun isOfflineModeActive(): Boolean {
        return isOfflineModeEnabled() && OfflineModeSettings.isActive()
    }

    override fun isOfflineWatchEnabled(): Boolean {
        return isOfflineModeEnabled() && OfflineWatchSwitch.isEnabled()
    }

    /**
     * The nullable return type is never null here, because the size of the hinted-id collection is
     * always returned.
     */
    override fun getOfflineIdCount(): Int? {
        return DetailOfflineHints.detailHintedOfflineAwemeIds.size
    }

    override fun addOfflineIds(element: List<String>) {
        DetailOfflineHints.detailHintedOfflineAwemeIds.addAll(element)
    }

    override fun clearOfflineCache() {
        DetailOfflineHints.detailHintedOfflineAwemeIds.clear()
    }

    /**
     * Returns 0 both when the id is first in the list and when it is missing or null, so callers
     * cannot tell those cases apart.
     */
    override fun getOfflineIndex(element: String?): Int {
        if (element == null) return 0
        val index = DetailOfflineHints.detailHintedOfflineAwemeIds.indexOf(element)
        return if (index >= 0) index else 0
    }

    override fun clearOfflineFeedList() {
        if (!isOfflineModeEnabled()) return
        OfflineFeedHolder.offlineFeedList = null
    }

    /**
     * Queries entries of the mapped cache types that pass all six conditions, then keeps those
     * with a non-null aid. filterFlag bit 0x1 keeps only offlineStatus == 1 and bit 0x10 keeps
     * only finishedInOffline != 0. For example, 17 (0x11) applies both filters, 0 applies neither
     * and null skips the bit checks. A null query result gives an empty list.
     */
    override fun getOfflineAwemeIds(
        cacheSource: OfflineCacheSource,
        filterFlag: Int?
    ): List<String> {
        if (!isOfflineWatchEnabled()) return emptyList()
        val sources = OfflineCacheTypeMapper.getCacheTypes(cacheSource)
        val conditions = listOf(
            ValidStatusCondition(),
            NotExpiredCondition(),
            NotDeletedCondition(),
            HasVideoCondition(),
            CurrentUserCondition(),
            DownloadedCondition()
        )
        val awemeEntries = OfflineAwemeDao.query(
            OfflineQuery(sources, null, conditions, null)
        ).data as AbstractSequentialList<OfflineAwemeEntry>?
        return if (awemeEntries != null) {
            if (filterFlag == null) {
                awemeEntries.filter { it.aid != null }.map { it.aid as String }
            } else {
                var filtered = awemeEntries.filter { it.aid != null }
                if ((filterFlag and 1) == 1) {
                    filtered = filtered.filter { it.offlineStatus == 1 }
                }
                if ((filterFlag and 0x10) == 16) {
                    filtered = filtered.filter { it.finishedInOffline != 0 }
                }
                filtered.map { it.aid as String }
            }
        } else {
            emptyList()
        }
    }

    /**
     * Uses the same query and conditions as getOfflineAwemeIds and maps each aid to its
     * offlineStatus. When two entries share an aid, associate keeps the later one.
     */
    override fun getOfflineWatchCounts(cacheSource: OfflineCacheSource): Map<String, Int> {
        if (!isOfflineWatchEnabled()) return emptyMap()
        val sources = OfflineCacheTypeMapper.getCacheTypes(cacheSource)
        val conditions = listOf(
            ValidStatusCondition(),
            NotExpiredCondition(),
            NotDeletedCondition(),
            HasVideoCondition(),
            CurrentUserCondition(),
            DownloadedCondition()
        )
        val awemeEntries = OfflineAwemeDao.query(
            OfflineQuery(sources, null, conditions, null)
        ).data as AbstractSequentialList<OfflineAwemeEntry>?
        return awemeEntries?.filter { it.aid != null }
            ?.associate { (it.aid as String) to it.offlineStatus }
            ?: emptyMap()
    }

    /**
     * Returns the queued task ids followed by the current task's id. The list can hold nulls,
     * including a trailing null when no task is running.
     */
    override fun getDownloadingAwemeIds(): List<String?> {
        if (!isOfflineWatchEnabled()) return emptyList()
        val pendingIds = OfflineWatchDownloader.pendingTasks.map { it.aweme?.aid }
        return pendingIds + listOf(OfflineWatchDownloader.currentTask?.aweme?.aid)
    }

    /**
     * ensureLoaded is called before reading so the shared id list is filled first.
     */
    override fun getLocalOfflineAwemeIds(): List<String> {
        if (!isOfflineModeEnabled()) return emptyList()
        OfflineAwemeIdCache.instance.ensureLoaded()
        return OfflineAwemeIdCache.offlineAwemeIds
    }

    /**
     * No conditions are applied, so expired, deleted and other users' entries of the download
     * types are all included, as long as aid is non-null.
     */
    override fun getAllOfflineAwemeIds(): List<String> {
        if (!isOfflineWatchEnabled()) return emptyList()
        val awemeEntries = OfflineAwemeDao.query(
            OfflineQuery(OfflineCacheTypes.getDownloadTypes(), null, null, null)
        ).data as AbstractSequentialList<OfflineAwemeEntry>?
        return awemeEntries?.mapNotNull { it.aid } ?: emptyList()
    }

    /**
     * The preload is scheduled as a BoundTask with zero delay instead of running on the calling
     * thread.
     */
    override fun prefetchOfflineFeed() {
        if (!isOfflineWatchEnabled()) return

        val preloader = OfflinePreloader()
        OfflineTaskScheduler.schedule(0L, BoundTask(preloader, 151))
    }

    /**
     * Sets isOfflineModeEnter, which reportSessionExit later reports. It rewinds this source's
     * cursor and stamps firstLaunchIsLight with the current time; loadOfflineFeed passes that
     * stamp to loadAwemeIds and only sets it itself while it is -1.
     */
    override fun startOfflineSession(cacheSource: OfflineCacheSource) {
        if (!isOfflineModeEnabled()) return
        isOfflineModeEnter = true
        OfflinePreloader().preload(false)
        val cacheInfo = OfflineFeedCache.getCacheInfo(cacheSource)
        cacheInfo.cursor = 0
        OfflineFeedCache.firstLaunchIsLight = System.currentTimeMillis()
        // When offline watch is off, a cache task bound to this cache info is scheduled. When it
        // is on, only the OFFLINE_WATCH info is cleared, so its ids are loaded again.
        if (!getServiceInstance().isOfflineWatchEnabled()) {
            OfflineTaskScheduler.schedule(0L, BoundTask(cacheInfo, 50))
        } else if (cacheSource == OfflineCacheSource.OFFLINE_WATCH) {
            cacheInfo.clear()
        }
    }

    /**
     * Returns 0 when offline watch is off, when aid is null, or when the repository has no entry
     * for the id.
     */
    override fun getOfflineStatus(aid: String?): Int {
        if (!isOfflineWatchEnabled()) return 0

        return aid?.let {
            OfflineAwemeStore.instance.getRepository()
            OfflineAwemeRepository.getEntry(it, false)?.offlineStatus ?: 0
        } ?: 0
    }

    /**
     * The contains check stops the same callback from being registered twice.
     */
    override fun addWatchListener(listener: OfflineWatchCallback) {
        if (!isOfflineWatchEnabled()) return
        val watchListeners = OfflineWatchDownloader.watchListeners
        if (!watchListeners.contains(listener)) {
            Objects.toString(listener)
            watchListeners.add(listener)
        }
    }

    /**
     * The id is recorded in requestedAwemeIds before any check, so isOfflineNoticeAllowed sees it
     * even if the task is rejected below.
     */
    override fun addOfflineWatchTask(task: OfflineWatchTask) {
        if (!isOfflineWatchEnabled()) return
        val requestedAid = task.aweme?.aid
        if (!requestedAid.isNullOrEmpty()) {
            OfflineWatchDownloader.requestedAwemeIds.add(requestedAid)
        }
        // A null aid returns without any callback. An empty aid goes on and ends in
        // onDownloadFailed with 501.
        val awemeId = task.aweme?.aid ?: return
        if (!task.aweme?.aid.isNullOrEmpty()) {
            val aweme = task.aweme
            // Ads, live items and photo-mode items are refused and fall through to
            // onDownloadFailed with 501.
            if (aweme != null && aweme.aid != null && !aweme.isAd() && !aweme.isLive() &&
                !aweme.isPhotoMode()
            ) {
                // An id already being downloaded returns with no callback, so the download in
                // progress is not queued twice.
                if (!OfflineWatchDownloader.isDownloading(awemeId)) {
                    val taskAweme = task.aweme
                    if (taskAweme != null) {
                        val store = OfflineAwemeStore.instance
                        store.getRepository()
                        val existing = OfflineAwemeRepository.getEntry(awemeId, false)
                        val source = existing?.source
                        // The existing entry's source is saved to the key-value store before the
                        // entry is overwritten by the write below.
                        if (source != null) {
                            OfflineKeyValueStore.saveAwemeSource(awemeId, source)
                        }
                        // 已为当前用户离线下载完成，直接回调
                        if (source == "offline_watch" && existing != null && existing.downloadStatus == 1 &&
                            OfflineVideoFiles.isCacheValid(existing.cacheKey)
                        ) {
                            // Skipping requires that the current task's uid is already in
                            // downloadedByUids. Another user's completed download goes on to the
                            // write and then the success path.
                            val uids = existing.downloadedByUids
                            if (uids != null && uids.contains(task.uid)) {
                                val size = existing.videoSize
                                OfflineWatchDownloader.onDownloadSkipped(awemeId, size, size, 201, "offline_watch")
                                return
                            }
                        }
                        // The new entry is built from the task's aweme, the existing row (if any)
                        // and the requesting uid. It is posted to the repository's dbHandler
                        // instead of being written inline, and the feed-cache status for the id is
                        // updated right after.
                        val entry = OfflineAwemeEntry(awemeId, taskAweme, existing, task.uid)
                        val repository = store.getRepository()
                        repository.dbHandler.post(PairTask(repository, entry, 31))
                        OfflineFeedCache.updateAwemeStatus(awemeId, AwemeCacheStatus(2))
                        // When a valid cached file already exists from any earlier download,
                        // success and a full progress of size/size are reported at once and
                        // nothing is queued.
                        if (existing != null && existing.downloadStatus == 1 &&
                            OfflineVideoFiles.isCacheValid(existing.cacheKey)
                        ) {
                            val size = existing.videoSize
                            OfflineWatchDownloader.onDownloadSuccess(awemeId, existing.cacheKey, size, size, "offline_watch")
                            OfflineWatchDownloader.dispatchProgress(taskAweme, task.scene, DownloadProgress(size, size, awemeId))
                            return
                        }
                        OfflineWatchDownloader.pendingTasks.map { it.aweme?.aid }.joinToString { it.orEmpty() }
                        OfflineWatchDownloader.hasPendingTask = true
                        OfflineWatchDownloader.pendingTasks.offer(task)
                        // compareAndSet lets only the caller that flips isRunning from false to
                        // true start OfflineWatchDownloadTask. Otherwise the task only waits in
                        // the queue, with hasPendingTask set.
                        if (OfflineWatchDownloader.isRunning.compareAndSet(false, true)) {
                            OfflineWatchDownloader.executor.execute(OfflineWatchDownloadTask)
                            return
                        }
                        return
                    }
                }
                return
            }
        }
        OfflineWatchDownloader.onDownloadFailed(501, awemeId, null, "offline_watch")
    }

    /**
     * A null page name also counts as excluded.
     */
    override fun isExcludedPage(pageName: String?): Boolean = when (pageName) {
        "me_tab_profile_page",
        "setting_page",
        "sidebar",
        null -> true

        else -> false
    }

    // 获取作品的离线文件路径
    override fun getFilePathById(source: OfflineFileSource, aid: String?): String? {
        // The lookup is delegated with true as the third argument; null is returned while offline
        // watch is off.
        if (!isOfflineWatchEnabled()) return null
        return OfflineFilePaths.getFilePath(source, aid, true)
    }

    override fun resolveOfflinePath(source: OfflineFileSource, aid: String?): String? {
        if (!isOfflineModeEnabled()) return null
        return null
    }

    /**
     * Counts the ids for which isAwemeDeleted returns true, which is the same test loadOfflineFeed
     * uses to decide which ids to inflate from the repository.
     */
    override fun countOfflineAwemes(cacheSource: OfflineCacheSource): Int {
        if (!isOfflineModeEnabled()) return 0
        OfflineAwemeIdCache.instance.ensureLoaded()
        val cacheInfo = OfflineFeedCache.getCacheInfo(cacheSource)
        return cacheInfo.offlineAwemeIds.count { cacheInfo.isAwemeDeleted(it, cacheSource) }
    }

    /**
     * The detail is handed to ObjectCallable on a background thread, so this returns before the
     * work is done.
     */
    override fun cacheAwemeDetail(aweme: Aweme) {
        if (!isOfflineWatchEnabled()) return
        BackgroundTasks.callInBackground(ObjectCallable(aweme, 38))
    }

    /**
     * Returns true only when every matched row's delete or update succeeds. With no matching rows,
     * or a null query result, it returns true.
     */
    override fun removeAwemes(awemes: List<Aweme?>, removeInOfflineWatch: Boolean): Boolean {
        if (!isOfflineWatchEnabled()) return false

        awemes.size
        with(OfflineWatchDownloader) {
            awemes.forEach { aweme ->
                if (aweme != null) {
                    removeAweme(aweme, removeInOfflineWatch)
                }
            }
        }

        val durationWatchDeletedAwemeIds = awemes.mapNotNull { it?.aid }
        with(OfflineFeedCache) {
            // With removeInOfflineWatch set, the whole OFFLINE_WATCH cache info is cleared.
            // Otherwise only the given ids are removed from its four id collections.
            if (removeInOfflineWatch) {
                getCacheInfo(OfflineCacheSource.OFFLINE_WATCH).clear()
            } else {
                with(getCacheInfo(OfflineCacheSource.OFFLINE_WATCH)) {
                    durationWatchDeletedAwemeIds.forEach { aid ->
                        offlineAwemeIds.remove(aid)
                        loadedAwemeIds.remove(aid)
                        awemeStatus.remove(aid)
                        missingAwemeIds.remove(aid)
                    }
                }
            }
        }

        val userId = UserIdProvider.instance.getCurrentUid()
        val awemeSelection = OfflineCacheTypes.getDownloadTypes()
        val awemeEntries = OfflineAwemeDao.query(
            OfflineQuery(awemeSelection, null, listOf(DownloadedCondition()), null)
        ).data as AbstractSequentialList<OfflineAwemeEntry>?
        val removedAwemeAidWithOutUsingToWarmUpPlayer = mutableListOf<String?>()
        // 逐条处理，不提前结束
        val removedAwemeAid = with(OfflineAwemeDao) {
            // With removeInOfflineWatch set, every downloaded row of the download types matches;
            // otherwise only rows whose aid was passed in match.
            awemeEntries?.filter {
                return@filter durationWatchDeletedAwemeIds.contains(it.aid) || removeInOfflineWatch
            }?.fold(true) { allRemoved, it ->
                val downloadedByUids = it.downloadedByUids?.let { uidSet ->
                    (uidSet as MutableSet<String>).remove(userId)
                    uidSet.joinToString(",")
                } ?: ""
                // Only rows that no user still holds are collected here. This list later drives
                // preload cancelling and file deletion, so items kept for another user keep their
                // files.
                if (downloadedByUids.isEmpty()) {
                    removedAwemeAidWithOutUsingToWarmUpPlayer += it.aid
                }
                val removed = when {
                    // Rows with a null or empty aid count as removed without any database call.
                    it.aid.isNullOrEmpty() -> true
                    downloadedByUids.isEmpty() -> delete(it.aid)
                    else -> {
                        update(it.aid, linkedMapOf<String, Any?>(
                            OfflineAwemeColumn.COLUMNS_DOWNLOADED_BY_UID.key to downloadedByUids
                        ))
                    }
                }
                // delete or update runs before the && is evaluated, so every row is processed even
                // after an earlier failure.
                removed && allRemoved
            } ?: true
        }

        // Resets the cache status of every requested id to AwemeCacheStatus(0). In the remove-all
        // case, every matched row's aid is reset too.
        with(OfflineFeedCache) {
            getCacheInfo(OfflineCacheSource.DETAIL)
            durationWatchDeletedAwemeIds.forEach {
                updateAwemeStatus(it, AwemeCacheStatus(0))
            }
            getCacheInfo(OfflineCacheSource.OFFLINE_WATCH)
            durationWatchDeletedAwemeIds.forEach {
                updateAwemeStatus(it, AwemeCacheStatus(0))
            }
            if (removeInOfflineWatch) {
                awemeEntries?.forEach {
                    updateAwemeStatus(it.aid, AwemeCacheStatus(0))
                }
            }
        }

        durationWatchDeletedAwemeIds.toString()
        removedAwemeAidWithOutUsingToWarmUpPlayer.toString()

        // Preloads are cancelled only for warmed-up ids whose rows were fully deleted, and only
        // when a preload manager instance exists.
        OfflineVideoFiles.getWarmedUpAwemeIds()?.forEach { aid ->
            if (removedAwemeAidWithOutUsingToWarmUpPlayer.contains(aid)) {
                VideoServiceProvider.get().getPreloadService()
                if (PreloadManagerHolder.instance != null) {
                    VideoPreloader.get().cancelPreload(aid, 0L)
                }
            }
        }

        // Any exception thrown while listing or deleting files is swallowed by runCatching. The
        // break statements end the loop over all sources, so sources after the first one with no
        // path, no directory or no files are not visited.
        runCatching {
            for (fileSource in OfflineFileSource.values()) {
                val path = OfflineFilePaths.getCacheDir(fileSource)
                if (path.isNullOrEmpty()) {
                    break
                }
                val dir = File(path)
                if (!dir.exists()) {
                    break
                }
                val files = dir.listFiles()
                if (files.isNullOrEmpty()) {
                    break
                }
                files.forEach {
                    // A file is deleted only when its name exactly equals a fully removed aid.
                    if (removedAwemeAidWithOutUsingToWarmUpPlayer.contains(it.name)) {
                        it.delete()
                    }
                }
            }
        }

        // The reported count includes only items that no user still holds, not every id passed in.
        OfflineEventReporter.reportRemoveCount(
            removedAwemeAidWithOutUsingToWarmUpPlayer.size,
            "offline_watch"
        )

        return removedAwemeAid
    }

    /**
     * reuseVideoList is kept free of duplicates by the contains check. The key-value mark is
     * written only for ids that are also in the loaded local offline id list.
     */
    override fun reuseVideo(aid: String?) {
        if (!isOfflineModeEnabled()) return
        if (aid.isNullOrEmpty()) return
        val reuseVideoList = OfflineFeedHolder.reuseVideoList
        if (!reuseVideoList.contains(aid)) {
            reuseVideoList.add(aid)
            OfflineAwemeIdCache.instance.ensureLoaded()
            if (OfflineAwemeIdCache.offlineAwemeIds.contains(aid)) {
                OfflineKeyValueStore.markAweme(
                    aid,
                    "reuse_video_record"
                )
            }
        }
    }

    /**
     * Listeners are appended without a duplicate check, so adding the same listener twice means it
     * is notified twice by notifyListener.
     */
    override fun addOfflineListener(listener: OfflineModeListener) {
        listeners.add(listener)
    }

    /**
     * Gated on the watch switch, so while offline watch is off a listener stays registered.
     */
    override fun removeWatchListener(listener: OfflineWatchCallback) {
        if (!isOfflineWatchEnabled()) return
        Objects.toString(listener)
        OfflineWatchDownloader.watchListeners.remove(listener)
    }

    /**
     * Returns one page of up to count items and advances this source's stored cursor to the first
     * index not yet scanned.
     */
    override fun loadOfflineFeed(
        count: Int,
        cacheSource: OfflineCacheSource,
        requestCursor: Int
    ): OfflineFeedItemList? {
        if (!isOfflineModeEnabled()) return null

        val cursor = OfflineFeedCache.getCacheInfo(cacheSource)
        Objects.toString(cursor)
        // A non-negative requestCursor replaces the stored cursor. A negative one continues from
        // where the last page stopped.
        if (requestCursor >= 0) {
            cursor.cursor = requestCursor
        }
        val cursorVal = cursor.cursor
        val sources =
            OfflineCacheTypeMapper.getCacheTypes(cacheSource)
        OfflineAwemeIdCache.instance.ensureLoaded()
        Objects.toString(sources)
        val result: OfflineFeedItemList = run {
            // 本地没有离线文件时清理数据库中的离线记录
            if (!OfflineFeedCache.storageChecked && OfflineWatchSwitch.isEnabled() && sources != null &&
                sources.size == 1 && sources[0] == "offline_watch"
            ) {
                try {
                    // The flag is set before the check so the storage scan runs at most once per
                    // process, even when it throws.
                    OfflineFeedCache.storageChecked = true
                    val cacheDir = StorageDirs.getCacheDir(AppContextHolder.context)
                    val cacheFiles = File(cacheDir, "cachev2/mdlIso_offline_watch").listFiles()
                    val cacheFileCount = cacheFiles?.size ?: 0
                    val filesDir = StorageDirs.getFilesDir(AppContextHolder.context)
                    val savedFiles = File(filesDir, "mdlIso_offline_watch").listFiles()
                    val fileCount = (cacheFileCount + (savedFiles?.size ?: 0)).toLong()
                    val rootDir = StorageDirs.getFilesDir(AppContextHolder.context)
                    // No files in either mdlIso_offline_watch directory and an empty files
                    // directory count as no local storage.
                    if (fileCount + (if (rootDir != null && rootDir.exists()) FileSizeUtils.getDirSize(rootDir) else 0L) <= 0L) {
                        // If files were seen earlier (cachedFileFlag > 0), the history_video and
                        // silent_download rows are cleared and an empty page is returned.
                        // Otherwise the flag is only reset to 0.
                        if (OfflineFeedCache.cachedFileFlag > 0) {
                            OfflineAwemeDao.clear(setOf("history_video", "silent_download"))
                            return@run OfflineFeedItemList()
                        }
                        OfflineFeedCache.cachedFileFlag = 0
                    } else {
                        OfflineFeedCache.cachedFileFlag = 1
                    }
                } catch (e: Throwable) {
                }
            }

            // 按条件从数据库加载缓存数据
            val startOffset = Math.max(cursorVal, 0)
            // 所有作品的展示开始时间是一致的
            if (OfflineFeedCache.firstLaunchIsLight == -1L) {
                OfflineFeedCache.firstLaunchIsLight = System.currentTimeMillis()
            }

            // Watch and watch-feed sources use the default order, the detail sources use the
            // detail order, and OFFLINE_WATCH_FEED_ALT uses the score order.
            val comparator = when (cacheSource) {
                OfflineCacheSource.OFFLINE_WATCH, OfflineCacheSource.OFFLINE_WATCH_FEED -> DefaultAwemeComparator

                OfflineCacheSource.DETAIL, OfflineCacheSource.DETAIL_W_OFFLINE_WATCH -> DetailAwemeComparator

                OfflineCacheSource.OFFLINE_WATCH_FEED_ALT -> ScoreAwemeComparator
                else -> DefaultAwemeComparator
            }

            // Only DETAIL_W_OFFLINE_WATCH adds an extra OfflineWatchCondition to the id load.
            val extraOfflineStatusCondition =
                if (cacheSource == OfflineCacheSource.DETAIL_W_OFFLINE_WATCH) {
                    listOf(OfflineWatchCondition())
                } else {
                    null
                }
            OfflineFeedCache.loadAwemeIds(
                OfflineFeedCache.firstLaunchIsLight,
                cursor,
                sources,
                extraOfflineStatusCondition,
                comparator,
                startOffset
            )
            cursor.offlineAwemeIds.size

            // An offset exactly at the end returns an empty page. A larger offset reaches the
            // loop, which breaks at once, so hasMore ends up false.
            if (startOffset == cursor.offlineAwemeIds.size) {
                return@run OfflineFeedItemList()
            }
            // Detail sources move hinted ids to the end in hint order, keeping only those present.
            // For example, ids [a,b,c] with hints [c,a,x] become [b,c,a].
            if (cacheSource == OfflineCacheSource.DETAIL ||
                cacheSource == OfflineCacheSource.DETAIL_W_OFFLINE_WATCH
            ) {
                val detailHintedIds = DetailOfflineHints.detailHintedOfflineAwemeIds.toSet()
                if (detailHintedIds.isNotEmpty()) {
                    val otherIds = cursor.offlineAwemeIds.filter {
                        it !in detailHintedIds
                    }
                    val hintedIds = DetailOfflineHints.detailHintedOfflineAwemeIds.toList().filter {
                        it in cursor.offlineAwemeIds
                    }
                    cursor.offlineAwemeIds = ArrayList(otherIds + hintedIds)
                }
            }

            val queryAid = ArrayList<Aweme>()
            // Runs under OfflineFeedCache.lock. added counts slots filled toward count, and
            // scanned counts every index read, so the next cursor can move past skipped ids.
            val queriedTotal = synchronized(OfflineFeedCache.lock) {
                var added = 0
                //读取的总个数（包括命中+未命中+已经删除的）
                var scanned = 0
                while (added < count) {
                    val index = startOffset + scanned
                    if (index < 0 || index >= cursor.offlineAwemeIds.size) break
                    scanned++
                    val aid = cursor.offlineAwemeIds[index]
                    // When isAwemeDeleted is false, non-watch sources skip the id without using a
                    // slot. Watch sources fall through to added++ and use a slot without adding an
                    // item, so their page can hold fewer than count items.
                    if (!cursor.isAwemeDeleted(aid, cacheSource)) {
                        if (cacheSource != OfflineCacheSource.OFFLINE_WATCH &&
                            cacheSource != OfflineCacheSource.OFFLINE_WATCH_FEED
                        ) {
                            continue
                        }
                    } else {
                        OfflineAwemeStore.instance.getRepository()
                        val entry = OfflineAwemeRepository.getEntry(aid, true)
                        if (entry != null && entry.aid != null) {
                            try {
                                // JSON is parsed only when the entry has no inflated aweme yet, so
                                // entries already inflated are reused. A parse failure leaves
                                // aweme null, and the id then takes the missing-item path below.
                                if (entry.aweme == null && !TextUtils.isEmpty(entry.awemeJson)) {
                                    val json = entry.awemeJson
                                    val aweme: Aweme?
                                    if (json != null && json.length != 0) {
                                        SystemClock.uptimeMillis()
                                        var parsed: Aweme? = null
                                        try {
                                            parsed = GsonHolder.get().getGson().LCCII(Aweme::class.java, json) as Aweme?
                                        } catch (e: Throwable) {
                                        }
                                        SystemClock.uptimeMillis()
                                        aweme = parsed
                                    } else {
                                        aweme = null
                                    }
                                    entry.aweme = aweme
                                    // 分享链接带上当前用户的 u_code
                                    if (aweme != null && aweme.shareUrl != null) {
                                        val shareInfo = aweme.shareInfo
                                        if (shareInfo != null && shareInfo.shareUrl != null) {
                                            val shareUrl = ParsedUrl.parse(aweme.shareUrl)
                                            val infoShareUrl = ParsedUrl.parse(aweme.shareInfo.shareUrl)
                                            if (shareUrl != null || infoShareUrl != null) {
                                                val service = AccountManager.getAccountService()
                                                var uCode = "0"
                                                val uid = service?.getUid() ?: "0"
                                                // u_code is rewritten when the signed-in uid differs
                                                // from the entry's uid or the source is
                                                // offline_watch. The uid is written in base 23, so
                                                // uid "46" gives "20". A missing uid gives "0", and
                                                // a non-numeric uid makes BigInteger throw, which
                                                // also leaves "0".
                                                if (uid != entry.uid || entry.source == "offline_watch") {
                                                    try {
                                                        uCode = BigInteger(uid).toString(23)
                                                    } catch (e: Throwable) {
                                                    }
                                                    if (shareUrl != null) {
                                                        val builder = shareUrl.newBuilder()
                                                        builder.setQueryParameter("u_code", uCode.lowercase(Locale.ROOT))
                                                        aweme.shareUrl = builder.build().url
                                                    }
                                                    if (infoShareUrl != null) {
                                                        val awemeShareInfo = aweme.shareInfo
                                                        val builder = infoShareUrl.newBuilder()
                                                        builder.setQueryParameter("u_code", uCode.lowercase(Locale.ROOT))
                                                        awemeShareInfo.shareUrl = builder.build().url
                                                    }
                                                }
                                            }
                                        }
                                    }
                                    val inflated = entry.aweme
                                    if (inflated != null) {
                                        // The statistics copy entry fields onto the aweme, and
                                        // finishedInOffline counts as true only when it equals 1.
                                        inflated.offlineStatistics = OfflineStatistics(
                                            entry.watchCount,
                                            entry.videoSize,
                                            entry.source,
                                            false,
                                            entry.offlineStatus,
                                            entry.finishedInOffline == 1,
                                            entry.fromPreload,
                                            entry.downloadTime
                                        )
                                    }
                                }
                            } catch (e: Throwable) {
                                // Any failure while inflating drops the aweme, so the id is
                                // handled as missing.
                                entry.aweme = null
                            }
                            val aweme = entry.aweme
                            if (aweme != null) {
                                queryAid.add(aweme)
                                added++
                                continue
                            }
                        }
                        // 缓存中取不到该作品，标记为已删除
                        cursor.awemeStatus[aid]?.type = -1
                        // Non-watch sources skip an unloadable id. Watch sources add a placeholder
                        // that carries only the aid and record it in missingAwemeIds.
                        if (cacheSource != OfflineCacheSource.OFFLINE_WATCH &&
                            cacheSource != OfflineCacheSource.OFFLINE_WATCH_FEED
                        ) {
                            continue
                        }
                        val placeholder = Aweme().apply {
                            this.aid = aid
                        }
                        queryAid.add(placeholder)
                        cursor.missingAwemeIds.add(aid)
                    }
                    added++
                }
                // The next index to read is startOffset + scanned. With startOffset 10, count 5
                // and all five loadable, it is 15, the result cursor is 14 and the stored cursor
                // becomes 15.
                startOffset + scanned
            }

            OfflineFeedItemList().apply {
                items = queryAid
                hasMore = queriedTotal < cursor.offlineAwemeIds.size
                this.cursor = queriedTotal - 1L

                items.map {
                    "\n${it.aid} : ${it.offlineFusionPredictScore}"
                }.toString()
            }
        }
        // Stores the index just after the last one scanned, or 0 if the result cursor is negative.
        cursor.cursor = Math.max(result.cursor.toInt() + 1, 0)
        return result
    }

    /**
     * While offline mode is off, block is never run. For entry points other than the three listed,
     * it runs at once.
     */
    override fun showGuideThen(context: Context?, enterFrom: String?, block: () -> Unit) {
        if (!isOfflineModeEnabled()) return
        if (enterFrom != "network_error_page" &&
            enterFrom != "feed_cache_only_page" &&
            enterFrom != "homepage_hot"
        ) {
            block.invoke()
            return
        }
        // The guide shows only while the stored flag is false and a context exists; this method
        // reads the flag but never writes it. When the guide shows, block is handed to the dismiss
        // callback instead of being run here.
        if (!OfflineKeyValueStore.getStorage().getBoolean("key_is_offline_mode_guide_showed", false) &&
            context != null
        ) {
            val dialog = GuideDialogBuilder(context).apply {
                cancelable = false
                background = GuideDialogBackground(context)
                setMessage(context.getString(R.string.cnw))
                GuideDialogButtons.addConfirmButton(this, BoundCallback(context, 158))
                setOnDismiss(BoundCallback(block, 159))
                showCloseIcon = false
            }
            GuideDialog(dialog).show()
            val params = linkedMapOf(
                "action_type" to "show",
                "enter_from" to "offline_mode"
            )
            OfflineEventReporter.report(
                "find_offline_video",
                params
            )
            return
        }
        block.invoke()
    }

    /**
     * Each call builds a new 24 dp icon inside a new container and adds it to tipIcon; nothing
     * here removes containers added earlier. controller.onIconShown runs after the icon is
     * attached.
     */
    override fun addEntranceIcon(tipIcon: FrameLayout) {
        if (!isOfflineModeEnabled()) return
        val controller = OfflineEntranceHolder.controller
        if (OfflineModeSettings.isEntranceEnabled()) {
            if (tipIcon.visibility != View.VISIBLE) {
                tipIcon.visibility = View.VISIBLE
            }
            val context = tipIcon.context
            val container = FrameLayout(context)
            val iconView = TuxIconView(context, null, 6, 0)
            val iconSpec = IconSpec()
            iconSpec.iconRes = 2131100072
            iconSpec.tintColorAttr = R.attr.tk
            iconSpec.width = MathUtils.round(DimenUtils.dp(24))
            iconSpec.height = MathUtils.round(DimenUtils.dp(24))
            iconView.setTuxIcon(iconSpec)
            iconView.setOnClickListener(ObjectClickListener(controller, 49))
            val size = UIUtils.dip2Px(context, 24.0f).toInt()
            container.addView(iconView, FrameLayout.LayoutParams(size, size))
            if (container.parent != null) {
                val parent = container.parent
                if (parent is ViewGroup) {
                    parent.removeView(container)
                }
            }
            tipIcon.addView(container)
            controller.onIconShown()
        }
    }

    /**
     * Only a BaseFragmentActivity can host the sheet, so other contexts are silently ignored. The
     * show event is reported after the sheet is shown.
     */
    override fun showBoundSheet(context: Context) {
        if (!isOfflineModeEnabled()) return
        if (context is BaseFragmentActivity) {
            val fragmentManager = context.supportFragmentManager
            SheetBuilder().apply {
                this.title = context.getString(R.string.ak4)
                setMessage(
                    context.getString(R.string.ak3)
                )
                this.showCloseIcon = true
                addButton(
                    context.getString(R.string.ak2),
                    SharedCallbacks.get(140)
                )
            }.build().apply {
                sheet.LILIIL = OfflineSheetDismissListener
                sheet.Q4(
                    fragmentManager,
                    "feed_offline_sheet",
                    false
                )
            }
            val params = linkedMapOf(
                "action_type" to "show",
                "enter_from" to "offline_mode",
                "click_avatar" to "click_avatar",
            )
            OfflineEventReporter.report("offline_video_pop_up", params)
        }
    }

    /**
     * With offline watch off, only the local cache size is returned. Otherwise the watch-feed ids
     * under flag 17 (offlineStatus 1 and finished in offline) are added. Any exception gives 0.
     */
    override fun getOfflineCount(): Int {
        return try {
            if (!isOfflineWatchEnabled()) {
                OfflineAwemeIdCache.instance.ensureLoaded()
                return OfflineAwemeIdCache.offlineAwemeIds.size
            }
            OfflineAwemeIdCache.instance.ensureLoaded()
            val count = OfflineAwemeIdCache.offlineAwemeIds.size
            count + getServiceInstance().getOfflineAwemeIds(
                OfflineCacheSource.OFFLINE_WATCH_FEED, 17
            ).size
        } catch (e: Exception) {
            0
        }
    }

    override fun shouldShowEntrance(): Boolean {
        if (!isOfflineModeEnabled()) return false
        // The entrance is allowed when either the A/B value or the remote setting turns it on.
        val frequencyInLimit = run {
            AbTestManager.getInstance()
            val localEnabled = AbTestManager.getIntValue(
                31744,
                "enable_entrance_setting_page",
                true,
                1
            ) == 1
            localEnabled || OfflineModeSettings.getSettings().enableEntranceSettingsPage == 1
        }
        if (!frequencyInLimit) return false
        val isPreviouslyShown = OfflineKeyValueStore.getStorage().getBoolean("key_is_offline_mode_entrance_showed", false)
        // Once the entrance has shown, it keeps showing: a true result stores the flag, so a later
        // drop in cached count still returns true. For example, with threshold 5, a count of 6
        // returns true and stores the flag.
        return (isPreviouslyShown ||
            OfflineModeSettings.getCachedVideoCount() > OfflineModeSettings.getEntranceThreshold()).also { result ->
            if (result) {
                OfflineKeyValueStore.getStorage()
                    .storeBoolean("key_is_offline_mode_entrance_showed", true)
            }
        }
    }

    /**
     * Removes one registration; this call is not gated on any switch.
     */
    override fun removeListener(listener: OfflineStateListener) {
        listeners.remove(listener)
    }

    /**
     * 0 means no session is pending; setStartTime sets it and reportSessionExit reads and clears
     * it.
     */
    @JvmField
    var sessionStartTime = 0L

    // 入口展示的时间，用于10秒内退出的上报
    @JvmField
    var entryShowTime = 0L

    /**
     * Copied from the launch state by setEntryShow and cleared by setStartTime; resolveShowReason
     * reports "weak_network" while it is true.
     */
    @JvmField
    var weakNetwork = false

    // 进入的原因，供标记使用
    @JvmField
    var entryShowReason: String? = null

    /**
     * true once startOfflineSession runs after an entry was shown; sent as is_offline_mode_enter
     * in the 10-second exit event.
     */
    @JvmField
    var isOfflineModeEnter = false

    // 离线状态监听
    @JvmField
    val listeners = CopyOnWriteArrayList<OfflineStateListener>()

    /**
     * An empty string means no page tag is set.
     */
    @JvmField
    var currentPageTag: String = ""

    /**
     * The in-memory id caches are emptied before listeners are notified, so listeners reading them
     * see empty lists.
     */
    override fun notifyListener(enterFrom: String?) {
        OfflineAwemeIdCache.offlineAwemeIds.clear()
        OfflineAwemeIdCache.playedAwemeIds.clear()
        listeners.forEach {
            it.onOfflineStateChanged()
        }

        val clearAll = enterFrom == "npe_switch"
        val services = when (enterFrom) {
            "npe_switch" -> setOf("offline_watch")
            else -> null
        }
        // "npe_switch" always clears the offline_watch rows, even when offline watch is off. Any
        // other entry point clears only while watch is on, and passes null services to
        // OfflineAwemeDao.clear.
        if (!clearAll && !isOfflineWatchEnabled()) {
            return
        }
        OfflineAwemeDao.clear(services)
    }

    override fun getCurrentPageTag(): String {
        return this.currentPageTag
    }

    override fun setCurrentPageTag(tag: String) {
        currentPageTag = tag
    }

    override fun clearCurrentPageTag() {
        currentPageTag = ""
    }

    /**
     * Enabled when either the A/B value or the remote setting turns it on.
     */
    override fun isOfflineExitNoticeEnabled(): Boolean {
        if (!isOfflineModeEnabled()) return false
        AbTestManager.getInstance()
        val localEnabled = AbTestManager.getIntValue(31744, "enable_exit_notice", true, 1) == 1
        return localEnabled || OfflineModeSettings.getSettings().enableExitNotice == 1
    }

    override fun isOfflineNoticeReady(): Boolean {
        if (!isOfflineModeEnabled()) return false
        return OfflineDataState.isPrepared()
    }

    /**
     * pageToShow is looked up as an aweme id. Outside the exit-notice path, ids requested in this
     * process also qualify, even if their download never finished.
     */
    override fun isOfflineNoticeAllowed(
        pageToShow: String?,
        enterFromExitNotice: Boolean
    ): Boolean {
        if (!isOfflineWatchEnabled()) {
            return false
        }
        if (!enterFromExitNotice) {
            if (pageToShow != null && OfflineWatchDownloader.requestedAwemeIds.contains(pageToShow)) {
                return true
            }
            return OfflineAwemeDao.contains(pageToShow)
        }
        return OfflineAwemeDao.contains(pageToShow)
    }

    override fun createEntryTip(tag: String?, onClick: () -> Unit, fromOfflineWatch: Boolean): OfflineEntryTip? {
        if (!isOfflineModeEnabled()) return null
        // && binds tighter than ||, so a tip is made when the watch switch is on for a watch
        // caller, or whenever the entrance is enabled.
        if (fromOfflineWatch && OfflineWatchSwitch.isEnabled() || OfflineModeSettings.isEntranceEnabled()) {
            return OfflineEntryTip(tag, onClick, fromOfflineWatch)
        }
        return null
    }

    /**
     * -1 and null are the "nothing pending" values; tryShowOfflineNotice only acts while
     * targetPosition is at least 0.
     */
    override fun clearOfflineFlags() {
        OfflineNoticeTrigger.targetPosition = -1
        OfflineNoticeTrigger.startIndex = -1
        OfflineNoticeTrigger.pendingTag = null
        OfflineNoticeRecord.startIndex = null
        OfflineNoticeRecord.showIndex = null
        OfflineNoticeRecord.delayCount = null
    }

    override fun tryShowOfflineNotice(
        activity: BaseFragmentActivity?,
        position: Int,
        itemCount: Int
    ) {
        // 优先级配置
        if (isOfflineModeEnabled() && !OfflinePopupPriority.isPopupShowing(2) &&
            !OfflinePopupPriority.isPopupShowing(3) && !OfflinePopupPriority.isPopupShowing(4)
        ) {
            val showOfflineNoticeThen = { target: BaseFragmentActivity?, tag: String ->
                showOfflineNotice(target, tag)
            }

            // Fires when the position reaches the armed target, or at the last item when the
            // target lies past the end of the list. For example, target 8, itemCount 6 and
            // position 5 fire through the near-end rule.
            if (OfflineNoticeTrigger.targetPosition >= 0) {
                val noticeDelay = OfflineNoticeDelayConfig.noticeDelay.value
                val targetPosition = OfflineNoticeTrigger.targetPosition
                val isNearEnd = noticeDelay > 0 && itemCount > 0 && targetPosition >= 0 &&
                    position == itemCount - 1 && targetPosition >= itemCount

                if (position >= targetPosition || isNearEnd) {
                    val callback = OfflineNoticeTrigger.pendingTag
                    val index = OfflineNoticeTrigger.startIndex

                    // Without an activity or a pending tag, the trigger stays armed for a later
                    // call. Otherwise it is cleared before showing, so it fires once, and its
                    // values move to OfflineNoticeRecord.
                    if (activity != null && !callback.isNullOrEmpty()) {
                        OfflineNoticeTrigger.targetPosition = -1
                        OfflineNoticeTrigger.startIndex = -1
                        OfflineNoticeTrigger.pendingTag = null

                        OfflineNoticeRecord.startIndex = index
                        OfflineNoticeRecord.showIndex = position
                        OfflineNoticeRecord.delayCount = noticeDelay

                        showOfflineNoticeThen(activity, callback)
                        return
                    }
                }
            }
        }
    }

    override fun tryShowEntryTip(activity: BaseFragmentActivity?, enterFrom: String?) {
        // 优先级配置
        if (!isOfflineModeEnabled() || OfflinePopupPriority.isPopupShowing(2) ||
            OfflinePopupPriority.isPopupShowing(3) || OfflinePopupPriority.isPopupShowing(4)
        ) {
            return
        }

        // These two entry points show the notice at once, without any delay.
        if (enterFrom == "network_error_page" || enterFrom == "feed_cache_only_page") {
            showOfflineNotice(activity, enterFrom)
            return
        }
        val noticeDelay = OfflineNoticeDelayConfig.noticeDelay
        if (noticeDelay.value > 0) {
            val coldStartInitIndex = OfflineFeedTracker.bootInitCursor

            // Falls back to the pager's current position when the tracker cursor is not positive.
            val lastWatchPosition =
                if (OfflineFeedTracker.mCursor > 0) {
                    OfflineFeedTracker.mCursor
                } else {
                    // 兜底
                    val fragment = OfflineFeedTracker.feedFragment
                    if (fragment != null) fragment.feedPager.getCurrentPosition() else 0
                }

            val itemCount = noticeDelay.value
            // With no watch progress, the start and show positions are recorded and the notice
            // shows at once.
            if (lastWatchPosition <= 0) {
                OfflineNoticeRecord.startIndex = coldStartInitIndex
                OfflineNoticeRecord.showIndex = coldStartInitIndex
                OfflineNoticeRecord.delayCount = itemCount

                showOfflineNotice(activity, enterFrom)
                return
            }
            if (noticeDelay.value > 0) {
                val intVal = noticeDelay.value
                if (intVal > 0) {
                    OfflineNoticeTrigger.startIndex = coldStartInitIndex
                    // The target is the delay added to the boot cursor; boot cursor 3 with delay 5
                    // arms position 8.
                    OfflineNoticeTrigger.targetPosition = intVal + coldStartInitIndex
                    OfflineNoticeTrigger.pendingTag = enterFrom
                }
            }

            // The arguments pass the boot cursor as the position and lastWatchPosition as the item
            // count. With boot cursor 3, target 8 and lastWatchPosition 4, position 3 is the last
            // item and 8 >= 4, so the notice fires at once.
            tryShowOfflineNotice(
                activity,
                coldStartInitIndex,
                lastWatchPosition
            )
            return
        }
        // With no delay configured, the notice is shown at once.
        showOfflineNotice(activity, enterFrom)
    }

    /**
     * Launch-offline outranks weak network, which outranks the mapped reason. For example,
     * "homepage_hot" gives "play_offline", or "weak_network" when weakNetwork is set, and
     * "launch_offline" whenever the launch was offline.
     */
    override fun resolveShowReason(showReason: String?): String {
        var reason = when (showReason) {
            "fyp_page_show" -> "play_offline"
            "network_error_page" -> "launch_offline"
            "feed_cache_only_page" -> "launch_offline"
            "homepage_hot" -> "play_offline"
            else -> "others"
        }
        if (weakNetwork) {
            reason = "weak_network"
        }
        if (!OfflineLaunchState.isLaunchOffline) {
            return reason
        }
        return "launch_offline"
    }

    override fun isOfflineModeEntranceProfileClicked(): Boolean {
        val count = OfflineKeyValueStore.getInt(
            "KEY_IS_OFFLINE_MODE_ENTRANCE_PROFILE_CLICK",
            0
        )
        // Any stored click count above 0 counts as clicked.
        return count > 0
    }

    override fun onOfflinePageShow(tag: String?) {
        if (!isOfflineModeEnabled()) return
        // Clears the armed trigger so a pending delayed notice cannot fire after the page shows,
        // then dismisses the notice for this tag.
        clearOfflineFlags()
        OfflineNoticeManager.instance.dismissNotice(tag)
    }

    override fun onNetworkTagChanged(tag: Int?) {
        if (!isOfflineModeEnabled()) return

        // Int.MIN_VALUE in storage means no tag has been stored yet and is read back as null.
        val lastNetTag = OfflineKeyValueStore.getInt(
            "key_offline_mode_notice_last_network_tag",
            Int.MIN_VALUE
        ).takeIf { it != Int.MIN_VALUE }
        OfflineNetworkState.networkTag = tag
        val currentTag = OfflineNetworkState.networkTag
        // 网络标签变化时重置该标签的频控计数
        if (lastNetTag != currentTag) {
            // A null tag uses the key suffix 3. When the tag changes, the new tag's day is set to
            // today and its count to 0; for example, a change from 1 to 2 resets the keys for 2.
            // Null before and null now count as equal and reset nothing.
            val netTagNotNull = currentTag ?: 3
            OfflineKeyValueStore.putInt(
                "key_offline_mode_notice_tag_freq_day_$netTagNotNull",
                OfflineNoticeConfigs.getCurrentDay()
            )
            OfflineKeyValueStore.putInt(
                "key_offline_mode_notice_tag_freq_count_$netTagNotNull",
                0
            )
            OfflineKeyValueStore.putInt(
                "key_offline_mode_notice_last_network_tag",
                currentTag ?: Int.MIN_VALUE
            )
        }
    }

    companion object {
        @JvmStatic
        fun getServiceInstance(): IOfflineModeService {
            // A service registered with ServiceProvider is preferred. Otherwise one instance is
            // created under double-checked locking on the interface class and stored in
            // ServiceProvider.
            val service = ServiceProvider.getService(IOfflineModeService::class.java, false)
            if (service != null) {
                return service as IOfflineModeService
            }
            if (ServiceProvider.offlineModeService == null) {
                synchronized(IOfflineModeService::class.java) {
                    if (ServiceProvider.offlineModeService == null) {
                        ServiceProvider.offlineModeService = OfflineModeServiceImpl()
                    }
                }
            }
            return ServiceProvider.offlineModeService
        }

        @JvmStatic
        fun showOfflineNotice(activity: BaseFragmentActivity?, tag: String?) {
            // Any failure reading the notice config counts as not disabled.
            val noticeDisabled = runCatching {
                runCatching {
                    OfflineNoticeConfigs.getNoticeConfig().disableNotice
                }.getOrDefault(false) as Boolean
            }.getOrDefault(false)
            if (noticeDisabled) {
                return
            }
            val manager = OfflineNoticeManager.instance
            if (activity == null || tag == null) {
                return
            }
            var showTag: String? = tag
            try {
                if (tag.length == 0) {
                    return
                }
                // "fyp_page_show" continues only in the DISABLE_AND_CAN_ROLLBACK state and reuses
                // the stored showReason as its tag. Any other tag becomes the new stored reason.
                if (tag == "fyp_page_show") {
                    if (manager.state != OfflineNoticeState.DISABLE_AND_CAN_ROLLBACK) {
                        return
                    }
                    showTag = manager.showReason
                } else {
                    manager.showReason = tag
                }
                val reason = manager.showReason ?: return
                // Each reason needs more cached videos than the entrance threshold. homepage_hot
                // also needs active settings, and the other two need their A/B value or setting.
                // The entrance-shown flag is stored before the popup is built.
                when (reason) {
                    "homepage_hot" -> {
                        if (!OfflineModeSettings.isActive() ||
                            OfflineModeSettings.getCachedVideoCount() <= OfflineModeSettings.getEntranceThreshold()
                        ) {
                            return
                        }
                        OfflineKeyValueStore.getStorage().storeBoolean("key_is_offline_mode_entrance_showed", true)
                    }
                    "feed_cache_only_page" -> {
                        AbTestManager.getInstance()
                        if (AbTestManager.getIntValue(31744, "enable_entrance_feed_cache_page", true, 1) != 1 &&
                            OfflineModeSettings.getSettings().enableEntranceFeedCachePage != 1 ||
                            OfflineModeSettings.getCachedVideoCount() <= OfflineModeSettings.getEntranceThreshold()
                        ) {
                            return
                        }
                        OfflineKeyValueStore.getStorage().storeBoolean("key_is_offline_mode_entrance_showed", true)
                    }
                    "network_error_page" -> {
                        AbTestManager.getInstance()
                        if (AbTestManager.getIntValue(31744, "enable_entrance_network_error_page", true, 1) != 1 &&
                            OfflineModeSettings.getSettings().enableEntranceNetworkErrorPage != 1 ||
                            OfflineModeSettings.getCachedVideoCount() <= OfflineModeSettings.getEntranceThreshold()
                        ) {
                            return
                        }
                        OfflineKeyValueStore.getStorage().storeBoolean("key_is_offline_mode_entrance_showed", true)
                    }
                    else -> return
                }
                val state = manager.state
                // A notice already in an enabled state is not replaced; an existing popup object
                // is dismissed before a new one is built.
                if (state == OfflineNoticeState.ENABLE_AND_NOT_AUTO_DISMISS ||
                    state == OfflineNoticeState.ENABLE_AND_AUTO_DISMISS
                ) {
                    return
                }
                if (manager.popup != null) {
                    manager.dismissNotice(null)
                }
                var title = activity.getString(R.string.co7)
                var content = activity.getString(R.string.cmj)
                if (showTag == "homepage_hot" && OfflineLaunchState.isWeakNetwork) {
                    title = activity.getString(R.string.cob)
                    content = activity.getString(R.string.coa)
                }
                val duration: Long
                val autoDismiss: Boolean
                // The network-error notice stays for 15000 ms and does not dismiss itself. The
                // other two reasons last 5000 ms and dismiss themselves.
                when (showTag) {
                    "network_error_page" -> {
                        title = activity.getString(R.string.co8)
                        content = activity.getString(R.string.cmj)
                        duration = 15000L
                        autoDismiss = false
                    }
                    "feed_cache_only_page" -> {
                        title = activity.getString(R.string.co7)
                        content = activity.getString(R.string.cmj)
                        duration = 5000L
                        autoDismiss = true
                    }
                    "homepage_hot" -> {
                        duration = 5000L
                        autoDismiss = true
                    }
                    else -> return
                }
                val popup = manager.createNotice(
                    activity,
                    duration,
                    HomePageServiceImpl.get().getBottomBarHeight(),
                    autoDismiss,
                    autoDismiss,
                    autoDismiss,
                    title,
                    content
                ) ?: return
                popup.config.onClickListener = ObjectStringClickListener(manager, showTag, 3)
                popup.config.onCloseListener = ObjectStringClickListener(manager, showTag, 4)
                popup.config.onDismissListener = BoundCallback(manager, 157)
                popup.show()
                val contentView = popup.contentView
                if (contentView != null) {
                    contentView.findViewById<TuxIconView>(R.id.baf)
                        .setOnClickListener(NoticeCloseClickListener(autoDismiss, popup, manager, showTag))
                    // 记录当前网络标签下当天的展示次数
                    if (tag != "fyp_page_show") {
                        try {
                            val config = OfflineNoticeConfigs.getNoticeConfig()
                            val networkTag = config.networkTag
                            if (networkTag != null) {
                                val frequencyLimit = config.frequencyLimit
                                if (frequencyLimit != null && frequencyLimit > 0) {
                                    val today = OfflineNoticeConfigs.getCurrentDay()
                                    val dayKey = "key_offline_mode_notice_tag_freq_day_$networkTag"
                                    val countKey = "key_offline_mode_notice_tag_freq_count_$networkTag"
                                    var showCount = if (OfflineKeyValueStore.getInt(dayKey, -1) == today) {
                                        OfflineKeyValueStore.getInt(countKey, 0)
                                    } else {
                                        0
                                    }
                                    showCount++
                                    OfflineKeyValueStore.putInt(dayKey, today)
                                    OfflineKeyValueStore.putInt(countKey, showCount)
                                }
                            }
                        } catch (e: Throwable) {
                        }
                    }
                }
                // The raw tag, including "fyp_page_show", starts the 10-second exit window that
                // reportSessionExit reports.
                getServiceInstance().setEntryShow(System.currentTimeMillis(), tag)
                manager.state = if (autoDismiss) {
                    OfflineNoticeState.ENABLE_AND_AUTO_DISMISS
                } else {
                    OfflineNoticeState.ENABLE_AND_NOT_AUTO_DISMISS
                }
                // no_video_play is 2 for homepage_hot, 0 for feed_cache_only_page and 1 for
                // network_error_page. offline_cold_start is -1 under a weak network, 1 for a
                // network-error reason and 0 otherwise.
                if (tag != "fyp_page_show") {
                    val params = LinkedHashMap<String, String>()
                    params["action_type"] = "show"
                    params["enter_from"] = "fyp"
                    params["no_video_play"] = when (manager.showReason) {
                        "homepage_hot" -> "2"
                        "feed_cache_only_page" -> "0"
                        "network_error_page" -> "1"
                        else -> "-1"
                    }
                    params["offline_cold_start"] = if (OfflineLaunchState.isWeakNetwork) {
                        "-1"
                    } else if (manager.showReason == "network_error_page") {
                        "1"
                    } else {
                        "0"
                    }
                    OfflineNoticeManager.appendCommonParams(params)
                    OfflineEventReporter.report("offline_no_connect", params)
                }
            } catch (e: Throwable) {
            }
        }
    }
}
