package X;

/** Binds ad data to a feed item's ad views (created by IFeedAdService.createAdBinder). */
public final class FeedAdBinder {
}
