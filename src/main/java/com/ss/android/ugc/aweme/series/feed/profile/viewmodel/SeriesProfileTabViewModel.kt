/*
 * Loads the paged list of series collections for a profile tab and keeps the list and the raw
 * response in the view-model state. Both paging entry points go through fetchProfileTabs. A cursor
 * of zero or below starts over, and any larger cursor appends to the items already held.
 * Performance-monitor events for the PROFILE_TAB page bracket each first-page load, and a
 * successful first page may trigger a collection preload. The companion reports entry into another
 * user's homepage.
 */
package com.ss.android.ugc.aweme.series.feed.profile.viewmodel

import common.ApiAwait
import common.CollectionCacheStore
import common.CurrentSeriesHolder
import common.DramaListType
import common.EmptyApi
import common.ExceptionHelper
import common.Failure
import common.FilterEvent
import common.HomepageReporter
import androidx.lifecycle.MutableLiveData
import common.LoadResult
import common.LoadingValue
import common.PageResult
import common.PageSuccess
import common.PerfErrorCode
import common.PerfPage
import common.PrefetchConfig
import common.ProfileQueryParams
import common.ProfileTabUiState
import common.SeriesEntry
import common.SeriesTabItem
import common.SeriesVideoItem
import common.ServiceLocator2
import common.SharedApiPath

import com.bytedance.ext_power_list.AssemListViewModel
import com.ss.android.ugc.aweme.appdiff.IDramaSharedApiPathService
import com.ss.android.ugc.aweme.appdiff.SeriesProfileTabViewModelAppDiffService
import com.ss.android.ugc.aweme.minidrama.common.component.service.ISeriesLimitedFreeService
import com.ss.android.ugc.aweme.series.feed.profile.model.SeriesProfileTabResponse
import com.ss.android.ugc.aweme.series.profileentrance.api.SeriesProfileApi
import com.ss.android.ugc.aweme.service.ISeriesETHost
import com.ss.android.ugc.aweme.service.MiniDramaHostService
import com.ss.android.ugc.aweme.util.MiniDramaPagePerformanceMonitor

import java.util.concurrent.ExecutionException

/**
 * The list is keyed by Long cursors taken from the server response, and its UI state carries the
 * filter event, the series id and the last first-page response.
 */
class SeriesProfileTabViewModel : AssemListViewModel<ProfileTabUiState, SeriesTabItem, Long>() {
    val loadingState = MutableLiveData(LoadingValue(false))
    val pendingCollectionIds = HashSet<Long>()
    val seriesItemSet = HashSet<SeriesEntry>()
    /**
     * Resolved on first access and may be null, so every use goes through a safe call.
     */
    val limitedFreeService: Lazy<ISeriesLimitedFreeService?> = lazy {
        ServiceLocator2.getService(ISeriesLimitedFreeService::class.java)
    }
    val appDiffService: Lazy<SeriesProfileTabViewModelAppDiffService?> = lazy {
        ServiceLocator2.getService(SeriesProfileTabViewModelAppDiffService::class.java)
    }

    override fun defaultState() = ProfileTabUiState()

    /**
     * Stores the incoming filter event in state and does no loading itself.
     */
    override fun e4(event: FilterEvent) {
        setState { copy(filterEvent = event) }
    }

    /**
     * Passes the paging cursor straight through, so a cursor at or below zero reloads from the
     * start.
     */
    override suspend fun t4(cursor: Long): LoadResult<Long> = fetchProfileTabs(cursor)

    /**
     * The click-enter mark is set before the forced first-page fetch, so the monitor's timing runs
     * from this call through the data load.
     */
    override suspend fun u4(): LoadResult<Long> {
        MiniDramaPagePerformanceMonitor.PagePerformanceEvent.markClickEnter(
            MiniDramaPagePerformanceMonitor.createEvent(PerfPage.PROFILE_TAB)
        )
        return fetchProfileTabs(0L)
    }

