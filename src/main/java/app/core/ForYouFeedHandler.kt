/*
 * Fills an empty "Foryou" feed from FeedStore.feedList without a request, inserting the cached
 * items with an impression tracker and cursor metadata; any failed check returns false before
 * anything is inserted or the callback runs.
 */
package app.core

object ForYouFeedHandler : NoNetworkHandler {
    override fun handle(
        request: FeedRequest,
        dataListener: FeedConfig,
        tracker: ImpressionTracker,
        callback: (Int) -> Unit
    ): Boolean {
        if (request.pageKey != "Foryou") return false
        if (dataListener.awemeList.isNotEmpty()) return false
        val feedList = FeedStore.feedList ?: return false
        val items = feedList.items ?: return false
        if (items.isEmpty()) return false
        val imprId = feedList.logPb?.imprId ?: ""
        dataListener.insertItems(items, ImpressionTracker.create(request, imprId), FeedResult(feedList.maxCursor, feedList.minCursor, feedList.requestId, feedList.hasMore, feedList.logPb))
        callback.invoke(0)
        AppStartupTracer.isNewVersion = true
        return true
    }
}
