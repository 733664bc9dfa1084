/*
 * Drives one sub page of the series center list, turning series-list responses into numbered list
 * items for a paged list. u4 builds the first page from the shared per-category cache when it can
 * and otherwise calls loadPage; t4 calls loadPage for later pages with a cursor. loadPage splits
 * each response into main and extra items, may put a divider between them, updates state, writes
 * the category cache and returns a paged or final result. The dramaListening field and
 * DramaDiscoverHolder tie the first page of category "0" to a subscription that onCleared ends.
 */
package com.ss.android.ugc.aweme.series.feed.seriescenter.assme.opt

import X.ApiAwait
import X.ApiProvider
import X.CollectionCacheStore
import X.DramaDiscoverHolder
import X.EventAction
import X.FilterEvent
import X.Failure
import X.HierarchyKey
import X.ListItem
import X.LoadResult
import X.PageResult
import X.PageSuccess
import X.SeriesCategoryCache
import X.SeriesCenterItem
import X.SeriesCenterState
import X.SeriesCenterSubPageArgs
import X.SeriesDividerItem
import X.SeriesInitializer
import X.SeriesListResponseAction
import X.ServiceHolder
import X.StateHolder
import X.ViewState

import com.bytedance.ext_power_list.AssemListViewModel
import com.ss.android.ugc.aweme.framework.services.ServiceManager
import com.ss.android.ugc.aweme.minidrama.common.component.service.ISeriesLimitedFreeService
import com.ss.android.ugc.aweme.series.feed.api.SeriesCenterListResponse
import com.ss.android.ugc.aweme.series.feed.model.SeriesCenterCenterScene
import com.ss.android.ugc.aweme.series.feed.model.SeriesCenterSceneEnum

class SeriesCenteSubPageAssemViewModel : AssemListViewModel() {

    /**
     * Its value supplies the dramaListening and categoryId flags read during loading; when its
     * dramaListening is true, the category cache is neither read in u4 nor written in loadPage.
     */
    val subPageArgs = StateHolder<SeriesCenterSubPageArgs>(
        HierarchyKey(
            this, SeriesCenterSubPageArgs::class.java, "series_center_sub_page_key",
        ),
        true
    )

    init {
        SeriesInitializer()
    }

    val collectionIds = LinkedHashSet<Long>()

    /**
     * Records whether this view model subscribed to DramaDiscoverHolder, so it subscribes at most
     * once and onCleared unsubscribes only what it started.
     */
    var dramaListening = false

    override fun defaultState(): ViewState {
        // Category "0" with the ALL scene is the one case in which requestSeriesList may use the
        // cold-start prefetch and updateDramaSubscription subscribes.
        val defaultScene = SeriesCenterCenterScene(SeriesCenterSceneEnum.ALL, "0", "", null)
        return SeriesCenterState("0", defaultScene)
    }

    /**
     * Later pages pass the cursor as the parameter, so loadPage runs with isFirst false and item
     * numbering continues from the current list unless the response asks for a reload.
     */
    override suspend fun t4(param: Any): LoadResult<String> {
        return loadPage(param as String, false)
    }

    override fun e4(event: FilterEvent) {
        setState(EventAction(event, 67))
    }

    override fun onCleared() {
        super.onCleared()
        if (dramaListening) {
            DramaDiscoverHolder.instance.unsubscribe()
            dramaListening = false
        }
        collectionIds.clear()
    }

    /**
     * First page. A cached category is rebuilt without a request: 7 cached main items and 2 extras
     * give 6 main items, a divider and 2 extras.
     */
    override suspend fun u4(): LoadResult<String> {
        if (subPageArgs.value?.dramaListening == true) {
            return loadPage("", true)
        }
        val cacheEntry = categoryCache[(state as SeriesCenterState).categoryId]
        if (cacheEntry != null) {
            // Reset first so the shared entry only claims a divider when this rebuild actually
            // adds one.
            cacheEntry.hasDivider = false
            val resultItems = ArrayList<ListItem>()
            val cachedItems = cacheEntry.items
            val cachedExtra = cacheEntry.extra
            if (cachedItems.isNotEmpty()) {
                if (cachedExtra.isNotEmpty()) {
                    resultItems.addAll(trimToMultipleOfThree(cachedItems))
                    resultItems.add(SeriesDividerItem(0))
                    cacheEntry.hasDivider = true
                } else {
                    resultItems.addAll(cachedItems)
                }
            }
            resultItems.addAll(cachedExtra)
            updateDramaSubscription(resultItems)
            // Only a cached entry with more data hands its stored cursor back for further paging.
            return if (cacheEntry.hasMore) {
                PageResult.of(cacheEntry.cursor, resultItems, 1)
            } else {
                PageSuccess(resultItems)
            }
        }
        return loadPage("", true)
    }