    /**
     * Returns only this page's items to the paging framework, while the state's list receives the
     * merged items. Any exception, including a response that is not a SeriesProfileTabResponse,
     * becomes Failure after a load-fail report.
     */
    suspend fun fetchProfileTabs(cursor: Long): LoadResult<Long> {
        val isFirstPage = cursor <= 0L

        return try {
            if (isFirstPage) {
                // Drop the previous response before the first page is requested
                setState { copy(response = null) }
            }
            MiniDramaPagePerformanceMonitor.getEvent(PerfPage.PROFILE_TAB).markLoadDataStart(null)
            val state = getState()
            val seriesId = state.seriesId
            val seriesProfileTabApi = run {
                try {
                    // The API instance is stored on SeriesProfileApi and created only while it is
                    // still null, so later calls reuse it. If the host service is missing, it
                    // stays null and the request falls back to EmptyApi.
                    if (SeriesProfileApi.tabApi == null) {
                        SeriesProfileApi.tabApi = MiniDramaHostService.get()
                            ?.createApi(SeriesProfileApi.GetSeriesProfileTabApi::class.java)
                    }
                    val api = SeriesProfileApi.tabApi
                    if (api != null) {
                        val params = ProfileQueryParams.getQueryParams(seriesId)
                        val collectionId = params["collection_id"]
                        val videoId = params["video_id"]
                        // The two ids are only sent together
                        val hasBothIds = !collectionId.isNullOrEmpty() && !videoId.isNullOrEmpty()
                        return@run api.getSeriesProfileTabApi(
                            IDramaSharedApiPathService.get().getApiPath(SharedApiPath.COLLECTION_MINI_DRAMA_LIST),
                            seriesId,
                            cursor,
                            3,
                            if (hasBothIds) collectionId else null,
                            if (hasBothIds) videoId else null
                        )
                    }
                } catch (e: ExecutionException) {
                    ExceptionHelper.getCompatibleException(e)
                }
                // Reached when no API could be created or an ExecutionException was thrown, so the
                // await below runs against EmptyApi.
                EmptyApi
            }
            val response = ApiAwait.await(seriesProfileTabApi) as SeriesProfileTabResponse
            val list: MutableList<SeriesTabItem> = arrayListOf()
            response.seriesProfileTabItems?.forEach {
                if (it?.isLimitedFree == true) {
                    // A limited-free entry with no collection id is registered under an empty id.
                    limitedFreeService.value?.addLimitedFreeCollection(it?.collectionId?.toString() ?: "")
                }
                // Missing fields fall back to defaults: 0 for ids and counts, an empty name and
                // list, and -1 for lastWatched and firstUnlockedVideoId.
                val collectionId = it?.collectionId ?: 0L
                val collectionName = it?.collectionName ?: ""
                val collectionCover = it?.collectionCover
                val videoNum = it?.collectionVideoNum ?: 0L
                val numWatched = it?.numWatched ?: 0L
                val videoIdList = it?.videoIdList ?: emptyList()
                val lastWatched = it?.lastWatched ?: -1
                val hasTrailer = it?.hasTrailer == true
                val data = it?.videoModellist
                val newData = arrayListOf<SeriesVideoItem>()
                data?.forEach {
                    newData.add(
                        SeriesVideoItem(
                            it.numWatched,
                            it.seqId,
                            it.isUnlocked,
                            it.videoId,
                            it.isLastWatched
                        )
                    )
                }
                val firstUnlockedVideoId = it?.firstUnlockedVideoId ?: -1L
                val tabItems = SeriesTabItem(
                    collectionId, collectionName, collectionCover, videoNum, numWatched, lastWatched,
                    videoIdList, newData, hasTrailer, firstUnlockedVideoId
                )
                list.add(tabItems)
            }
            // Status reporting happens only for the first page. A later page with a non-zero
            // status is still merged and is not reported.
            if (isFirstPage) {
                if (response.status_code == 0) {
                    // With an ET host present, the host reports the page load and only a success
                    // mark is set. Without one, the success stage is reported through the monitor
                    // event.
                    val host = ServiceLocator2.getService(ISeriesETHost::class.java)
                    if (host != null) {
                        host.reportPageLoaded()
                        MiniDramaPagePerformanceMonitor.getEvent(PerfPage.PROFILE_TAB)
                            .markLoadDataSuccess(null)
                    } else {
                        val event = MiniDramaPagePerformanceMonitor.getEvent(PerfPage.PROFILE_TAB)
                        event.markLoadDataSuccess(null)
                        event.reportStage(PerfErrorCode.LOAD_DATA_SUCCESS, null)
                    }
                } else {
                    val event = MiniDramaPagePerformanceMonitor.getEvent(PerfPage.PROFILE_TAB)
                    event.markLoadDataFail { response.status_code }
                    event.reportStage(PerfErrorCode.LOAD_DATA_FAIL, null)
                }
            }

            // Later pages are appended to the items already shown
            val merged = if (cursor <= 0L) list else {
                val existingList = getState().listState.items ?: emptyList()
                ArrayList(existingList + list)
            }

            setState {
                copy(
                    response = if (isFirstPage) response else this.response,
                    listState = listState.copy(items = merged)
                )
            }

            // Preload the first collections when viewing someone else's profile
            if (isFirstPage) {
                val prefetchCount = PrefetchConfig.prefetchCount.value
                // If no CurrentSeriesHolder is registered, the comparison is false and the preload
                // still runs.
                if (prefetchCount > 0 && !isCurrentSeries()) {
                    val top = merged.take(prefetchCount)
                    // For example, a prefetch count of 2 over ids [0, 15, 30] takes [0, 15] and
                    // then keeps only 15, because non-positive ids are dropped.
                    val ids = top.map { it.collectionId }.filter { it > 0 }
                    if (ids.isNotEmpty()) {
                        CollectionCacheStore.preload(
                            DramaListType.OTHERS_HOMEPAGE,
                            ids,
                            Integer.parseInt("1")
                        )
                    }
                }
            }

            // A first page fails only when it is both empty and has a non-zero status. A non-zero
            // status that still carries items succeeds, and an empty page with status 0 succeeds
            // as empty.
            if (isFirstPage && merged.isEmpty() && response.status_code != 0) {
                return Failure(Exception(""))
            }
            // Only a true hasMore yields a next cursor. A null or false value ends paging.
            if (response.hasMore == true) {
                PageResult.withMore(response.cursor, list, 1)
            } else {
                PageSuccess(list)
            }
        } catch (e: Exception) {
            val event = MiniDramaPagePerformanceMonitor.getEvent(PerfPage.PROFILE_TAB)
            event.markLoadDataFail { e.message }
            event.reportStage(PerfErrorCode.LOAD_DATA_FAIL, null)
            Failure(e)
        }
    }

