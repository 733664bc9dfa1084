/*
 * Receives the raw bus event from SearchEventCallback, typed as Object.
 */
package X;

/**
 * Told when a search result page opens.
 */
public interface SearchPageListener {
    void onSearchResultPageOpen(Object params);
}