    suspend fun loadPage(cursor: String, isFirst: Boolean): LoadResult<String> {
        return try {
            val categoryId = (state as SeriesCenterState).categoryId
            val categoryName = getCurrentScene()
            // Only an initial request with an empty cursor goes through requestSeriesList, which
            // may use preloaded data; every other request asks the API directly.
            val rsp = if (isFirst && cursor.isEmpty()) {
                requestSeriesList(cursor)
            } else {
                ApiAwait.await(ApiProvider.create(
                    categoryName, cursor,
                    categoryId,
                    pageIndex = 0,
                    preload = false,
                    dramaListening = subPageArgs.value?.dramaListening
                ))
            }

            val isReload = isFirst || rsp.reload == true
            // divider is the 1-based number of the first new item: a reload starts at 1, while a
            // page appended after 12 existing items starts at 13. If the list has no items it
            // starts at 2.
            val divider = if (isReload) 1 else ((state as SeriesCenterState).listState.items?.size
                ?: 1) + 1

            // Main items come from safeCollections and are always created with the safe flag true;
            // limited-free collections are reported by id, or by an empty string when the id is
            // null.
            var mainItems: List<ListItem> = rsp.safeCollections?.mapIndexed { index, collection ->
                if (collection.isLimitedFree == true) {
                    limitedFreeService.markLimitedFree(collection.collectionId?.toString() ?: "")
                }
                SeriesCenterItem(collection, index + divider, subPageArgs.value?.categoryId ?: "", true)
            }?.toMutableList() ?: mutableListOf()

            // Extras are numbered after the untrimmed main items (6 main items with divider 1
            // start extras at 7), and count as safe unless isSafe is explicitly false.
            val extraItems = rsp.collections?.mapIndexed { index, collection ->
                if (collection.isLimitedFree == true) {
                    limitedFreeService.markLimitedFree(collection.collectionId?.toString() ?: "")
                }
                SeriesCenterItem(
                    collection,
                    mainItems.size + divider + index,
                    subPageArgs.value?.categoryId ?: "",
                    collection.isSafe != false
                )
            }?.toMutableList() ?: mutableListOf()

            // With a category id and a scene list, the matching scene is used, or null if none
            // matches; otherwise the response's own current scene is used.
            val currentScene = if (categoryId.isNotEmpty() && !rsp.scenes.isNullOrEmpty()) {
                rsp.scenes.find { scene -> scene?.categoryId == categoryId }
            } else {
                rsp.currentScene
            }

            val currentCategoryId = currentScene?.categoryId ?: ""
            val cacheEntry = categoryCache[currentCategoryId]
            val cachedExtra = cacheEntry?.items
            val cachedHasDivider = cacheEntry?.hasDivider ?: false
            // A divider is added once per cached category: never if the cache already has one, and
            // only if extras arrived alongside main items either on this page or in the cache.
            val needSplit = !cachedHasDivider && extraItems.isNotEmpty()
                    && (mainItems.isNotEmpty() || cachedExtra?.isNotEmpty() == true)

            val resultItems = ArrayList<ListItem>()
            var hasDivider = false
            if (needSplit) {
                // Reassigned so the collection ids and the cache below see the trimmed list.
                val filteredMainItems = trimToMultipleOfThree(mainItems)
                mainItems = filteredMainItems
                resultItems.addAll(mainItems)
                resultItems.add(SeriesDividerItem(0))
                hasDivider = true
            } else {
                resultItems.addAll(mainItems)
            }
            resultItems.addAll(extraItems)
            if (isReload) {
                updateDramaSubscription(resultItems)
            }

            // The cast holds because both lists were built only from SeriesCenterItem; collections
            // without an id are dropped.
            val allItems = mainItems + extraItems
            val newCollectionIds = allItems.mapNotNull {
                val item = it as SeriesCenterItem
                item.overview.collectionId
            }
            if (newCollectionIds.isNotEmpty()) {
                CollectionCacheStore.put(
                    ServiceHolder.instance.service(),
                    newCollectionIds,
                    Integer.parseInt("1")
                )
            }

            setState(
                SeriesListResponseAction(
                    rsp,
                    currentScene,
                    18
                )
            )

            // Drama-listening pages are not cached. The main items are stored after trimming, with
            // the divider flag, so u4 can rebuild the same page.
            if (subPageArgs.value?.dramaListening != true) {
                val currentId = currentScene?.categoryId ?: ""
                val hasMore = rsp.hasMore == true
                val nextCursor = rsp.cursor
                val isReloadFlag = rsp.reload == true
                categoryCache.save(
                    currentId,
                    extraItems,
                    hasMore,
                    nextCursor ?: "",
                    isReloadFlag,
                    mainItems,
                    hasDivider
                )
            }

            // Any exception thrown during the request, mapping or caching is returned as a Failure
            // instead of propagating.
            if (rsp.hasMore == true) {
                PageResult.of(rsp.cursor, resultItems, 1)
            } else {
                PageSuccess(resultItems)
            }
        } catch (e: Exception) {
            Failure(e)
        }
    }

