package X;

/**
 * The end-to-end search session id that search requests and ads carry.
 */
public final class SearchSessionIdProvider {
    private static final SearchSessionIdProvider provider = new SearchSessionIdProvider();

    public volatile String searchSessionId;

    public static SearchSessionIdProvider getProvider() {
        return provider;
    }

    public String getSearchSessionId() {
        return searchSessionId;
    }
}
