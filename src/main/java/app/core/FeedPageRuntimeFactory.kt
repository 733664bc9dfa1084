/*
 * Assembles a FeedPageRuntime from a FeedPageConfig. The item store is looked up in
 * FeedManagerRegistry by page name. One response adapter and one ImpressionTracker are shared by
 * the refresh and load-more pipelines, and the page settings are logged to Analytics before
 * returning.
 */
package app.core

object FeedPageRuntimeFactory {

    fun create(
        scope: FragmentHostAdapter,
        pageConfig: FeedPageConfig
    ): FeedPageRuntime {
        val itemStore = FeedManagerRegistry.INSTANCE.getOrCreate(pageConfig.name)
        val dataSource =
            FeedDataController(itemStore, pageConfig.preload)
        val requestBuilder = pageConfig.loader.invoke()
        val responseAdapter =
            FeedResultSourceAdapter(requestBuilder)
        val metaFactory = ImpressionTracker()
        val positionTracker = HighestValueTracker()

        // Without replace, no refresh decider is built and ChainedInterceptor receives null.
        val refreshDecider = if (pageConfig.replace) {
            val comparator = ThresholdComparator(pageConfig)
            PipelineCallback(comparator)
        } else null

        val refreshPipeline = FeedChainHandler(
            ChainedInterceptor(refreshDecider),
            responseAdapter,
            metaFactory,
            FeedLoadDispatcher(pageConfig),
            if (pageConfig.name == "Foryou") listOf(FeedPreloadHandler) else emptyList()
        )
        val loadMorePipeline = FeedFetchHandler(
            responseAdapter,
            metaFactory,
            StringTextSupplier(scope)
        )
        // Logs page name, replace flag, page size and mode under the trim and write-back parameter
        // names.
        Analytics.log("pageKey" to pageConfig.name, "enableConsumedItemsTrimPreprocess" to pageConfig.replace, "trimOffsetFromEnd" to pageConfig.pageSize, "writeBackMode" to pageConfig.mode)
        return FeedPageRuntime(
            pageKey = pageConfig.name,
            dataSource = dataSource,
            refreshPipeline = refreshPipeline,
            loadMorePipeline = loadMorePipeline,
            metaFactory = metaFactory,
            positionTracker = positionTracker,
            noNetworkRefreshHandler = if (pageConfig.name == "Foryou") ForYouFeedHandler else null
        )
    }
}
