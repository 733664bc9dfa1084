/*
 * Singleton feed state: a volatile search flag, true until cleared and read across threads without
 * locking, and one RepostRecords object shared by all callers.
 */
package X;

/**
 * What the feed side tells other features; searchAvailable is cleared where the feed offers no search.
 */
public final class FeedRepository {
    public static final FeedRepository instance = new FeedRepository();

    public volatile boolean searchAvailable = true;

    private final RepostRecords repostRecords = new RepostRecords();

    private FeedRepository() {
    }

    public boolean isSearchAvailable() {
        return searchAvailable;
    }

    public RepostRecords getRepostRecords() {
        return repostRecords;
    }
}