    /**
     * The prefetch is tried only for the default view: not drama listening, ALL scene, category
     * "0" and an empty cursor.
     */
    suspend fun requestSeriesList(cursor: String): SeriesCenterListResponse {
        val categoryId = (state as SeriesCenterState).categoryId
        if (subPageArgs.value?.dramaListening != true &&
            getCurrentScene() == SeriesCenterSceneEnum.ALL && categoryId == "0" && cursor.isEmpty()) {
            // A preloaded cold-start response is used only when it succeeded and carries items
            val preloaded = coldStartOptimization.prefetch()
            if (preloaded != null && preloaded.status_code == 0) {
                if (!preloaded.collections.isNullOrEmpty()) {
                    return preloaded
                }
                if (!preloaded.safeCollections.isNullOrEmpty()) {
                    return preloaded
                }
            }
        }
        // Used whenever the prefetch is not allowed, returns null, failed, or has no items in
        // either list.
        val result = ApiAwait.await(
            ApiProvider.create(
                getCurrentScene(),
                cursor,
                (state as SeriesCenterState).categoryId,
                dramaListening = subPageArgs.value?.dramaListening
            )
        )
        return result
    }

    fun getCurrentScene(): SeriesCenterSceneEnum {
        // Falls back to ALL when the state has no current scene or that scene has no value.
        return  (state as SeriesCenterState).currentScene?.scene?: SeriesCenterSceneEnum.ALL
    }

    fun updateDramaSubscription(items: List<ListItem>) {
        // Only category "0" takes part in the drama subscription.
        if ((state as SeriesCenterState).categoryId != "0") return
        val dramaDiscoverHolder = DramaDiscoverHolder.instance
        dramaDiscoverHolder.checkSubscription()
        items.size
        if (!dramaListening) {
            dramaDiscoverHolder.subscribe()
            dramaListening = true
        }
        dramaDiscoverHolder.checkSubscription()
    }

    /**
     * The service is looked up only on first use.
     */
    val limitedFreeService: ISeriesLimitedFreeService by lazy {
        ServiceManager.get().getService(ISeriesLimitedFreeService::class.java)
    }
    /**
     * Entries written here are visible to every reader of that same instance, which is how u4
     * reuses earlier pages.
     */
    val categoryCache = SeriesCategoryCache.instance
    /**
     * Created only when the default first page is requested.
     */
    val coldStartOptimization by lazy { ColdStartOptimization() }

    companion object {
        /**
         * Drops the remainder so the main items fill complete rows of three: 7 or 8 items become
         * 6, 2 become none, and a list that is already a multiple of three is returned unchanged.
         */
        fun trimToMultipleOfThree(mainItems: List<ListItem>): List<ListItem> {
            val exceededCount = mainItems.size % 3
            return if (exceededCount != 0) {
                mainItems.take(mainItems.size - exceededCount).toMutableList()
            } else {
                mainItems
            }
        }
    }
}
