/*
 * Bundles the per-page feed components that FeedPageRuntimeFactory builds for one page key.
 */
package app.core

data class FeedPageRuntime(
    val pageKey: String,
    val dataSource: FeedDataController,
    val refreshPipeline: FeedChainHandler,
    val loadMorePipeline: FeedFetchHandler,
    val metaFactory: ImpressionTracker,
    val positionTracker: HighestValueTracker,
    val noNetworkRefreshHandler: ForYouFeedHandler?
)