    /**
     * Compares ids as strings, so the state's Long seriesId is converted with toString before
     * matching.
     */
    fun isCurrentSeries(): Boolean {
        val current = ServiceLocator2
            .getService(CurrentSeriesHolder::class.java)
        return current?.getCurrentSeriesId() == getState().seriesId.toString()
    }

    companion object {
        const val INITIAL_PAGE = 0

        @JvmStatic
        fun reportHomepageEvent(
            model: SeriesProfileTabViewModel,
            collectionId: Long?,
            videoId: Long?,
            id: String?,
            userSelected: Boolean,
            shouldResumePlay: Boolean
        ) {
            // The cast assumes the app-diff service is registered. If the lazy value is null, the
            // cast throws before anything is reported.
            val appDiffService = model.appDiffService.value as SeriesProfileTabViewModelAppDiffService
            model.getState()
            appDiffService.beforeEnterHomepage()
            // A null collection id is reported as 0, while videoId and id go through as given. The
            // user-selected flag becomes "1" or "0", and shouldResumePlay is passed as a Boolean.
            HomepageReporter.report(
                "others_homepage",
                collectionId ?: 0L,
                videoId,
                null,
                mapOf(
                    "EXTRA_USER_SELECTED" to if (userSelected) "1" else "0",
                    "id" to id,
                    "should_resume_play" to shouldResumePlay
                ),
                false,
                "",
                false
            )
        }
    }
}
