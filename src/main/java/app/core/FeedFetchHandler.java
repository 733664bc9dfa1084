/*
 * Loads a feed page from the remote source. For status 0 it builds a state record and metadata,
 * then hands the items either to the supplied callback or, when that is null, to the config's
 * append method. For status 1 it shows a reminder built from the provider's text, but only for a
 * manual load. The status and item count are logged to analytics.
 */
package app.core;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;

import com.ss.android.ugc.aweme.minilite.feed.data.bean.FeedItemList;
import com.ss.android.ugc.aweme.minilite.feed.model.Aweme;

import java.util.List;

import kotlin.Pair;
import kotlin.jvm.functions.Function0;

/**
 * 按远端结果分发 Feed 数据，失败时在手动刷新下给出提示。
 */
public final class FeedFetchHandler implements LoadMoreTracker {

    public final FeedResultSource resultSource;
    public final ImpressionTracker eventReporter;
    public final Function0<String> reasonProvider;

    public FeedFetchHandler(
        FeedResultSourceAdapter adapter,
        ImpressionTracker eventReporter,
        StringTextSupplier reasonProvider
    ) {
        this.resultSource = adapter;
        this.eventReporter = eventReporter;
        this.reasonProvider = reasonProvider;
    }

    @Override
    public final void load(
        FeedRequest request,
        boolean isManual,
        FeedConfig dataListener,
        Function1<RemindMessage, Unit> remind,
        Function3<List<Aweme>, FeedState, FeedResult, Unit> callback
    ) {
        FeedResponse feedResponse = resultSource.getRemote(request);
        if (request.debug) {
            FeedItemList feedItemList = feedResponse.list;
            if (feedItemList != null) {
                List<Aweme> debugItems = feedItemList.items;
                if (debugItems != null) {
                    debugItems.size();
                }
            }
        }
        Analytics.log(
            new Pair("pageKey", request.pageKey),
            new Pair("traceId", request.traceId),
            new Pair("status", feedResponse.status),
            new Pair("itemsSize", feedResponse.list == null || feedResponse.list.items == null ? 0 : feedResponse.list.items.size()),
            new Pair("imprId", feedResponse.list == null || feedResponse.list.logPb == null || feedResponse.list.logPb.imprId == null ? "" : feedResponse.list.logPb.imprId),
            new Pair("isManual", isManual)
        );
        // Any status besides 0 and 1 does nothing after the log.
        switch (feedResponse.status) {
            case 0:
                FeedItemList feedItemList = feedResponse.list;
                // A null list or item list becomes an empty list, so the callback and the
                // first-item lookup never see null.
                List items = feedItemList == null || feedItemList.items == null ? EmptyList.INSTANCE : feedItemList.items;
                FeedResult metadata = feedItemList != null ? new FeedResult(feedItemList.maxCursor, feedItemList.minCursor, feedItemList.requestId, feedItemList.hasMore, feedItemList.logPb) : null;
                String imprId = feedItemList == null || feedItemList.logPb == null || feedItemList.logPb.imprId == null ? "" : feedItemList.logPb.imprId;
                // The state gets source 1 and action 3, copies the pull type and trace id from the
                // request, and leaves index null.
                FeedState awemeStatus = new FeedState();
                awemeStatus.imprId = imprId;
                awemeStatus.source = 1;
                awemeStatus.operation = request.pullType;
                awemeStatus.action = 3;
                awemeStatus.traceId = request.traceId;
                awemeStatus.index = null;
                // A non-null callback replaces the config append; the two never both run.
                if (callback != null) {
                    callback.invoke(items, awemeStatus, metadata);
                } else {
                    dataListener.appendItems(items, awemeStatus, metadata);
                }
                // firstAid is logged as an empty string when there are no items or the first item
                // has no id.
                Aweme firstItem = (Aweme) CollectionsKt.firstOrNull(items);
                Analytics.log(
                    new Pair("pageKey", request.pageKey),
                    new Pair("traceId", request.traceId),
                    new Pair("itemsSize", items.size()),
                    new Pair("firstAid", firstItem == null || firstItem.aid == null ? "" : firstItem.aid)
                );
                break;
            case 1:
                // Automatic loads fail silently, and the reason text is fetched only when a
                // message will be shown.
                if (isManual) {
                    String reason = reasonProvider.invoke();
                    remind.invoke(new RemindMessage(reason));
                }
                break;
        }
    }
}
