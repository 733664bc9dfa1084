/*
 * Loads paged mini drama collections for a series center list and publishes each outcome through
 * setState events. refreshData and loadMoreData both go through loadCollections. It builds a
 * select map from the hierarchy params before the first response, or from filterOptions after it.
 * It then calls the API, wraps each collection into a CollectionItem and returns a page result to
 * the list framework. filterOptions is shared state: it is seeded on a refresh that sees a filter
 * list, then read for later selections, the collapsed summary and the tracking payload.
 */
package com.ss.android.ugc.aweme.series.feed.seriescenter.assme.opt

import X.CollectionCacheStore
import X.CollectionItem
import X.Constants
import X.DramaListType
import X.EmptyApi
import X.Failure
import X.HierarchyKey
import X.LoadResult
import X.MiniDramaCenterParams
import X.MiniDramaCenterState
import X.PageResult
import X.PageSuccess
import X.PerfErrorCode
import X.PerfPage
import X.ReportEvent
import X.StateHolder
import X.TrackerHelper
import X.FilterEvent
import X.ApiAwait
import X.ApiProvider

import com.bytedance.ext_power_list.AssemListViewModel
import com.ss.android.ugc.aweme.series.feed.model.MiniDramaCenterFilterOption
import com.ss.android.ugc.aweme.series.feed.model.MiniDramaCenterRequest
import com.ss.android.ugc.aweme.series.feed.model.MiniDramaCenterResponse
import com.ss.android.ugc.aweme.series.feed.model.SeriesCenterSceneEnum
import com.ss.android.ugc.aweme.service.MiniDramaHostService
import com.ss.android.ugc.aweme.util.MiniDramaPagePerformanceMonitor

/**
 * 短剧剧集中心页面ViewModel（新样式组件版本）
 *
 * @see MiniDramaCenterState
 */
class MiniDramaCenterNewStyleViewModel : AssemListViewModel<MiniDramaCenterState>() {

    /**
     * 参数持有者
     */
    val paramsHolder =
        StateHolder<MiniDramaCenterParams>(HierarchyKey(this, MiniDramaCenterParams::class.java, "mini_drama_center_new_style_hierarchy_key"), true)

    /**
     * 获取Hierarchy参数
     */
    fun getHierarchyParams(): MiniDramaCenterParams? {
        // Returns null when the holder has no value yet, so every caller below treats each params
        // field as optional.
        return paramsHolder.getValue()
    }

    /**
     * 默认状态
     */
    override fun defaultState(): MiniDramaCenterState = MiniDramaCenterState()

    /**
     * 是否首次加载
     */
    var isFirstLoad = true

    /**
     * 是否已上报页面表现收集埋点（每个 ViewModel 生命周期只上报一次）
     */
    var analyticsReported = false

    /**
     * 筛选项 Map（key -> 选中项对象）
     */
    var filterOptions: HashMap<String, MiniDramaCenterFilterOption?>? = null

    /**
     * 从筛选项中提取 metricName 字段，构建 JSON 字符串
     * 格式: {"key": "metricName", ...}
     */
    fun getFilterMetricsJson(): String {
        // Entries with a null option or a null metricName are dropped, and a null filterOptions
        // gives an empty map; e.g. {genre: option(metricName=m1), sort: null} becomes
        // {"genre":"m1"}.
        val metricsMap: Map<String, String> = filterOptions?.mapNotNull { (key, option) ->
            option?.metricName?.let { key to it }
        }?.toMap() ?: hashMapOf()
        // Falls back to an empty string when the host service or its gson instance is absent.
        return MiniDramaHostService.get()?.gson?.toJson(metricsMap).orEmpty()
    }

    // ========== 核心加载逻辑 ==========

