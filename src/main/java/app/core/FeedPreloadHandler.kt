/*
 * Feeds a cached or just-received feed list into a FeedConfig and reports completion through the
 * callback. handle turns a successful response into items, a FeedState and FeedResult cursor
 * metadata, then inserts them directly. preload fills an empty list from FeedStore.feedList,
 * passing the items to the load listener with a fresh ImpressionTracker. Each method calls the
 * callback with 0 and returns true only when it acted.
 */
package app.core

import com.ss.android.ugc.aweme.minilite.feed.model.Aweme

object FeedPreloadHandler : FeedHandler {

    override fun handle(
        flag: Any?,
        request: FeedRequest,
        dataListener: FeedConfig,
        response: FeedResponse,
        tracker: ImpressionTracker,
        callback: (Int) -> Unit
    ): Boolean {
        // Only a Boolean true flag proceeds; null, false or any other object declines.
        if (flag != true) return false
        if (response.status != 0) return false
        val data = response.list
        val items: List<Aweme>
        val imprId: String
        var metadata: FeedResult? = null
        // A null list still counts as handled: empty items, an empty imprId and null metadata are
        // inserted.
        if (data == null) {
            items = emptyList()
            imprId = ""
        } else {
            items = data.items ?: emptyList()
            metadata = FeedResult(data.maxCursor, data.minCursor, data.requestId, data.hasMore, data.logPb)
            imprId = data.logPb?.imprId ?: ""
        }
        val requestType = request.pullType
        val timestamp = request.startTime
        val status = FeedState()
        status.imprId = imprId
        status.action = 1
        status.operation = requestType
        status.source = 3
        status.timestamp = timestamp
        status.index = null
        dataListener.insertItems(items, status, metadata)
        callback.invoke(0)
        return true
    }

    override fun preload(
        request: FeedRequest,
        dataListener: FeedConfig,
        tracker: ImpressionTracker,
        loadListener: FeedLoadListener,
        callback: (Int) -> Unit
    ): Any? {
        // Cached data is used only for a list that is still empty, so existing items are never
        // overwritten.
        if (dataListener.awemeList.isNotEmpty()) return null
        val feedList = FeedStore.feedList ?: return null
        val items = feedList.items ?: return null
        if (items.isEmpty()) return null
        val imprId = feedList.logPb?.imprId ?: ""
        loadListener.dispatch(request, dataListener, items, ImpressionTracker.create(request, imprId), FeedResult(feedList.maxCursor, feedList.minCursor, feedList.requestId, feedList.hasMore, feedList.logPb))
        callback.invoke(0)
        AppStartupTracer.isNewVersion = true
        return true
    }
}
