/*
 * Backs the mini drama network service. Favorite reports are submitted on TaskExecutor2, and their
 * outcome is handed to CollectionCallback. Paid-collection recommendation and panel data are read
 * from the mini drama cache when present, otherwise fetched, and written back on success. On a
 * cache miss these fetches block the calling thread, and runOnMainThread gives a way back to the
 * main looper.
 */
package com.ss.android.ugc.aweme.minidrama.impl

import support.CollectionCacheStore
import support.CollectionCallback
import support.DramaEnterFrom
import support.DramaListType
import support.ReportFavoriteResult
import support.TaskExecutor2

import android.os.Looper

import com.ss.android.ugc.aweme.base.api.BaseResponse
import com.ss.android.ugc.aweme.minidrama.common.component.api.MiniDramaCacheService
import com.ss.android.ugc.aweme.model.PaidCollectionPanelResponse
import com.ss.android.ugc.aweme.model.PaidCollectionRecommendResponse
import com.ss.android.ugc.aweme.service.MiniDramaNetworkApiService

import handler.MainThreadHandler

class MiniDramaNetworkApiServiceImpl : MiniDramaNetworkApiService {

    override fun reportFavoriteAction(
        isFavorite: Boolean,
        dramaId: Long,
        isAuto: Boolean,
        onBeforeRequest: () -> Unit,
        onSuccess: (Any) -> Unit,
        onError: (Any) -> Unit
    ): ReportFavoriteResult {
        // The task is built here but executed only inside the submitted block, right after
        // onBeforeRequest. The returned ReportFavoriteResult wraps it immediately, before the
        // request completes.
        val task = LiteNetworkApi.api.reportFavoriteAction(
            dramaId,
            if (isFavorite) 1 else 0,
            isAuto
        )
        val favoriteEnterFrom = DramaEnterFrom.fromIndex(11)

        TaskExecutor2.submit {
            onBeforeRequest.invoke()
            task.execute() as BaseResponse?
        }.continueWith(
            CollectionCallback(
                this,
                favoriteEnterFrom,
                dramaId,
                if (isFavorite) 1 else 0,
                onError,
                onSuccess,
                isFavorite
            )
        )
        return ReportFavoriteResult(task)
    }

    override fun fetchPaidCollectionRecommend(collectionId: Long?): PaidCollectionRecommendResponse? {
        val miniDramaCacheManager = MiniDramaCacheService.instance.provide()
        val cache = miniDramaCacheManager?.getEntry(collectionId)
            ?.recommendResponse
        // A cached response skips the network. On a miss the request runs synchronously, and a
        // null collectionId is sent as 0 while the cache lookup still uses null.
        val response = cache ?: LiteNetworkApi.api.getPaidCollectionRecommend(collectionId ?: 0L)
        .execute().data
        // Success needs status code 0 and a non-empty list; otherwise null is returned, even for a
        // cached response. On success the response is saved back into the cache entry when one
        // exists, and the ids of limited-free items go into CollectionCacheStore.
        return if (response?.status_code == 0 && !response.recommendList.isNullOrEmpty()) {
            MiniDramaCacheService.instance.provide()?.getEntry(collectionId)?.apply {
                saveRecommendResponse(response)
            }
            response.recommendList
                ?.filter { it.isLimitedFree }
                ?.map { it.collectionId }
                ?.run {
                    CollectionCacheStore.put(DramaListType.RECOMMENDED_DRAMA, this, "1".toInt())
                }
            response
        } else {
            null
        }
    }

    override fun fetchPaidCollectionPanel(collectionId: Long?): PaidCollectionPanelResponse? {
        val miniDramaCacheManager = MiniDramaCacheService.instance.provide()
        val cache = miniDramaCacheManager?.getEntry(collectionId)
            ?.panelResponse

        val panelResponse = cache ?: LiteNetworkApi.api.getPaidCollectionPanel(collectionId ?: 0L)
            .execute().data

        // Same rule as the recommend fetch, keyed on a non-empty episodeList. Nothing is stored
        // when the cache has no entry for this id.
        return if (panelResponse?.status_code == 0 && !panelResponse.episodeList.isNullOrEmpty()) {
            MiniDramaCacheService.instance.provide()?.getEntry(collectionId)?.apply {
                savePanelResponse(panelResponse)
            }
            panelResponse
        } else {
            null
        }
    }

    fun runOnMainThread(block: () -> Unit) {
        // On the main looper the block runs synchronously before returning; from any other thread
        // it runs later, in message-queue order.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            block()
        } else {
            // Post to the main thread's message queue
            mainHandler.post(block)
        }
    }

    val mainHandler = MainThreadHandler(Looper.getMainLooper())
}
