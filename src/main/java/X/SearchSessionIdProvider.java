/*
 * One shared provider whose volatile id stays null until a search page's params carry
 * end_to_end_search_session_id; updateParams never clears an id once it is set.
 */
package X;

import java.util.Map;

/**
 * The end-to-end search session id that search requests and ads carry.
 */
public final class SearchSessionIdProvider {
    public static final SearchSessionIdProvider instance = new SearchSessionIdProvider();

    public volatile String searchSessionId;

    public static SearchSessionIdProvider getProvider() {
        return instance;
    }

    public String getSearchSessionId() {
        return searchSessionId;
    }

    /** Takes the session id a search page's url params carry, if they carry one. */
    public void updateParams(Map<String, String> params) {
        // params must not be null; when the key is missing, the previous id stays.
        String id = params.get("end_to_end_search_session_id");
        if (id != null) {
            searchSessionId = id;
        }
    }
}
