package app.core;

/** What a ResponseFetcher reports to (an HttpRequestTask, which it casts back to). */
public interface FetchListener {
}
