/*
 * Runs a feed load in stages. An optional first step may consume the request outright. Otherwise
 * every handler preloads and returns a receipt, and the local result is read. For status 0, the
 * handlers are offered the response in list order until one takes it, and the dispatcher is the
 * fallback. Outcomes reach the listener as integer codes, and each stage is logged to analytics
 * with the page key and trace id.
 */
package app.core;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;

import com.ss.android.ugc.aweme.minilite.feed.data.bean.FeedItemList;
import com.ss.android.ugc.aweme.minilite.feed.model.Aweme;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.Pair;

/**
 * Feed 拦截链处理器：依次交给各处理器，未被处理时分发本地结果。
 */
public final class FeedChainHandler implements FeedChainStep {

    public final FeedStep stepSource;
    public final FeedResultSource resultSourceRef;
    public final ImpressionTracker reporterRef;
    public final FeedLoadListener resultSink;
    public final List<FeedHandler> handlers;

    public FeedChainHandler(
        ChainedInterceptor stepSource,
        FeedResultSourceAdapter resultSource,
        ImpressionTracker reporter,
        FeedLoadDispatcher resultSink,
        List handlers
    ) {
        this.stepSource = stepSource;
        this.resultSourceRef = resultSource;
        this.reporterRef = reporter;
        this.resultSink = resultSink;
        this.handlers = handlers;
    }

    @Override
    public final void load(FeedRequest request,
                     FeedConfig config,
                     FeedCounter options,
                     Function1<Integer, Unit> listener
    ) throws InterruptedException {
        FeedStep source = stepSource;
        // A null step counts as not consumed; only a step returning true ends the load here,
        // before any handler or the local source is touched.
        boolean result = source == null || !source.intercept(request, config,  options, listener) ? false : true;

        Analytics.log(
            new Pair("pageKey", request.pageKey),
            new Pair("traceId", request.traceId),
            new Pair("consumed", result)
        );
        if (result) {
            return;
        } else {
            List<FeedHandler> handlerList = handlers;
            // Sized to the handler count, and each handler is paired with its own preload receipt
            // so that receipt is handed back to the same handler later.
            List<Pair<FeedHandler, Object>> receipts = new ArrayList(CollectionsKt.collectionSizeOrDefault(handlerList, 10));

            Object receipt;

            FeedHandler interceptor;
            Iterator iterator = handlerList.iterator();
            // All preloads run before the local read, so they happen whatever status the response
            // turns out to have.
            while (iterator.hasNext()) {
                interceptor = (FeedHandler) iterator.next();
                receipt = interceptor.preload(
                    request,
                    config,
                    reporterRef,
                    resultSink,
                    listener
                );

                receipts.add(new Pair(interceptor, receipt));
            }

            FeedResponse response = resultSourceRef.getLocal(request);
            Analytics.log(
                new Pair("pageKey", request.pageKey),
                new Pair("traceId", request.traceId),
                new Pair("status", response.status),
                new Pair("itemsSize", response.list == null || response.list.items == null ? 0 : response.list.items.size()),
                new Pair("imprId", response.list == null || response.list.logPb == null || response.list.logPb.imprId == null ? "" : response.list.logPb.imprId)
            );
            // Statuses other than 0 and 1 end the load with no listener call.
            switch (response.status) {
                case 0:
                    FeedItemList feedItemList = response.list;
                    // A missing list or item list is treated as an empty list, never null.
                    List items = (feedItemList == null || feedItemList.items == null) ? EmptyList.INSTANCE : feedItemList.items;
                    // Code 2 is reported only when both the response and the config's current list
                    // are empty; if config already holds items, an empty response still goes to
                    // the handlers and reports 0.
                    if (items.isEmpty() && config.getAwemeList().isEmpty()) {
                        listener.invoke(2);
                        return;
                    }

                    FeedState awemeStatus = ImpressionTracker.create(request, feedItemList == null || feedItemList.logPb == null || feedItemList.logPb.imprId == null ? "" : feedItemList.logPb.imprId);
                    FeedResult metadata = feedItemList != null ? new FeedResult(feedItemList.maxCursor, feedItemList.minCursor, feedItemList.requestId, feedItemList.hasMore, feedItemList.logPb) : null;
                    // 任一处理器接管后不再分发
                    boolean handled = false;
                    if (!receipts.isEmpty()) {
                        iterator = receipts.iterator();

                        // Stops at the first handler returning true: with three handlers where the
                        // second returns true, the third is never asked; with no handlers, handled
                        // stays false.
                        do {
                            if (!iterator.hasNext()) {
                                break;
                            }

                            Pair pair = (Pair) iterator.next();
                            interceptor = (FeedHandler) pair.getFirst();
                            Object ctx = pair.getSecond();
                            handled = interceptor.handle(
                                ctx,
                                request,
                                config,
                                response,
                                reporterRef,
                                listener
                            );
                        } while (!handled);
                    }

                    if (!handled) {
                        // The dispatcher gets the normalized items, and metadata may be null when
                        // the response had no list.
                        resultSink.dispatch(request, config, items, awemeStatus, metadata);
                    }
                    Aweme firstItem = (Aweme) CollectionsKt.firstOrNull(items);
                    Analytics.log(
                        new Pair("pageKey", request.pageKey),
                        new Pair("traceId", request.traceId),
                        new Pair("itemsSize", items.size()),
                        new Pair("firstAid", firstItem == null || firstItem.aid == null ? "" : firstItem.aid)
                    );
                    // Code 0 is reported whether a handler or the dispatcher consumed the items.
                    listener.invoke(0);
                    break;
                case 1:
                    // Code 3 is reported only when config holds no items; otherwise status 1
                    // passes silently.
                    if (config.getAwemeList().isEmpty()) {
                        listener.invoke(3);
                    }
                    break;
            }
        }
    }
}
