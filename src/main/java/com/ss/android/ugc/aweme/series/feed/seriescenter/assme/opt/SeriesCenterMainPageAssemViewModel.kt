/*
 * Backs the series center list page: it builds the starting scene from the page parameters,
 * fetches the first page of series, maps it into list items and pushes them into
 * SeriesCenterState. defaultState seeds the initialCategoryId and scene that loadSeriesData then
 * reads to choose the request. handleListResponse turns the response into content, marks
 * limited-free series and, unless keepCache is true, stores the page in SeriesCenterPageCache.
 * selectSceneAt changes the scene from the last raw response, and onCleared empties the shared
 * cache under the same keepCache rule.
 */
package com.ss.android.ugc.aweme.series.feed.seriescenter.assme.opt

import com.bytedance.assem.arch.viewModel.AssemViewModel
import com.ss.android.ugc.aweme.minidrama.common.component.service.ISeriesLimitedFreeService
import com.ss.android.ugc.aweme.series.feed.api.SeriesCenterListResponse
import com.ss.android.ugc.aweme.series.feed.model.SeriesCenterCenterScene
import com.ss.android.ugc.aweme.series.feed.model.SeriesCenterSceneEnum
import com.ss.android.ugc.aweme.util.MiniDramaPagePerformanceMonitor
import X.LoadState
import X.MiniDramaEventCode
import X.MiniDramaPageType
import X.SeriesCenterContent
import X.SeriesCenterItem
import X.SeriesCenterListApi
import X.SeriesCenterPageCache
import X.SeriesCenterParams
import X.SeriesCenterState
import X.SeriesResponseUtils
import X.SeriesSource
import X.ShortDramaRelationState
import X.ViewModelParamGetter
import X.ViewModelParamLazy
import X.await
import X.lazyUnsafe

class SeriesCenterMainPageAssemViewModel : AssemViewModel<SeriesCenterState>() {

    companion object {
        const val DEFAULT_INDEX = 0
    }
    /**
     * Nullable page parameters read through ViewModelParamLazy under the key
     * "series_center_list_key"; every caller below treats a null value as "no parameters" and
     * falls back to defaults.
     */
    private val viewParams: SeriesCenterParams? by ViewModelParamLazy(
        ViewModelParamGetter(this, SeriesCenterParams::class.java, "series_center_list_key"),
        true
    )
    
    /**
     * Used only while mapping responses, to flag collections whose isLimitedFree is true.
     */
    private val limitedFreeService by lazyUnsafe {
        ServiceManager.get().getService(ISeriesLimitedFreeService::class.java)
    }
    /**
     * Source category given to items when the parameters carry no sourceCategory.
     */
    private val defaultCategory by lazyUnsafe {
        LanguageUtils.getString(R.string.et0)
    }
    
    // ✅ 冷启动优化管理器
    private val coldStartOptimization by lazyUnsafe {
        // loadSeriesData reads its cached result before the fetch and stores the new response in
        // doOnNext, so isCache reflects the state before the current request.
        ColdStartOptimization()
    }
    
    // ✅ 页面缓存管理器
    private val pageCache = SeriesCenterPageCache
    /**
     * Picks the scene from sceneCode: ALL maps to category "0" and TREND to "1". Any other code,
     * or no parameters, gives a CATEGORY scene with the passed categoryId or "0". For example,
     * null parameters give CATEGORY with "0". Every branch sets a scene.
     */
    override fun defaultState(): SeriesCenterState {
        // 如果传入 sceneCode，直接创建 scene（不需要等待接口）
        val viewParamsValue = viewParams
        when {
            viewParamsValue?.sceneCode == SeriesCenterSceneEnum.ALL.code -> {
                val allScene = SeriesCenterCenterScene(
                    scene = SeriesCenterSceneEnum.ALL,
                    categoryId = "0",
                    categoryName = "",
                    entranceInfo = null
                )
                return SeriesCenterState(
                    initialCategoryId = "0",
                    scene = allScene
                )
            }
            viewParamsValue?.sceneCode == SeriesCenterSceneEnum.TREND.code -> {
                val trendScene = SeriesCenterCenterScene(
                    scene = SeriesCenterSceneEnum.TREND,
                    categoryId = "1",
                    categoryName = "",
                    entranceInfo = null
                )
                return SeriesCenterState(
                    initialCategoryId = "1",
                    scene = trendScene
                )
            }
            else -> {
                // 其他情况使用 CATEGORY scene
                val categoryId = viewParamsValue?.categoryId ?: "0"
                val defaultScene = SeriesCenterCenterScene(
                    scene = SeriesCenterSceneEnum.CATEGORY,
                    categoryId = viewParamsValue?.categoryId ?: "0",
                    categoryName = "",
                    entranceInfo = null
                )
                return SeriesCenterState(
                    initialCategoryId = categoryId,
                    scene = defaultScene
                )
            }
        }
    }
    