    /**
     * 加载剧集数据
     *
     * @param nextCursor 分页游标
     * @param isRefreshing 是否刷新
     * @return 加载结果
     */
    suspend fun loadCollections(nextCursor: String, isRefreshing: Boolean): LoadResult<String> {
        return try {
            val select: Map<String, String>
            var clickTabId: String? = null
            // Until a first response arrives, loads build the selection from hierarchy params.
            // Every later load, refreshes included, rebuilds it from filterOptions. A CATEGORY scene
            // needs a non-empty genre; without one, select is empty and clickTabId stays null.
            if (isFirstLoad) {
                val params = getHierarchyParams()
                // sceneType is stored as a string; a non-numeric value becomes null and falls
                // through to the else branch.
                val sceneType = params?.sceneType?.toIntOrNull()
                val genre = params?.genre

                // 构建select参数
                when {
                    // ALL and TREND produce the same default selection, genre 0 with sort 1, and
                    // mark tab 0 as clicked.
                    sceneType == SeriesCenterSceneEnum.ALL.value -> {
                        clickTabId = "0"
                        select = hashMapOf(
                            "genre" to "0",
                            "sort" to "1"
                        )
                    }
                    sceneType == SeriesCenterSceneEnum.TREND.value -> {
                        clickTabId = "0"
                        select = hashMapOf(
                            "genre" to "0",
                            "sort" to "1"
                        )
                    }
                    sceneType == SeriesCenterSceneEnum.CATEGORY.value && !genre.isNullOrEmpty() -> {
                        clickTabId = genre
                        select = hashMapOf(
                            "genre" to genre,
                            "sort" to "1"
                        )
                    }
                    else -> {
                        select = hashMapOf()
                    }
                }
                // Publishes the chosen tab, including null, before the request is sent.
                setState {
                    MiniDramaCenterEvent.SetClickTabId(clickTabId)
                }
            } else {
                // 非首次加载时，从filterOptions重新构建
                select = filterOptions?.mapValues { it.value?.id.orEmpty() } ?: emptyMap()
            }
            // Starts performance timing for this load. Each path below closes it, with
            // markLoadDataSuccess or markLoadDataFail.
            MiniDramaPagePerformanceMonitor.getEvent(PerfPage.SERIES_CENTER)
                .markLoadDataStart(null)
            // 更新加载状态
            setState { MiniDramaCenterEvent.OnLoading(isRefreshing) }
            // 构建请求
            val request = MiniDramaCenterRequest(
                select,
                nextCursor,
                15,
                getHierarchyParams()?.onlyOngoing
            )

            // 请求API，接口不可用时使用空实现
            val apiCall = ApiProvider.getApi()?.getMiniDramaCenterV2(request) ?: EmptyApi.INSTANCE
            // The cast expects a MiniDramaCenterResponse; a failed cast or any error from the call
            // lands in the catch block.
            val response = ApiAwait.await(apiCall) as MiniDramaCenterResponse
            // Cleared only once a response arrives, so a failed first request is retried from the
            // hierarchy params.
            isFirstLoad = false

            // 优先从当前状态中获取筛选项，否则使用响应中的筛选项
            val filterList = (state as MiniDramaCenterState).filterList ?: response.filterList

            // 第一页初始化 filterOptions
            if (isRefreshing && filterOptions == null && filterList != null && filterList.isNotEmpty()) {
                // Runs only on a refresh while filterOptions is still null, so once seeded it is
                // left as it is by later refreshes.
                filterOptions = hashMapOf()
                filterList.forEach { (key, options) ->
                    filterOptions?.put(key, if (!clickTabId.isNullOrEmpty()) {
                        // Each filter key prefers the option matching clickTabId, else its first
                        // option; e.g. clickTabId "3" with option ids [0,3,5] picks 3, and a key
                        // lacking id 3 picks 0. An empty option list stores null.
                        options.find { it.id == clickTabId } ?: options.firstOrNull()
                    } else {
                        options.firstOrNull()
                    })
                }
            }

            // 为每个传入的数据设置 collapsedTitle 并包装为 CollectionItem
            val collapsedTitle = getCollapsedFilterSummary()
            // 加载更多时，索引从已有数据数量开始
            val offset = if (!isRefreshing) {
                // Load-more items continue the index after the items already shown; e.g. 30
                // existing items give indices 30 to 44 for a 15-item page.
                getCurrentListItems()?.size ?: 0
            } else 0
            val wrappedCollections = response.collections?.mapIndexed { i, overview ->
                CollectionItem(overview, collapsedTitle, i + offset)
            } ?: emptyList()
            // 记录本次返回的合集 ID
            val updateList = wrappedCollections.map { it.overview.collectionId }
                .filterNotNull()
                .distinct()
            // Stores the distinct non-null collection IDs of this page under the SERIES_CENTER
            // list type.
            CollectionCacheStore.put(
                DramaListType.SERIES_CENTER,
                updateList,
                "1".toInt()
            )

            // 构建 Collections 列表
            val collections = if (isRefreshing) {
                // A refresh replaces the list with this page alone.
                ArrayList(wrappedCollections)
            } else {
                val currentItems = getCurrentListItems() ?: emptyList()
                // Load-more drops any wrapped item equal to one already in the current list.
                ArrayList(wrappedCollections.minus(currentItems))
            }

            // Monitoring counts success only for status_code 0 with at least one collection. An
            // empty page is reported as LOAD_DATA_FAIL, yet its result is still returned below.
            if (response.status_code == 0 && response.collections?.isNotEmpty() == true) {
                MiniDramaPagePerformanceMonitor.getEvent(PerfPage.SERIES_CENTER)
                    .markLoadDataSuccess(null)
            } else {
                MiniDramaPagePerformanceMonitor.getEvent(PerfPage.SERIES_CENTER).run {
                    markLoadDataFail(null)
                    reportStage(PerfErrorCode.LOAD_DATA_FAIL) { response }
                }
            }

            // 收集页面表现（仅首次刷新时上报）
            if (isRefreshing && !analyticsReported) {
                // Set before tracking, so no later refresh in this ViewModel reports again.
                analyticsReported = true
                // The payload carries every option id across all filters, the ids currently chosen
                // in filterOptions and the metric JSON.
                TrackerHelper.track(
                    ReportEvent.SERIES_CENTER,
                    getHierarchyParams()?.enterFrom.orEmpty(),
                    Constants.PAGE_NAME.orEmpty(),
                    null,
                    filterList?.values?.flatten()?.mapNotNull { it.id }?.joinToString(",").orEmpty(),
                    filterOptions?.mapNotNull { it.value?.id }?.joinToString(",").orEmpty(),
                    getFilterMetricsJson(),
                    getHierarchyParams()?.onlyOngoing ?: false
                )
            }
            // 更新状态
            val updateList2 = wrappedCollections.map { it.overview.collectionId }
                .filterNotNull()
                .distinct()
            CollectionCacheStore.put(
                DramaListType.SERIES_CENTER,
                updateList2,
                "1".toInt()
            )
            // The state event receives the built collection list and the filter list taken from
            // state or from the response.
            setState {
                LoadResultEvent(
                    isRefreshing = isRefreshing,
                    response = response,
                    collections = collections,
                    viewModel = this@MiniDramaCenterNewStyleViewModel,
                    filterList = filterList
                )
            }

            // 判断是否有更多数据
            if (response.hasMore == true) {
                // 刷新时返回完整列表，加载更多时仅返回本次数据
                if (isRefreshing) {
                    // Refresh returns the whole new list, while load-more returns only this page's
                    // wrapped items for the framework to append.
                    PageResult.of(response.cursor, collections, 1)
                } else {
                    PageResult.of(response.cursor, wrappedCollections, 1)
                }
            } else {
                if (isRefreshing) {
                    PageSuccess(collections)
                } else {
                    PageSuccess(wrappedCollections)
                }
            }
        } catch (e: Exception) {
            // Any exception closes the performance event as failed and clears the loading flag
            // through OnLoading(isRefreshing, false).
            MiniDramaPagePerformanceMonitor.getEvent(PerfPage.SERIES_CENTER).run {
                markLoadDataFail(null)
                reportStage(PerfErrorCode.LOAD_DATA_FAIL) { e }
            }
            setState { MiniDramaCenterEvent.OnLoading(isRefreshing, false) }
            // The exception is handed to the list framework as a Failure instead of being
            // rethrown.
            Failure(e)
        }
    }

    override suspend fun loadMoreData(cursor: Any): LoadResult<String> {
        // Load-more keeps the current filterOptions and indexes new items after the existing ones.
        return loadCollections(cursor as String, false)
    }

    override suspend fun refreshData(): LoadResult<String> {
        // An empty cursor requests the first page, and refresh mode resets the offset to zero and
        // replaces the list.
        return loadCollections("", true)
    }

    override fun onFilterEvent(filterEvent: FilterEvent) {
        setState {
            // Passes the event's index and filter through as a SetFilter state event.
            MiniDramaCenterEvent.SetFilter(filterEvent.index, filterEvent.filter)
        }
    }

    /**
     * 获取折叠态筛选摘要
     */
    fun getCollapsedFilterSummary(): String {
        // Skips options flagged shouldHideWhenCollapsed and null names; e.g. names Romance and
        // Newest give "Romance · Newest", in HashMap iteration order. A null filterOptions gives
        // an empty string.
        return filterOptions?.entries
            ?.filter { it.value?.shouldHideWhenCollapsed != true }
            ?.map { it.value?.name }
            ?.filterNotNull()
            ?.joinToString(" · ") ?: ""
    }
}
