/*
 * Reasons why a sampling setting is absent, each with the integer code that SamplingReport writes
 * into its JSON.
 */
package app.core;

public enum CallbackStatus {

    NONE(0),
    NO_CALLBACK(1),
    CONFIG_EMPTY(2),
    AID_FETCH_FAILED(3),
    NO_MATCHING_CONFIG(4),
    PARSE_CONFIG_HAS_EXCEPTION(5),
    TNC_DISABLED(6),
    CACHE_MISS(7),
    CACHE_LOAD_FAILED(8);

    public final int code;

    CallbackStatus(int code) {
        this.code = code;
    }
}