    fun getViewParams(): SeriesCenterParams? = viewParams
    
    /**
     * 获取页面类型
     */
    fun getPageType(): MiniDramaPageType {
        // Only the exact value "series_discover" gives SERIES_DISCOVER; null or any other string
        // gives SERIES_CENTER. The performance monitor calls use this value to pick their event.
        return when (getViewParams()?.pageType) {
            "series_discover" -> MiniDramaPageType.SERIES_DISCOVER
            else -> MiniDramaPageType.SERIES_CENTER
        }
    }
    
    fun getSceneEnum(): SeriesCenterSceneEnum {
        // 如果 scene 存在，直接使用它的 scene（即使是默认状态也应该有 scene）
        return state.scene?.scene ?: SeriesCenterSceneEnum.ALL
    }

    /**
     * Reads scenes from the last raw response, so it relies on handleListResponse having run. An
     * out-of-range index gives an empty category id and keeps the current scene, but selectedIndex
     * is still set. For example, index 5 with three scenes stores 5 and "". When
     * SeriesResponseUtils judges the response to be the all category, the id is forced to "0"
     * whatever the index.
     */
    fun selectSceneAt(index: Int) {
        val response = state.directResponse
        val scenes = response?.scenes
        var targetCategoryId = scenes?.elementAtOrNull(index)?.categoryId ?: ""
        if (SeriesResponseUtils.isAllCategory(response)) {
            targetCategoryId = "0"
        }
        setState {
            copy(
                selectedIndex = index,
                initialCategoryId = targetCategoryId,
                scene = scenes?.elementAtOrNull(index) ?: scene
            )
        }
    }

    /**
     * Expression-bodied try: any exception from the fetch or from handling sets LoadState.Error
     * after the failure is reported.
     */
    suspend fun loadSeriesData() = try {
        // Perf：标记拉数起点
        MiniDramaPagePerformanceMonitor.getMiniDramaPerfEvent(getPageType()).markLoadDataStart(null)

        val categoryId = state.initialCategoryId
        val scene: SeriesCenterSceneEnum = getSceneEnum()
        // Read before the fetch on purpose; doOnNext below overwrites the cached result with this
        // response.
        val cachedResult = coldStartOptimization.getCachedResult()

        // 执行后端请求
        val response = SeriesCenterListApi.fetchList(
            scene = scene,
            cursor = "",
            categoryId = categoryId,
            offset = 0,
            isLoadMore = false,
            keepCache = viewParams?.keepCache
        ).doOnNext {
            coldStartOptimization.cacheFetchResult(response = it)
        }.await()
        val isCache = cachedResult != null

        // Perf：拉数结束
        val collections = response.collections
        // Success needs status_code 0 and at least one collection. Otherwise the failure is only
        // reported: the response still goes to handleListResponse, which sets LoadState.Content.
        if (response.status_code == 0 && !collections.isNullOrEmpty()) {
            MiniDramaPagePerformanceMonitor.getMiniDramaPerfEvent(getPageType()).markLoadDataSuccess {
                com.ss.android.ugc.aweme.minidrama.common.monitor.LoadDataSuccessData(
                    isCache = isCache
                )
            }
        } else {
            MiniDramaPagePerformanceMonitor.getMiniDramaPerfEvent(getPageType()).markLoadDataFail {
                com.ss.android.ugc.aweme.minidrama.common.monitor.LoadDataFailData(
                    isCache = isCache,
                    statusCode = response.status_code,
                    errMsg = response.status_message,
                    inner_err = response.toString()
                )
            }
            MiniDramaPagePerformanceMonitor.getMiniDramaPerfEvent(getPageType()).errorEvent(
                MiniDramaEventCode.LOAD_DATA_FAIL,
                null
            )
        }

        // Reload is true only when the response says exactly true; null counts as false.
        handleListResponse(response, categoryId, response.reload == true)
    } catch (e: Exception) {
        // Perf：拉数失败（异常）
        MiniDramaPagePerformanceMonitor.getMiniDramaPerfEvent(getPageType()).markLoadDataFail {
            com.ss.android.ugc.aweme.minidrama.common.monitor.LoadDataFailData(errMsg = e.message)
        }
        MiniDramaPagePerformanceMonitor.getMiniDramaPerfEvent(getPageType()).errorEvent(
            MiniDramaEventCode.LOAD_DATA_FAIL,
            null
        )
        setState { copy(loadState = LoadState.Error) }
    }
    
