/*
 * Asks the feed repository's repost records on every call; nothing is cached here.
 */
package X;

/**
 * Whether repost actions are logged: while the repost records are kept.
 */
public final class RepostEventGate {
    private RepostEventGate() {
    }

    public static boolean isEnabled() {
        return FeedRepository.instance.getRepostRecords().isRepostLogEnabled();
    }
}
