package X;

/**
 * Companion of StemFeedStatus.
 */
public final class FeedStatusCompanion {
}