    fun handleListResponse(
        response: SeriesCenterListResponse,
        categoryId: String,
        isReload: Boolean
    ) {
        val params = getViewParams()
        val source = params?.sourceCategory ?: defaultCategory
        // indexInList is 1-based, so the first collection gets 1. isCarousel follows isSafe and is
        // true when isSafe is null.
        val seriesList = response.collections?.mapIndexed { index, overview ->
            if (overview.isLimitedFree == true) {
                limitedFreeService
                    .markAsLimitedFree(overview.collectionId?.toString() ?: "")
            }
            SeriesCenterItem(
                overview = overview,
                indexInList = index + 1,
                sourceCategory = source,
                isCarousel = overview.isSafe ?: true
            )
        }?.let { ArrayList(it) } ?: ArrayList()
        // Items from safeCollections are always marked isCarousel = true. A null list on either
        // side yields an empty ArrayList.
        val safeSeriesList = response.safeCollections?.mapIndexed { index, overview ->
            if (overview.isLimitedFree == true) {
                limitedFreeService
                    .markAsLimitedFree(overview.collectionId?.toString() ?: "")
            }
            SeriesCenterItem(
                overview = overview,
                indexInList = index + 1,
                sourceCategory = source,
                isCarousel = true
            )
        }?.let { ArrayList(it) } ?: ArrayList()
        // 标记限免
        val limitedFreeIds = ArrayList<Long>()
        // Collects non-null ids from the main list only; ids from the safe list are not included.
        seriesList.mapNotNull { it.overview.collectionId }.forEach {
            limitedFreeIds.add(it)
        }
        ShortDramaRelationState
            .markLimitedFree(
                AppDiffProtocol
                    .instance
                    .getSource(), limitedFreeIds.toList(), "1".toInt()
            )
        val scenes = response.scenes
        // With an empty categoryId or no scenes, the server's currentScene is used. Otherwise the
        // first scene with a matching id is used, which is null when none matches. For example,
        // "3" against scenes "0" and "1" gives null, and the page is then cached under "0".
        val currentScene = if (categoryId.isEmpty() || scenes.isNullOrEmpty()) {
            response.currentScene
        } else {
            scenes.firstOrNull { it.categoryId == categoryId }
        }
        val newData = SeriesCenterContent(
            seriesList = seriesList,
            safeSeriesList = safeSeriesList,
            center = currentScene
        )
        // State is published before the keepCache check, so the page shows data even when caching
        // is skipped.
        setState {
            copy(
                directResponse = response,
                response = newData,
                loadState = LoadState.Content,
            )
        }
        
        // 如果 keepCache 为 true，跳过缓存
        if (params?.keepCache == true) {
            return
        }

        // 缓存页面数据
        pageCache.cachePageData(
            categoryId = currentScene?.categoryId ?: "0",
            seriesList = seriesList,
            hasMore = response.hasMore == true,
            cursor = response.cursor ?: "",
            isReload = isReload,
            safeSeriesList = safeSeriesList,
            false
        )
    }

    /**
     * The only implementation shown is DowngradeInstance, whose getSource always returns
     * SERIES_CENTER. That is the source passed to markLimitedFree above.
     */
    interface AppDiffProtocol {
        fun getParams(): Map<String, Any?>

        fun getSource(): SeriesSource
        fun getEnterMethod()

        class DowngradeInstance : AppDiffProtocol {
            override fun getParams(): Map<String, Any?> {
                return emptyMap()
            }

            override fun getSource(): SeriesSource {
                return SeriesSource.SERIES_CENTER
            }

            override fun getEnterMethod() {
            }

        }

        companion object {
            /**
             * Built on first access by Kotlin's lazy, which is synchronized by default.
             */
            val instance: AppDiffProtocol by lazy {
                DowngradeInstance()
            }
        }
    }
    /**
     * 释放资源
     */
    override fun onCleared() {
        // 仅在 keepCache 不为 true 时清理缓存
        if (getViewParams()?.keepCache != true) {
            pageCache.cacheMap.clear()
        }
        super.onCleared()
    }
}
