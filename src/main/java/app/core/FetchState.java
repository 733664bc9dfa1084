/*
 * Fetch pipeline stages, declared from security factor through async completion, with STATE_NONE
 * last.
 */
package app.core;

public enum FetchState {
    STATE_SECURITY_FACTOR,
    STATE_REQUEST_SANDBOX,
    STATE_RESOLVE_HOST,
    STATE_RESOLVE_COMPLETE,
    STATE_START_REQUEST,
    STATE_ASYNC_FETCHER_COMPLETE,
    STATE_NONE;

    private FetchState() {
    }
}
