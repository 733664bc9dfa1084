/*
 * Chooses for each dispatch whether loaded feed items are appended to or inserted into the
 * FeedConfig, based on the shared FeedPageConfig mode and, for one mode, the request source. Each
 * dispatch first reports the request keys, mode, decision, item count and first item's aid to
 * Analytics, then calls exactly one of appendItems or insertItems.
 */
package app.core;

import kotlin.collections.CollectionsKt;
import kotlin.NoWhenBranchMatchedException;

import com.ss.android.ugc.aweme.minilite.feed.model.Aweme;

import java.util.List;

import kotlin.Pair;

/**
 * Applies loaded feed items to the feed config, either appending them or replacing the current
 * items depending on the page mode, and reports the decision.
 */
public final class FeedLoadDispatcher implements FeedLoadListener {

  public final FeedPageConfig state;

  public FeedLoadDispatcher(FeedPageConfig state) {
    this.state = state;
  }

  @Override
  public final void dispatch(
      FeedRequest request,
      FeedConfig feedConfig,
      List<? extends Aweme> items,
      FeedState feedState,
      FeedResult result) {
    final boolean smartAppend;
    switch (this.state.mode) {
      case SET:
        smartAppend = false;
        break;
      case APPEND:
        smartAppend = true;
        break;
      case APPEND_IF_SOURCE_OPEN:
        // Example: source 1 appends, while any other source, such as 0 or 2, inserts.
        smartAppend = request.source == 1;
        break;
      default:
        // Reached only for a mode outside the three cases, as with an exhaustive Kotlin when.
        throw new NoWhenBranchMatchedException();
    }

    Aweme first = CollectionsKt.firstOrNull(items);
    String firstAid;
    // An empty list, or a first item whose aid is null, is reported with an empty firstAid.
    if (first == null || (firstAid = first.aid) == null) {
      firstAid = "";
    }
    Analytics.report(new Pair[] {
        new Pair<>("pageKey", request.pageKey),
        new Pair<>("traceId", request.traceId),
        new Pair<>("mode", state.mode),
        new Pair<>("shouldAppend", smartAppend),
        new Pair<>("itemsSize", items.size()),
        new Pair<>("firstAid", firstAid)});

    if (smartAppend) {
      feedConfig.appendItems(items, feedState, result);
    } else {
      feedConfig.insertItems(items, feedState, result);
    }

  }
}
