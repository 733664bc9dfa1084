package app.core

import com.ss.android.ugc.aweme.minilite.feed.model.Aweme

object FeedPreloadHandler : FeedHandler {

    override fun handle(
        flag: Any?,
        request: FeedRequest,
        dataListener: FeedDataListener,
        response: FeedResponse,
        tracker: ImpressionTracker,
        callback: PageStateFunction
    ): Boolean {
        // Only a literal true flag counts; null or any other value, including a non-Boolean,
        // returns false.
        if (flag != true) return false
        if (response.code != 0) return false
        val data = response.data
        val items: List<Aweme>
        val imprId: String
        var metadata: ListMetadata? = null
        // A successful response with no data still refreshes, with an empty list, null metadata
        // and an empty impression id.
        if (data == null) {
            items = emptyList()
            imprId = ""
        } else {
            items = data.items ?: emptyList()
            metadata = ListMetadata(data.maxCursor, data.minCursor, data.requestId, data.hasMore, data.logPb)
            imprId = data.logPb?.imprId ?: ""
        }
        val requestType = request.type
        val timestamp = request.timestamp
        val status = AwemeStatus2()
        status.imprId = imprId
        status.state = 1
        status.requestType = requestType
        status.source = 3
        status.timestamp = timestamp
        status.position = -1
        dataListener.onRefreshed(items, status, metadata)
        callback.invoke(0)
        return true
    }

    override fun preload(
        request: FeedRequest,
        dataListener: FeedDataListener,
        tracker: ImpressionTracker,
        loadListener: FeedLoadListener,
        callback: PageStateFunction
    ): Any? {
        // Same guards as ForYouFeedHandler, but returns null instead of false when it does
        // nothing.
        if (dataListener.currentItems.isNotEmpty()) return null
        val feedList = FeedStore.feedList ?: return null
        val items = feedList.items ?: return null
        if (items.isEmpty()) return null
        val imprId = feedList.logPb?.imprId ?: ""
        loadListener.onLoad(request, dataListener, items, ImpressionTracker.create(request, imprId), ListMetadata(feedList.maxCursor, feedList.minCursor, feedList.requestId, feedList.hasMore, feedList.logPb))
        callback.invoke(0)
        AppStartupTracer.isNewVersion = true
        return true
    }
}
